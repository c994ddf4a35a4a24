/*
 * Creates the details card binding from an inflated view. mapBindings fills 26 slots using
 * VIEW_IDS, and the constructor hands slots 1 to 17 to DetailsBindingBase, attaches the binding to
 * the root and calls invalidateAll. Because the layout binds no expressions, executeBindings only
 * clears dirtyFlags. hasPendingBindings therefore reports true from invalidateAll until that pass
 * runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class DetailsBindingImpl extends DetailsBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Zero until the constructor's invalidateAll sets it to 2; executeBindings returns it to zero.
     */
    public long dirtyFlags;

    static {
        // Each id maps to its own slot from 1 to 25, which leaves slot 0 for the root.
        VIEW_IDS.put(2131296540, 1);
        VIEW_IDS.put(2131296796, 2);
        VIEW_IDS.put(2131296777, 3);
        VIEW_IDS.put(2131296778, 4);
        VIEW_IDS.put(2131296774, 5);
        VIEW_IDS.put(2131296550, 6);
        VIEW_IDS.put(2131296677, 7);
        VIEW_IDS.put(2131296420, 8);
        VIEW_IDS.put(2131296421, 9);
        VIEW_IDS.put(2131296680, 10);
        VIEW_IDS.put(2131297012, 11);
        VIEW_IDS.put(2131297013, 12);
        VIEW_IDS.put(2131296678, 13);
        VIEW_IDS.put(2131297172, 14);
        VIEW_IDS.put(2131296773, 15);
        VIEW_IDS.put(2131296856, 16);
        VIEW_IDS.put(2131296950, 17);
        VIEW_IDS.put(2131296951, 18);
        VIEW_IDS.put(2131296981, 19);
        VIEW_IDS.put(2131296982, 20);
        VIEW_IDS.put(2131296833, 21);
        VIEW_IDS.put(2131297314, 22);
        VIEW_IDS.put(2131296755, 23);
        VIEW_IDS.put(2131296464, 24);
        VIEW_IDS.put(2131296466, 25);
    }
    /** Binds an inflated card: slot 0 is the root, slots 1 to 17 the views with ids in the constructor's order. */
    public DetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count. It must exceed the highest index in VIEW_IDS, which is 25, or that
        // view would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, VIEW_IDS));
    }

    private DetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, otherwise construction throws
        // ClassCastException.
        this(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[2], (Button) bindings[3], (Button) bindings[4], (ImageButton) bindings[5], (FrameLayout) bindings[6], (FrameLayout) bindings[7], (FrameLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        // Clearing the root's tag drops the tag used during mapping. setRootTag then attaches this
        // binding to the root view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }


    public DetailsBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout container, TextView titleText, Button saveButton,
                              Button cancelButton, ImageButton closeButton, FrameLayout photoFrame, FrameLayout mapFrame,
                              FrameLayout sheetFrame, TextView areaText, TextView numberText, ImageView iconImage,
                              TextView dateText, TextView ownerText, TextView addressText, TextView noteText,
                              TextView statusText, TextView priceText) {
        super(bindingComponent, root, container, titleText, saveButton, cancelButton, closeButton,
                photoFrame, mapFrame, sheetFrame, areaText, numberText, iconImage,
                dateText, ownerText, addressText, noteText, statusText, priceText);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the flags, under the lock shared with
        // hasPendingBindings and invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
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
        // The base class is given zero observed fields, so there is never a field change to
        // handle.
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
