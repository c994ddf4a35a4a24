/*
 * Concrete InputBinding that copies mText into the input field. invalidateAll sets bit 0x2 and
 * requests a rebind. executeBindings clears the flags under the lock and, when bit 0x1 or 0x2 was
 * set, passes mText and the field to Logger.setText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import dependencies.Logger;

public final class InputItemBinding extends InputBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297207, 2);
        sViewsWithIds.put(2131296459, 3);
    }

    public InputItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, EditText inputField) {
        super(bindingComponent, root, titleView, inputField);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier bits rather than adding to them; 0x2 still passes the
                // 0x3 mask below.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mText is read only at bind time, so assigning it takes effect on the next
        // executeBindings, which invalidateAll schedules; a null mText is passed on unchanged.
        java.lang.String textJavaLangStringNull = mText;
        if ((dirtyFlags & 0x3L) != 0) {

                Logger.setText(this.inputField, textJavaLangStringNull);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /**
     * No variable ids are recognized, so this always returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
