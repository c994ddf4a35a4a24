package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Generated base binding of the four-column text row: three text views with ids, no variables. */
public abstract class QuadTextBinding extends ViewDataBinding {
    public final TextView textT1;
    public final TextView textT8;
    public final TextView textT12;

    public QuadTextBinding(DataBindingComponent bindingComponent, View root, TextView textT1, TextView textT8, TextView textT12) {
        super(bindingComponent, root, 0);
        this.textT1 = textT1;
        this.textT8 = textT8;
        this.textT12 = textT12;
    }
}
