/*
 * Builds the list screen binding from an inflated view. mapBindings fills seven slots, four of
 * which go to ListBindingBase. The constructor then clears the root's tag, attaches the binding to
 * the root and lets invalidateAll schedule a pass. Nothing is bound, so executeBindings only
 * resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBindingImpl extends ListBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131296818, 1);
        VIEW_IDS.put(2131296728, 2);
        VIEW_IDS.put(2131297307, 3);
        VIEW_IDS.put(2131297281, 4);
        VIEW_IDS.put(2131296792, 5);
        VIEW_IDS.put(2131296463, 6);
    }

    public ListBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_IDS));
    }

    private ListBindingImpl(View root, Object[] views) {
        // Slots 6, 2, 5 and 4 become the button, image, list and text. Every slot from 1 to 6
        // comes from VIEW_IDS.
        super(null, root, (Button) views[6], (ImageView) views[2],
                (RecyclerView) views[5], (TextView) views[4]);
        ConstraintLayout container = (ConstraintLayout) views[1];
        TextView titleText = (TextView) views[3];
        ConstraintLayout mainContainer = (ConstraintLayout) views[0];
        mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
            // Bit 1 is set here rather than 2. With no expressions bound, either value only makes
            // hasPendingBindings true until the next pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundObject, int localFieldIndex) {
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
