package app.geozone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.fields.ui.SavedFieldClickListener;
import app.pages.PageListView;
import app.ui.callbacks.ActionCallback;
import farm.soft.cadastre.R;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickListener;

/**
 * List of the saved fields (TorvaVioData rows: open, rename, export as KML, delete) or, with the byte constructor, of the
 * starred cadastral records (KadastrInfo rows: open, rename). A row click hands the item's uId to the callback.
 * The list screens replace items when their LiveData changes (ActionDispatcher 13/15).
 */
public class SavedFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public final FragmentActivity activity;
    public final Context context;
    public final ActionCallback callback;
    public final ActionCallback onItemClick;
    /** True for the starred cadastral records, false for the saved fields. */
    public final boolean favorites;
    /**
     * The expandable geozone list state, when this adapter shows one: a PageListView whose state is this adapter and
     * whose pager is the list (a PageListView of the groups, state, and their expanded flags, pager).
     */
    public Object pageList;

    /** An expandable list of groups (ExpandableItem), all collapsed; ExpandableGeozoneViewHolder toggles them. */
    protected SavedFieldsAdapter(ArrayList groups) {
        this(groups, null, null, false);
        PageListView list = new PageListView(0);
        list.state = groups;
        list.pager = new boolean[groups.size()];
        PageListView controller = new PageListView(0);
        controller.pager = list;
        controller.state = this;
        this.pageList = controller;
    }

    public SavedFieldsAdapter(List items, FragmentActivity activity, ActionCallback callback) {
        this(items, activity, callback, false);
    }

    public SavedFieldsAdapter(List items, FragmentActivity activity, ActionCallback callback, byte favoritesMarker) {
        this(items, activity, callback, true);
    }

    private SavedFieldsAdapter(List items, FragmentActivity activity, ActionCallback callback, boolean favorites) {
        this.items = items != null ? items : new ArrayList();
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        this.onItemClick = callback;
        this.favorites = favorites;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_field, parent, false);
        return new RowHolder(row, row.findViewById(R.id.saved_title), row.findViewById(R.id.saved_subtitle),
                row.findViewById(R.id.saved_rename), row.findViewById(R.id.saved_export), row.findViewById(R.id.saved_delete));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        Object item = items.get(position);
        if (favorites) {
            KadastrInfo info = (KadastrInfo) item;
            String name = info.getAdditional();
            holder.title.setText(name != null && !name.isEmpty() ? name : info.getKadastrNumber());
            holder.subtitle.setText(info.getDateString());
            holder.itemView.setOnClickListener(new ItemClickListener(info, this, ItemClickListener.ACTION_START_KADASTR));
            holder.rename.setOnClickListener(new ItemClickListener(info, this, 1));
            holder.export.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            TorvaVioData field = (TorvaVioData) item;
            holder.title.setText(field.getTitle());
            holder.subtitle.setText(field.getAreaValue());
            holder.itemView.setOnClickListener(new SavedFieldClickListener(field, this, 0));
            holder.rename.setOnClickListener(new SavedFieldClickListener(field, this, 1));
            holder.export.setVisibility(View.VISIBLE);
            holder.export.setOnClickListener(new SavedFieldClickListener(field, this, 2));
            holder.delete.setVisibility(View.VISIBLE);
            // deleted in the database; the list follows through its LiveData (ActionDispatcher 15)
            holder.delete.setOnClickListener(new app.news2.ViewClickListener(field, 5));
        }
    }

    /** One row: name, second line (area or date), rename, export and delete buttons. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final Button rename;
        public final Button export;
        public final Button delete;

        public RowHolder(View itemView, TextView title, TextView subtitle, Button rename, Button export, Button delete) {
            super(itemView);
            this.title = title;
            this.subtitle = subtitle;
            this.rename = rename;
            this.export = export;
            this.delete = delete;
        }
    }
}
