/*
 * Binds a FieldItem to a checkable row. Construction maps the inflated views, clears their tags
 * and calls invalidateAll, which marks the binding dirty and schedules executeBindings. That pass
 * takes a snapshot of dirtyFlags and clears it under the object's lock. It then writes the item's
 * area, selected flag and date into the title, check box and subtitle, and attaches listener to
 * the check box. executeBindings, hasPendingBindings and invalidateAll all share dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.splash.CallbackAdapter;
import app.jalvorix.FieldItem;
import dependencies.Logger;

public final class CheckableItemBindingImpl extends CheckableItemBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Handed to the check box by executeBindings only when bit 2 is dirty, so it must be assigned
     * before that pass to take effect.
     */
    public CallbackAdapter listener;
    /**
     * invalidateAll sets bit 2. Bit 1 or bit 2 triggers the text pass, and only bit 2 triggers the
     * listener pass.
     */
    public long dirtyFlags;
    static {
        VIEW_IDS.put(2131296754, 4);
        VIEW_IDS.put(2131297414, 5);
    }

    @Override
    public final void executeBindings() {
        long flag;
        // Reading and clearing under the same lock that invalidateAll takes matters here. An
        // invalidation that lands after the snapshot leaves a fresh 2 and makes its own
        // requestRebind, so it is not lost.
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        FieldItem fieldItem = CheckableItemBindingImpl.this.item;
        long dateCheckMask = flag & 3L;
        String titleStr = null;
        boolean checkStatus = false;
        String dateStr = null;
        // With a null item the locals stay null and false, so a rebind clears both texts and
        // unchecks the box. Example: a flag of 2 gives 2 & 3 = 2, so the item is read.
        if (dateCheckMask != 0L && fieldItem != null) {
            titleStr = fieldItem.date;
            checkStatus = fieldItem.selected;
            dateStr = fieldItem.area;
        }
        if (dateCheckMask != 0L) {
            // The title gets item.area and the subtitle gets item.date, whatever the local
            // variable names suggest; both strings are written via Logger.setText.
            Logger.setText(CheckableItemBindingImpl.this.titleText, dateStr);
            CompoundButtonBindingAdapter.setChecked(CheckableItemBindingImpl.this.checkBox, checkStatus);
            Logger.setText(CheckableItemBindingImpl.this.subtitleText, titleStr);
        }
        // Only invalidateAll sets bit 2, so the listener is reattached after each full
        // invalidation, and a pass with only bit 1 set skips this step.
        if ((flag & 2L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(CheckableItemBindingImpl.this.checkBox, null, listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundObject, int localFieldIndex) {
        return false;
    }
    /** Binds an inflated row: slot 0 is the root row, slots 1 to 3 the bound views (tags binding_1 to binding_3), slots 4 and 5 the views with ids. */
    public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (CheckBox) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (TextView) bindings[3], (View) bindings[5]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleText, CheckBox checkBox,
                                    ConstraintLayout rootLayout, ImageView iconView, TextView subtitleText, View divider) {
        super(bindingComponent, root, titleText, checkBox, rootLayout, iconView, subtitleText, divider);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /** Public, as the adapters that set the row's item schedule the rebind themselves. */
    @Override public void requestRebind() { super.requestRebind(); }
}
