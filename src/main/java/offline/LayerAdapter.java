package offline;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.backup.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The offline (imported KML) layers list: a parent row per layer, expanded into its children
 * (ViewClickListener kind 7); a child click loads its layer first (kind 6), and the loaded
 * children then go to prefToggle (ActionRunner kind 8).
 */
public class LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements app.offline.LayerHolder {

    /** Loads a layer's children and details, then runs the callback. */
    public interface Loader {
        void load(ArrayList children, ArrayList details, Function0<Unit> callback);
    }

    /** The rows: OfflineDataParent and, below an expanded one, its OfflineDataChildren. */
    public final ArrayList items;
    public final Loader loader;
    public final Function1<OfflineDataChildren, Unit> onChildClick;
    public final Function1<ArrayList<?>, Unit> prefToggle;
    public Long selectedId;
    public OfflineDataParent expandedParent;

    public LayerAdapter(ArrayList items, Loader loader, Function1<OfflineDataChildren, Unit> onChildClick,
            Function1<ArrayList<?>, Unit> prefToggle) {
        this.items = items;
        this.loader = loader;
        this.onChildClick = onChildClick;
        this.prefToggle = prefToggle;
    }

    @Override
    public Function1<ArrayList<?>, Unit> getPrefToggle() {
        return prefToggle;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof OfflineDataParent ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        return viewType == 0 ? new LayerHolder(row) : new OfflineDataChildHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof LayerHolder) {
            LayerHolder layerHolder = (LayerHolder) holder;
            layerHolder.item = (OfflineDataParent) item;
            layerHolder.updateState();
            holder.itemView.setOnClickListener(new ViewClickListener(7, layerHolder, this));
        } else {
            OfflineDataChildHolder childHolder = (OfflineDataChildHolder) holder;
            childHolder.item = (OfflineDataChildren) item;
            ((TextView) holder.itemView).setText(childHolder.item.name);
            holder.itemView.setSelected(childHolder.item.id != null && childHolder.item.id.equals(selectedId));
            holder.itemView.setOnClickListener(new ViewClickListener(6, childHolder, this));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
