/*
 * Shows geozones as one flat RecyclerView list: row counts and position lookups come from the
 * PageListView reached through list(), which maps each flat position to a group header or to a
 * child field of that group. Header rows report taps to this adapter; each field row gets a
 * ViewClickListener of kind 4 carrying its GeozoneChild.
 */
package geozone;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.backup.ViewClickListener;
import app.geozone.ExpandableGeozoneViewHolder;
import app.geozone.GeozoneChild;
import app.geozone.GeozoneItem;
import app.geozone.GeozoneViewHolder;
import app.geozone.SavedFieldsAdapter;
import app.pages.PageListView;
import farm.soft.cadastre.R;
import items.ItemPosition;

/**
 * The geozone picker: each geozone (GeozoneItem) is a header row (ExpandableGeozoneViewHolder, whose tap expands or
 * collapses it), followed when expanded by its fields (GeozoneChild rows, GeozoneViewHolder); a field's tap hands
 * its location to clickHandler, an ActionCallback (ViewClickListener kind 4).
 */
public class GeozoneAdapter extends SavedFieldsAdapter {
    /**
     * Untyped, so any callback object can be stored here.
     */
    public final Object clickHandler;

    public GeozoneAdapter(ArrayList<GeozoneItem> groups, Object clickHandler) {
        super(groups);
        this.clickHandler = clickHandler;
    }

    /** The groups and their expanded flags. */
    private PageListView list() {
        return (PageListView) ((PageListView) pageList).pager;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The flat row count is the sum of countRows over every group, asking list() once per
        // group.
        for (int i = 0; i < items.size(); i++) count += list().countRows(i);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The resolved type, GROUP or CHILD, is what onCreateViewHolder switches on.
        return list().resolvePosition(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only GROUP gets a header holder; any other type falls through to a field row.
        if (viewType == ItemPosition.GROUP) {
            ExpandableGeozoneViewHolder holder = new ExpandableGeozoneViewHolder(inflater.inflate(R.layout.item_geozone, parent, false));
            // Header taps come back to this adapter.
            holder.listener = this;
            return holder;
        }
        return new GeozoneViewHolder(inflater.inflate(R.layout.item_geozone_field, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches resolve the flat position first; at.index selects the group for header and
        // field rows alike.
        ItemPosition at = list().resolvePosition(position);
        GeozoneItem group = (GeozoneItem) items.get(at.index);
        if (at.type == ItemPosition.GROUP) {
            ExpandableGeozoneViewHolder header = (ExpandableGeozoneViewHolder) holder;
            header.titleView.setText(group.title);
            // The group's flag in list().pager, indexed by group, picks the up arrow when set and
            // the down arrow otherwise.
            header.iconView.setImageResource(((boolean[]) list().pager)[at.index]
                    ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            // Header rows stop here; their childIndex is -1, so the child lookup below must not
            // run for them.
            return;
        }
        GeozoneChild child = (GeozoneChild) group.children.get(at.childIndex);
        GeozoneViewHolder row = (GeozoneViewHolder) holder;
        row.nameView.setText(child.fieldName);
        row.valueView.setText(child.area);
        // A new listener is made on each bind, so a recycled row carries its current child.
        row.container.setOnClickListener(new ViewClickListener(4, this, child));
    }
}
