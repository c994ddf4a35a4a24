/*
 * Binds a KadastrInfo to a list row. The view-only constructor maps six slots, clears the tags of
 * the two bound texts and the root, attaches the binding and calls invalidateAll. The scheduled
 * executeBindings pass takes a snapshot of dirtyFlags and clears it under the lock. When bit 1 or
 * bit 2 was set, it writes the entry's date string and number into dateText and numberText. To
 * refresh a row after assigning kadastr, call invalidateAll so that bit 2 is set again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import dependencies.Logger;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

public final class KadastrItemBindingImpl extends KadastrItemBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Zero until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags;
    static {
        VIEW_IDS.put(2131296540, 3);
        VIEW_IDS.put(2131296573, 4);
        VIEW_IDS.put(2131296676, 5);
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        KadastrInfo kadastrData = KadastrItemBindingImpl.this.kadastr;
        // Example: a flag of 2 gives 2 & 3 = 2, so both values are read and written. A flag of 0
        // skips the read and the writes and leaves the old texts in place.
        long flagCheck = flag & 3L;
        String numberValue;
        String dateValue;
        if (flagCheck != 0L && kadastrData != null) {
            numberValue = kadastrData.getKadastrNumber();
            dateValue = kadastrData.getDateString();
        } else {
            numberValue = null;
            dateValue = null;
        }
        if (flagCheck != 0L) {
            Logger.setText(KadastrItemBindingImpl.this.dateText, dateValue);
            Logger.setText(KadastrItemBindingImpl.this.numberText, numberValue);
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
    /** Binds an inflated row: slot 0 is the root row (numberLayout), slots 1 and 2 the bound texts (tags binding_1, binding_2), slots 3 to 5 the views with ids. */
    public KadastrItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private KadastrItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2], (ImageButton) bindings[4], (FrameLayout) bindings[5]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Mapping tags are cleared before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no kadastr assigned yet, that pass blanks both texts.
        invalidateAll();
    }


    public KadastrItemBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout infoLayout, TextView dateText,
                                  LinearLayout numberLayout, TextView numberText, ImageButton deleteButton, FrameLayout frame) {
        super(bindingComponent, root, infoLayout, dateText, numberLayout, numberText, deleteButton, frame);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /** Public, as the adapters that set the row's item schedule the rebind themselves. */
    @Override public void requestRebind() { super.requestRebind(); }
}
