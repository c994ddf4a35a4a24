/*
 * Shows a PlotEntry's cadNumber as the title of a list row. Construction maps four slots, clears
 * the title's lookup tag, registers the binding on the root and calls invalidateAll.
 * executeBindings then copies cadNumber into the title whenever its dirty mask matches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.PlotEntry;

import dependencies.Logger;

public final class InfoItemBindingImpl extends InfoItemBinding {
    public static final SparseIntArray sViewIds;
    /**
     * Guarded by the instance lock. invalidateAll sets 2, which the mask 3 accepts; assigning item
     * sets nothing.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296540, 2);
        sViewIds.put(2131296676, 3);
    }

    /** Binds the inflated row: slot 0 is the root, slot 1 the title (tag binding_1), slots 2 and 3 the views with ids. */
    public InfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private InfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, slot 2 becomes root, slot 1 titleText and slot 3 frame.
        this(bindingComponent, root, (LinearLayout) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[3]);
        this.titleText.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public InfoItemBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout repositionLayout, TextView titleText, FrameLayout frame) {
        super(bindingComponent, root, repositionLayout, titleText, frame);
    }

    @Override
    public final void executeBindings() {
        String name = null;
        long dirtyFlags;
        // Taken and zeroed under one lock, so no concurrent mark slips between read and clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlotEntry item = this.item;
        // A null item leaves the name null, so the title is cleared instead of keeping an old
        // value.
        if ((3 & dirtyFlags) != 0 && item != null) {
            name = item.cadNumber;
        }

        if ((3 & dirtyFlags) != 0) {
            Logger.setText(this.titleText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    /**
     * No variables are settable by id; item is a public field assigned directly.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
