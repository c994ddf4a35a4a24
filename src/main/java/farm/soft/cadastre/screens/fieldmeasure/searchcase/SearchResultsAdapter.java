/*
 * Lists addresses as rows of bare TextViews. Each bind attaches a click listener that holds the
 * row's address and this adapter, and the static onItemClick hands an address to the
 * onAddressClick callback given at construction.
 */
package farm.soft.cadastre.screens.fieldmeasure.searchcase;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.backup.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The address search results: one row per address; a click hands the address on (ViewClickListener kind 2). */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Address> items;
    public final Function1<Address, Unit> onAddressClick;

    public SearchResultsAdapter(List<Address> items, Function1<Address, Unit> onAddressClick) {
        this.items = items;
        this.onAddressClick = onAddressClick;
    }

    public static void onItemClick(Address address, SearchResultsAdapter adapter, View view) {
        adapter.onAddressClick.invoke(address);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is a plain TextView with no layout, so onBindViewHolder can cast itemView
        // straight to TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Address address = items.get(position);
        ((TextView) holder.itemView).setText(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName());
        // The listener is replaced on every bind, so a recycled row always hands on the address it
        // now shows.
        holder.itemView.setOnClickListener(new ViewClickListener(2, address, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
