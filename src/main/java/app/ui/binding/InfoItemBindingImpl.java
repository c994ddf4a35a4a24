package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.PlotEntry;

import dependencies.Logger;

/**
 * Shows the plot entry's cadNumber as the row title; a null item sets the title to null.
 */
public final class InfoItemBindingImpl extends InfoItemBinding {
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296540, 2);
        sViewIds.put(2131296676, 3);
    }

    /**
     * There is no invalidation here, so nothing binds until invalidateAll sets value 2.
     */
    public InfoItemBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout repositionLayout, TextView titleText, FrameLayout frame) {
        super(bindingComponent, root, repositionLayout, titleText, frame);
    }

    @Override
    public final void executeBindings() {
        String name = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlotEntry item = this.item;
        // Mask 3 covers bit 1 from invalidateAll, or bit 0.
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
    public final boolean k(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
