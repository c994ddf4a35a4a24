/*
 * Shows partners as plain text rows of their titles and hands a clicked partner to the callback
 * passed in. The item list is the caller's own, kept by reference, so the caller fills it and
 * calls notifyDataSetChanged.
 */
package farm.soft.cadastre.screens.orderservice.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.backup.ViewClickListener;
import farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi.PartnerInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The partners of the order screen: one row per partner (title); a click picks it (ViewClickListener kind 10). */
public class OrderPartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and count; RecyclerView needs changes to it made on the main thread and
     * followed by a notify call.
     */
    public final List<PartnerInfo> items;
    public final Function1<PartnerInfo, Unit> onPartnerSelected;

    public OrderPartnerAdapter(List<PartnerInfo> items, Function1<PartnerInfo, Unit> onPartnerSelected) {
        this.items = items;
        this.onPartnerSelected = onPartnerSelected;
    }

    /**
     * Called for a row click with the partner bound to that row, and only forwards it to the
     * callback.
     */
    public static void onPartnerClick(OrderPartnerAdapter adapter, PartnerInfo info, View view) {
        adapter.onPartnerSelected.invoke(info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PartnerInfo info = items.get(position);
        ((TextView) holder.itemView).setText(info.getTitle());
        // A new listener on each bind carries this position's partner, so a recycled row reports
        // the partner it now shows.
        holder.itemView.setOnClickListener(new ViewClickListener(10, this, info));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
