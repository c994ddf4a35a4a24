/*
 * Writes one text value into an edit field on top of EditBinding. invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings then takes and clears the flags under the lock and,
 * when bit 0x1 or 0x2 is set, passes the inherited text and input view to Logger.setText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import dependencies.Logger;

public final class FieldEditBinding extends EditBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297206, 2);
        sViewsWithIds.put(2131296477, 3);
        sViewsWithIds.put(2131297023, 4);
    }

    public FieldEditBinding(View root, EditText inputField, TextView hintView, TextView titleView, DataBindingComponent bindingComponent) {
        super(root, inputField, titleView, hintView, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier pending bit is replaced by 0x2,
                // which the 0x3 mask in executeBindings still accepts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one synchronized block, so an invalidation
            // arriving during the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelText = text;
        if ((dirtyFlags & 0x3L) != 0) {

                Logger.setText(this.input, viewmodelText);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /**
     * No variable id is recognized, so this always returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
