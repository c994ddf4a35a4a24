/*
 * Flips the selected flag of the FieldItem bound to a row and asks the adapter to redraw that row,
 * so its check state follows; the import action later reads these flags.
 */
package app.jalvorix;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MultiTypeAdapter;

public final class ItemToggleListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final MultiTypeAdapter adapter;
    public final int position;
    public ItemToggleListener(ItemViewHolder itemViewHolder, MultiTypeAdapter multiTypeAdapter, int i) {
        this.holder = itemViewHolder;
        this.adapter = multiTypeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // A row with no bound item is still refreshed, but nothing changes.
        FieldItem item = holder.binding.item;
        if (item != null) {
            item.selected ^= true;
        }
        // Uses the position given at construction, not the holder's current one.
        adapter.notifyItemChanged(position);


            }
}
