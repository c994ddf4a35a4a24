package binding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;

import app.fields.map.MapViewState;

/**
 * Generated binding of the two-picker dialog (month and day, tagged binding_1 and binding_2). Its
 * variable mapViewState receives the picked "month.day" label (ViewClickListener kind 1).
 */
public class PickerDialogBinding extends app.ui.binding.NoVariablesBinding {
    /** The binding's local field count (none observed). */
    public static final int v = 0;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;
    public MapViewState mapViewState;

    public PickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, v);
        monthPicker = (NumberPicker) bindings[1];
        monthPicker.setTag(null);
        dayPicker = (NumberPicker) bindings[2];
        dayPicker.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMapViewState(MapViewState mapViewState) {
        this.mapViewState = mapViewState;
    }
}
