package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.geozone.GeozoneChild;

import dependencies.Logger;

/**
 * Binds a GeozoneChild: area goes to titleText and fieldName goes to valueText. A null child sets
 * both texts to null.
 */
public final class CompactInfoBindingImpl extends CompactInfoBinding {
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296540, 3);
        sViewIds.put(2131296753, 4);
        sViewIds.put(2131296679, 5);
        sViewIds.put(2131297417, 6);
    }

    /**
     * Arguments pass on by position: the valueText argument becomes titleText, the view argument
     * becomes valueText, and the titleText argument becomes view.
     */
    public CompactInfoBindingImpl(DataBindingComponent bindingComponent, View root, TextView valueText, ConstraintLayout repositionLayout, TextView view, View titleText) {
        super(bindingComponent, root, valueText, repositionLayout, view, titleText);
    }

    @Override
    public final void executeBindings() {
        String fieldName = null;
        String area = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GeozoneChild child = this.geozoneChild;
        // Mask 3 covers bit 1 from invalidateAll, or bit 0. Both texts always change together.
        if ((3 & dirtyFlags) != 0 && child != null) {
            fieldName = child.fieldName;
            area = child.area;
        }

        if ((3 & dirtyFlags) != 0) {
            Logger.setText(this.titleText, area);
            Logger.setText(this.valueText, fieldName);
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
