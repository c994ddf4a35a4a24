/*
 * One RecyclerView adapter serving three kinds of list, fixed in kind by whichever constructor
 * runs: 0 shows Drive file entries, 1 shows GeozoneChild entries and 2 shows KadastrInfo entries.
 * onCreateViewHolder inflates the matching data-binding layout and holder type. onBindViewHolder
 * then pushes the item at the given position into that binding and attaches click listeners built
 * from the item and this adapter. The kind, the list contents and the holder types must agree,
 * since every bind step casts the holder and the item without checking.
 */
package app.backup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.geozone.GeozoneChild;
import app.kadastr.KadastrClickListener;
import app.kadastr.KadastrViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.binding.CompactInfoBinding;
import app.ui.binding.CompactInfoBindingImpl;
import app.ui.binding.DriveFileBinding;
import app.ui.binding.DriveFileItemBinding;
import app.ui.binding.KadastrItemBindingBase;
import app.ui.binding.KadastrItemBindingImpl;
import app.ui.callbacks.ActionCallback;

import com.google.api.services.drive.model.File;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

import java.util.ArrayList;
import java.util.List;

public final class ItemsAdapter extends RecyclerView.Adapter {
    /**
     * Holds the RestoreBackupHandler for kind 0, or the ActionCallback for kinds 1 and 2.
     */
    public final kotlin.Function clickHandler;
    /**
     * The element type depends on kind. In kind 1 the list must be an ArrayList, because
     * getItemCount and bindAlbumHolder cast it.
     */
    public List items;
    /**
     * Set once by each constructor and switched on by every adapter override; any value above 1
     * falls into the KadastrInfo branches.
     */
    public final int kind;

    /**
     * Kind-1 constructor, taking a GeozoneChild list and an ActionCallback; stable ids stay off.
     */
    public ItemsAdapter(ArrayList arrayList, ActionCallback actionCallback) {
        this.kind = 1;
        List arrayList2 = arrayList;
        this.items = arrayList2;
        this.clickHandler = actionCallback;
    }

    /**
     * Binds a GeozoneChild row by storing the item in the binding, setting its first dirty bit
     * under the binding's lock, and then notifying and invalidating. executePendingBindings then
     * makes the row show the new item in this pass rather than on a later frame.
     */
    private final void bindAlbumHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        app.geozone.BindingViewHolder bindingViewHolder = (app.geozone.BindingViewHolder) recyclerViewHolder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        GeozoneChild geozoneChild = (GeozoneChild) ((ArrayList) this.items).get(i);
        ((CompactInfoBindingImpl) bindingViewHolder.binding).geozoneChild = geozoneChild;
        synchronized (((CompactInfoBindingImpl) bindingViewHolder.binding)) {
            ((CompactInfoBindingImpl) bindingViewHolder.binding).dirtyFlags |= 1;
        }
        ((CompactInfoBindingImpl) bindingViewHolder.binding).notifyPropertyChanged(17);
        ((CompactInfoBindingImpl) bindingViewHolder.binding).invalidateAll();
        View view = bindingViewHolder.binding.root;
        // If the root is null, the row gets no click listener but is still bound. Otherwise a root
        // click gets a kind-3 ViewClickListener carrying this adapter and the item.
        if (view != null) {
            view.setOnClickListener(new ViewClickListener(3, this, geozoneChild));
        }
        bindingViewHolder.binding.executePendingBindings();
    }

    /**
     * Follows the same sequence for a Drive file row, except that the click listener (kind 0,
     * given this adapter and the file) goes on the binding's container view.
     */
    private final void bindFileHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) recyclerViewHolder;
        Intrinsics.checkNotNullParameter(bindingViewHolder, "holder");
        File file = (File) this.items.get(i);
        ((DriveFileItemBinding) bindingViewHolder.binding).file = file;
        synchronized (((DriveFileItemBinding) bindingViewHolder.binding)) {
            ((DriveFileItemBinding) bindingViewHolder.binding).dirtyFlags |= 1;
        }
        ((DriveFileItemBinding) bindingViewHolder.binding).notifyPropertyChanged(17);
        ((DriveFileItemBinding) bindingViewHolder.binding).invalidateAll();
        bindingViewHolder.binding.container.setOnClickListener(new ViewClickListener(0, this, file));
        bindingViewHolder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        // Every kind returns the list size; kind 1 reads it through the ArrayList cast.
        switch (this.kind) {
            case 0:
                return this.items.size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position in every kind, so with stable ids on in kind 2, an id follows the
        // slot rather than the KadastrInfo in it.
        switch (this.kind) {
            case 0:
                return (long) i;
            case 1:
                return (long) i;
            default:
                return (long) i;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        switch (this.kind) {
            case 0:
                bindFileHolder(recyclerViewHolder, i);
                return;
            case 1:
                bindAlbumHolder(recyclerViewHolder, i);
                return;
            default:
                // For KadastrInfo rows, the number area gets a kind-8 ViewClickListener built from
                // the item and this adapter. The delete button gets a kind-0 KadastrClickListener
                // for the item, and executePendingBindings applies the values immediately.
                KadastrViewHolder kadastrViewHolder = (KadastrViewHolder) recyclerViewHolder;
                Intrinsics.checkNotNullParameter(kadastrViewHolder, "holder");
                KadastrInfo kadastrInfo = (KadastrInfo) this.items.get(i);
                KadastrItemBindingImpl kadastrItemBindingImpl = (KadastrItemBindingImpl) kadastrViewHolder.binding;
                kadastrItemBindingImpl.kadastr = kadastrInfo;
                synchronized (kadastrItemBindingImpl) {
                    kadastrItemBindingImpl.dirtyFlags |= 1;
                }
                kadastrItemBindingImpl.notifyPropertyChanged(15);
                kadastrItemBindingImpl.invalidateAll();
                kadastrViewHolder.binding.numberLayout.setOnClickListener(new ViewClickListener(8, kadastrInfo, this));
                kadastrViewHolder.binding.deleteButton.setOnClickListener(new KadastrClickListener(kadastrInfo, 0));
                kadastrViewHolder.binding.executePendingBindings();
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every branch inflates with attachToParent false, because RecyclerView adds the item view
        // itself. Each branch returns the holder class that the same kind's bind branch casts to.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int i2 = DriveFileBinding.defaultTagIndex;
                DataBinderMapperImpl dataBinderMapperImpl = new DataBinderMapperImpl();
                DriveFileBinding driveFileBinding = (DriveFileBinding) DataBindingUtil.inflate(from, 2131492972, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(driveFileBinding, "inflate(LayoutInflater.f…nt.context),parent,false)");
                return new BindingViewHolder(driveFileBinding);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                int i3 = CompactInfoBinding.defaultTagIndex;
                DataBinderMapperImpl dataBinderMapperImpl2 = new DataBinderMapperImpl();
                CompactInfoBinding compactInfoBinding = (CompactInfoBinding) DataBindingUtil.inflate(from2, 2131492978, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(compactInfoBinding, "inflate(inflater,parent,false)");
                return new app.geozone.BindingViewHolder(compactInfoBinding);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from3 = LayoutInflater.from(viewGroup.getContext());
                int i4 = KadastrItemBindingBase.NONE;
                DataBinderMapperImpl dataBinderMapperImpl3 = new DataBinderMapperImpl();
                KadastrItemBindingBase kadastrItemBindingBase = (KadastrItemBindingBase) DataBindingUtil.inflate(from3, 2131492981, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(kadastrItemBindingBase, "inflate(LayoutInflater.f….context), parent, false)");
                return new KadastrViewHolder(kadastrItemBindingBase);
        }
    }

    /**
     * Kind-0 constructor, taking the Drive file list and a RestoreBackupHandler; the list must not
     * be null.
     */
    public ItemsAdapter(List list, RestoreBackupHandler delayedStartTask) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(list, "listBackupItems");
        this.items = list;
        this.clickHandler = delayedStartTask;
    }

    /**
     * Kind-2 constructor, taking a KadastrInfo list and an ActionCallback. Stable ids are enabled,
     * and their values come from getItemId.
     */
    public ItemsAdapter(List list, FragmentActivity a_2, ActionCallback actionCallback) {
        this.kind = 2;
        this.items = list;
        this.clickHandler = actionCallback;
        setHasStableIds(true);
    }
}
