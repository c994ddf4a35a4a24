package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Generated binding of the checkable row (layout 2131492996): the check box, the title and the
 * click area, tagged binding_1, binding_2 and binding_3. It has no variables; the adapter sets the
 * views itself.
 */
public class CheckableBinding extends NoVariablesBinding {
    public final CheckBox checkBox;
    public final TextView title;
    public final View clickArea;

    public CheckableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CheckableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        checkBox = (CheckBox) bindings[1];
        checkBox.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
        clickArea = (View) bindings[3];
        clickArea.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
