package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding of the included layout "bottom_sheet_menu": the map layer list (tagged
 * binding_1), which the measuring screen fills with the layer toggles. It has no variables.
 */
public class BottomSheetBinding extends NoVariablesBinding {
    public final RecyclerView layersList;

    public BottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        layersList = (RecyclerView) bindings[1];
        if (layersList != null) {
            layersList.setTag(null);
        }
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
