/*
 * Abstract data binding for a layout whose only exposed view is a LinearLayout container; it
 * registers zero observable-field slots and stores the given layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
	public final LinearLayout container;

	public ContainerBinding(DataBindingComponent component, View root, LinearLayout linearLayout) {
		super(component, root, 0);
		container = linearLayout;
	}
}
