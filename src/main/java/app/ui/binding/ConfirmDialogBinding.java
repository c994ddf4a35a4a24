package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Generated binding of the confirmation dialog (layout 2131492943): the message and the two
 * buttons, tagged binding_1 to binding_3. It has no variables; the dialog sets the views itself.
 */
public class ConfirmDialogBinding extends NoVariablesBinding {
    /** The binding's local field count (none observed). */
    public static final int v = 0;
    public final TextView messageText;
    public final View confirmButton;
    public final View cancelButton;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, v);
        messageText = (TextView) bindings[1];
        messageText.setTag(null);
        confirmButton = (View) bindings[2];
        confirmButton.setTag(null);
        cancelButton = (View) bindings[3];
        cancelButton.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
