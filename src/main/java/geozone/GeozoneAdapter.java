package geozone;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.backup.ViewClickListener;
import app.geozone.GeozoneChild;

/**
 * The geozone fields list: one row per field (name and area); a click hands the field's location
 * to clickHandler, an ActionCallback (ViewClickListener kind 4).
 */
public class GeozoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<GeozoneChild> items;
    public final Object clickHandler;

    public GeozoneAdapter(List<GeozoneChild> items, Object clickHandler) {
        this.items = items;
        this.clickHandler = clickHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeozoneChild child = items.get(position);
        ((TextView) holder.itemView).setText(child.fieldName + "  " + child.area);
        holder.itemView.setOnClickListener(new ViewClickListener(4, this, child));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
