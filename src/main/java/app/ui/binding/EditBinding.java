/*
 * Abstract data binding that holds a label, an editable input and a hint view for one edit row,
 * registers no observable-field slots and leaves the binding logic to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditBinding extends ViewDataBinding {
	public static final int includesCount = 0;

	public final TextView label;
	public final EditText input;
	public final TextView hint;

	public String text;

	public EditBinding(View root, EditText input, TextView label, TextView hint, DataBindingComponent component) {
		super(component, root, 0);
		this.label = label;
		this.input = input;
		this.hint = hint;
	}
}
