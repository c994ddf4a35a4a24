/*
 * Holds a ConstraintLayout root and one TextView for a single-text layout. It passes zero
 * observable fields to ViewDataBinding and contains no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBaseBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    public final TextView textView;
    /**
     * Zero means no rebind is pending.
     */
    public static final int NO_DIRTY_FLAGS = 0;
    
    public SimpleTextBaseBinding(final DataBindingComponent bindingComponent, final View _root, final ConstraintLayout rootLayout, final TextView textView) {
        super(bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
