package offline;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A layer (parent) row of LayerAdapter; a click expands or collapses its children. */
public class LayerHolder extends RecyclerView.ViewHolder {
    public OfflineDataParent item;

    public LayerHolder(TextView view) {
        super(view);
    }

    public OfflineDataParent getItem() {
        return item;
    }

    /** Shows the layer's name and whether it is expanded. */
    public void updateState() {
        ((TextView) itemView).setText((item.expanded ? "\u25BE " : "\u25B8 ") + item.name);
    }
}
