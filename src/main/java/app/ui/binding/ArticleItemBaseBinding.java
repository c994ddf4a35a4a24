/*
 * Holds the five views of an article list row, handed in by a subclass constructor. It passes zero
 * observable fields to ViewDataBinding and has no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final View separatorView;
    public final TextView titleView;
    /**
     * Zero means no rebind is pending.
     */
    public static final int NO_DIRTY_FLAGS = 0;
    
    public ArticleItemBaseBinding(final DataBindingComponent bindingComponent, final View root, final ConstraintLayout rootLayout, final ImageView imageView, final View separatorView, final TextView titleView, final TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    
    /**
     * Declared after the constructor, but being final it is still assigned there exactly once.
     */
    public final TextView subtitleView;
}
