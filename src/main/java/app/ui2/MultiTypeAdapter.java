/*
 * RecyclerView adapter whose fixed type picks one of three row kinds for every call: type 0 shows
 * CheckableItem rows, type 1 shows FieldItem rows with an icon, and any other type shows
 * ArticleEntity news rows. onCreateViewHolder inflates the binding and holder for the type.
 * onBindViewHolder casts both the holder and the items entry to the matching classes, so items
 * must hold only that type's entries. Types 0 and 1 also require items to be an ArrayList.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvorix.FieldItem;
import app.jalvorix.ItemToggleListener;
import app.jalvorix.ItemViewHolder;
import app.news2.NewsViewHolder;
import app.news2.ViewClickListener;
import app.ui.binding.ArticleDetailBinding;
import app.ui.binding.CheckableBinding;
import app.ui.binding.CheckableItemBindingBase;
import app.ui.binding.CheckableItemBindingImpl;

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Set once by a constructor; every override switches on it.
     */
    public final int type;
    public List items;

    public MultiTypeAdapter(int i) {
        this.type = i;
        // Only type 2 fills items here, synchronously from getNews() on the user database. Other
        // types leave items null until it is assigned, and counting or binding before then fails.
        if (i == 2) {
            DataBaseKeeper dataBaseKeeper = DataBaseKeeper.INSTANCE;
            this.items = dataBaseKeeper.getUserDatabase().userDao().getNews();
        }
    }

    /**
     * Always builds a type 0 adapter over the given list of CheckableItem rows.
     */
    public MultiTypeAdapter(ArrayList arrayList) {
        this.type = 0;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        switch (type) {
            case 1:
                // Type 1 uses the position as its item id; other types fall back to the base
                // adapter's default.
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerViewHolder, "holder");
                CheckableItem checkableItem = (CheckableItem) ((ArrayList) items).get(i);
                CheckableItemHolder checkableItemHolder = (CheckableItemHolder) recyclerViewHolder;
                // Locked rows show unchecked whatever their stored flag, matching what the click
                // listener does.
                if (checkableItem.locked) {
                    checkableItemHolder.binding.checkBox.setChecked(false);
                } else {
                    checkableItemHolder.binding.checkBox.setChecked(checkableItem.checked);
                }
                checkableItemHolder.binding.title.setText(checkableItem.text);
                CheckableBinding checkableBinding = checkableItemHolder.binding;
                // Views are recycled, so the enabled state is set again on every bind rather than
                // only at creation.
                checkableBinding.checkBox.setEnabled(true);
                checkableBinding.title.setEnabled(true);
                // One listener per bind captures this item and holder. Attaching it to both the
                // click area and the checkbox makes either tap toggle through the same path.
                CheckableClickListener checkableClickListener = new CheckableClickListener(checkableItem, checkableItemHolder);
                checkableItemHolder.binding.clickArea.setOnClickListener(checkableClickListener);
                checkableItemHolder.binding.checkBox.setOnClickListener(checkableClickListener);
                return;
            case 1:
                ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerViewHolder;
                Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
                FieldItem fieldItem = (FieldItem) ((ArrayList) items).get(i);
                Bitmap bitmap = fieldItem.bitmap;
                // Throws if the FieldItem has no bitmap, so items must carry icons before they are
                // bound.
                Intrinsics.checkNotNull(bitmap);
                itemViewHolder.binding.iconView.setImageBitmap(bitmap);
                CheckableItemBindingImpl checkableItemBindingImpl = (CheckableItemBindingImpl) itemViewHolder.binding;
                checkableItemBindingImpl.item = fieldItem;
                // The dirty bit is set under the binding's own lock, then the property change and
                // rebind request follow; the news branch uses the same order.
                synchronized (checkableItemBindingImpl) {
                    checkableItemBindingImpl.dirtyFlags |= 1;
                }
                checkableItemBindingImpl.notifyPropertyChanged(17);
                checkableItemBindingImpl.requestRebind();
                // The listener captures the position as it was at bind time.
                itemViewHolder.binding.rootLayout.setOnClickListener(new ItemToggleListener(itemViewHolder, this, i));
                return;
            default:
                NewsViewHolder newsViewHolder = (NewsViewHolder) recyclerViewHolder;
                Intrinsics.checkNotNullParameter(newsViewHolder, "holder");
                ArticleDetailBinding articleDetailBinding = newsViewHolder.binding;
                articleDetailBinding.article = (ArticleEntity) this.items.get(i);
                synchronized (articleDetailBinding) {
                    articleDetailBinding.dirtyFlags |= 1;
                }
                articleDetailBinding.notifyPropertyChanged(15);
                articleDetailBinding.requestRebind();
                // Applies the pending binding now rather than on the next frame, so the row has
                // its content before it is measured.
                newsViewHolder.binding.executePendingBindings();
                newsViewHolder.binding.getRoot().setOnClickListener(new ViewClickListener(newsViewHolder, 0));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                // DataBindingUtil.inflate below reads DataBindingUtil's mapper (DataBinderMapperImpl).
                // Each case casts the inflated binding to one class, so its layout id must
                // generate exactly that binding class.
                CheckableBinding checkableBinding = (CheckableBinding) DataBindingUtil.inflate(from, 2131492996, viewGroup, false, null);
                // inflate was called with attachToParent false because RecyclerView attaches the
                // row itself. The check throws if no binding came back.
                Intrinsics.checkNotNullExpressionValue(checkableBinding, "inflate(LayoutInflater.f\u2026nt.context),parent,false)");
                return new CheckableItemHolder(checkableBinding);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                // DataBindingUtil.inflate below reads DataBindingUtil's mapper (DataBinderMapperImpl).
                CheckableItemBindingBase checkableItemBindingBase = (CheckableItemBindingBase) DataBindingUtil.inflate(from2, 2131492985, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(checkableItemBindingBase, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new ItemViewHolder(checkableItemBindingBase);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from3 = LayoutInflater.from(viewGroup.getContext());
                // DataBindingUtil.inflate below reads DataBindingUtil's mapper (DataBinderMapperImpl).
                ArticleDetailBinding articleDetailBinding = (ArticleDetailBinding) DataBindingUtil.inflate(from3, 2131492989, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(articleDetailBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                // Each new news row starts with the hidden flag set to true; onBindViewHolder does
                // not touch it.
                articleDetailBinding.setHidden(Boolean.TRUE);
                // LinkMovementMethod lets link spans in the content text respond to taps.
                articleDetailBinding.contentView.setMovementMethod(new LinkMovementMethod());
                return new NewsViewHolder(articleDetailBinding);
        }
    }
}
