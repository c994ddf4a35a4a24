package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated binding of the settings screen: the two coordinate format options and the
 * notification settings row, tagged binding_1 to binding_3. It has no variables; the settings
 * listeners (settings.ui) change the views themselves.
 */
public class SettingsBinding extends NoVariablesBinding {
    /** The binding's local field count (none observed). */
    public static final int v = 0;
    public final View coordinateFormatDefaultOption;
    public final View coordinateFormatAlternateOption;
    public final View notificationSettingsView;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, v);
        coordinateFormatDefaultOption = (View) bindings[1];
        coordinateFormatDefaultOption.setTag(null);
        coordinateFormatAlternateOption = (View) bindings[2];
        coordinateFormatAlternateOption.setTag(null);
        notificationSettingsView = (View) bindings[3];
        notificationSettingsView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
