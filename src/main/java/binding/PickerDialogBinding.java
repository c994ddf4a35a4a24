package binding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fields.map.MapViewState;

/**
 * Generated binding of the two-picker dialog (month and day, tagged binding_1 and binding_2). Its
 * variable mapViewState receives the picked "month.day" label (ViewClickListener kind 1).
 */
public class PickerDialogBinding extends ViewDataBinding {
    /** The binding's local field count (none observed). */
    public static final int v = 0;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;
    public MapViewState mapViewState;
    private long dirtyFlags = -1L;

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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
