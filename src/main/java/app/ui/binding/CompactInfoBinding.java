/*
 * Holds the views of a compact info row and the GeozoneChild it shows. The generated subclass
 * fills the two text views from the child's area and field name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.geozone.GeozoneChild;

public abstract class CompactInfoBinding extends ViewDataBinding {
    public static final int defaultTagIndex = 0;
    public final TextView titleText;
    public final ConstraintLayout root;
    public final TextView valueText;
    public final View view;
    public GeozoneChild geozoneChild;

    public CompactInfoBinding(DataBindingComponent bindingComponent, View root, TextView titleText, ConstraintLayout repositionLayout, TextView valueText, View view) {
        // Zero declares no observed local fields, so changes inside the child object never trigger
        // a rebind by themselves.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.root = repositionLayout;
        this.valueText = valueText;
        this.view = view;
    }
}
