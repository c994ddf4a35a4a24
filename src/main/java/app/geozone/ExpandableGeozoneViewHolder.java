/*
 * Holder for a group header row in an expandable geozone list. A click maps the row's flat adapter
 * position to a group index. It flips that group's flag in a shared boolean array, then tells the
 * adapter to redraw the header and insert or remove the child rows that follow it. The flags
 * array, the group list and the adapter all come from the PageListView reached through the
 * listener.
 */
package app.geozone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import items.ExpandableItem;
import items.ItemPosition;
import app.pages.PageListView;

import farm.soft.cadastre.R;

import java.util.ArrayList;

public final class ExpandableGeozoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by the owning adapter after construction; while it is null, clicks do nothing.
     */
    public SavedFieldsAdapter listener;

    public final TextView titleView;

    public final ImageView iconView;

    public ExpandableGeozoneViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        View viewById = itemView.findViewById(2131297236);
        this.titleView = (TextView) viewById;
        View viewById2 = itemView.findViewById(R.id.icon);
        this.iconView = (ImageView) viewById2;
    }

    // Toggles the clicked group's expanded state and notifies the adapter of the changed rows.
    @Override
    public final void onClick(View v) {
        SavedFieldsAdapter savedFieldsAdapter = this.listener;
        if (savedFieldsAdapter != null) {
            // This is a flat position that counts headers and visible children, so resolvePosition
            // turns it into a group index before anything else uses it.
            int adapterPos = getAdapterPosition();
            PageListView pageList = (PageListView) savedFieldsAdapter.pageList;
            PageListView pager = (PageListView) pageList.pager;
            ItemPosition col = pager.resolvePosition(adapterPos);
            int row = col.index;
            // Holds one expanded flag per group, indexed by the same group index used with the
            // item list in pager.state.
            boolean[] expanded = (boolean[]) pager.pager;
            boolean isExpanded = expanded[row];
            ArrayList items = (ArrayList) pager.state;
            // When this is null only the flag changes and no notifications are sent.
            RecyclerView.Adapter adapter = (SavedFieldsAdapter) pageList.state;
            int count = 0;
            int itemCount = 0;
            if (isExpanded) {
                // The flag flips before notifying, so any rebind the adapter does reads the
                // collapsed state.
                expanded[row] = false;
                if (adapter != null) {
                    int headerPos = 0;
                    // Adds countRows for every earlier group to find this header's flat position;
                    // e.g. if groups 0 and 1 give 3 and 1, group 2's header is at 4 and its
                    // children start at 5.
                    for (int i = 0; i < row; i++) headerPos += pager.countRows(i);
                    int childStart = headerPos + 1;
                    ArrayList children = ((ExpandableItem) items.get(row)).children;
                    // Null children leave itemCount at 0, so only the header is refreshed and no
                    // removal range is sent.
                    if (children != null) itemCount = children.size();
                    adapter.notifyItemChanged(headerPos);
                    // The removed range is taken from children.size(), so it must match the number
                    // of child rows the group showed while expanded.
                    if (itemCount > 0) adapter.notifyItemRangeRemoved(childStart, itemCount);
                }
            } else {
                expanded[row] = true;
                if (adapter != null) {
                    int headerPos = 0;
                    for (int i = 0; i < row; i++) headerPos += pager.countRows(i);
                    int childStart = headerPos + 1;
                    ArrayList children = ((ExpandableItem) items.get(row)).children;
                    if (children != null) count = children.size();
                    adapter.notifyItemChanged(headerPos);
                    // Mirrors the collapse branch: the header is refreshed, then the children are
                    // inserted right after it.
                    if (count > 0) adapter.notifyItemRangeInserted(childStart, count);
                }
            }
        }
    }
}
