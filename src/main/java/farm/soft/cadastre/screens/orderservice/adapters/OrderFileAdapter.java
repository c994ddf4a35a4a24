package farm.soft.cadastre.screens.orderservice.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.ItemClickListener;

/** The documents attached to a service order; a click on a row removes it (ItemClickListener kind 1). */
public class OrderFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Uri> files = new ArrayList<>();

    /** Removes the document at position (fixed when the row was bound). */
    public static void onDeleteClick(OrderFileAdapter adapter, int position, View view) {
        if (position >= 0 && position < adapter.files.size()) {
            adapter.files.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(files.get(position).getLastPathSegment());
        text.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
