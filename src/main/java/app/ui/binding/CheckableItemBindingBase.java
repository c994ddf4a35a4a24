/*
 * Holds the views of one checkable row (a check box, two texts, an icon, a divider and the row's
 * ConstraintLayout) and the FieldItem whose values CheckableItemBindingImpl writes into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvorix.FieldItem;

public abstract class CheckableItemBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final View divider;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    /**
     * Row data that executeBindings reads. setVariable accepts no variables, so assign this field
     * directly and then trigger a rebind.
     */
    public FieldItem item;
    public CheckableItemBindingBase(DataBindingComponent bindingComponent, View view, TextView textView, CheckBox checkBox, ConstraintLayout constraintLayout, ImageView imageView, TextView textView2, View view2) {
        super(bindingComponent, view, 0);
        this.titleText = textView;
        this.checkBox = checkBox;
        this.rootLayout = constraintLayout;
        this.iconView = imageView;
        this.subtitleText = textView2;
        this.divider = view2;
    }
}
