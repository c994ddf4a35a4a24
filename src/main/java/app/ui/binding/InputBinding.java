/*
 * Abstract binding for a titled text input, holding the title view, the input field and a text
 * value that a subclass writes into the field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InputBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public java.lang.String mText;
    public InputBinding(DataBindingComponent _bindingComponent, View _root,
                TextView titleView, EditText inputField) {
        // Zero observable local fields: this binding registers no observable objects.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.inputField = inputField;
    }

    public final TextView titleView;
    public final EditText inputField;

}
