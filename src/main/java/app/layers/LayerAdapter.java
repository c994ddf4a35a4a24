package app.layers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the layers list, bound to one layer (its switch toggles it: ItemClickListener's last kind). */
public class LayerAdapter extends RecyclerView.ViewHolder {
    private final LayerInfo layerInfo;

    public LayerAdapter(View itemView, LayerInfo layerInfo) {
        super(itemView);
        this.layerInfo = layerInfo;
    }

    public LayerInfo getLayerInfo() {
        return layerInfo;
    }
}
