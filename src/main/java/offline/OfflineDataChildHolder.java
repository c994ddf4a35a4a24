package offline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** An object (child) row of LayerAdapter; once its layer is loaded, the layer's children go to the adapter. */
public class OfflineDataChildHolder extends RecyclerView.ViewHolder implements app.offline.ChildrenHolder {
    public OfflineDataChildren item;

    public OfflineDataChildHolder(View view) {
        super(view);
    }

    @Override
    public ArrayList<?> getChildren() {
        return item != null && item.parent != null ? item.parent.children : null;
    }
}
