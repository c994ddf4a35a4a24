/*
 * Concrete news screen binding that passes its eighteen views straight to NewsScreenBaseBinding
 * and binds no data. Its only state is dirtyFlags. invalidateAll sets it to 1 and schedules a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports any nonzero value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsScreenBinding extends NewsScreenBaseBinding {
    
    /**
     * Twenty view ids, each paired with one slot from 1 to 20.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296819, 1);
        sViewsWithIds.put(2131296727, 2);
        sViewsWithIds.put(2131297358, 3);
        sViewsWithIds.put(2131297241, 4);
        sViewsWithIds.put(2131297249, 5);
        sViewsWithIds.put(2131297400, 6);
        sViewsWithIds.put(2131297227, 7);
        sViewsWithIds.put(2131297248, 8);
        sViewsWithIds.put(2131297397, 9);
        sViewsWithIds.put(2131297251, 10);
        sViewsWithIds.put(2131297250, 11);
        sViewsWithIds.put(2131297402, 12);
        sViewsWithIds.put(2131297232, 13);
        sViewsWithIds.put(2131297247, 14);
        sViewsWithIds.put(2131297398, 15);
        sViewsWithIds.put(2131297235, 16);
        sViewsWithIds.put(2131297401, 17);
        sViewsWithIds.put(2131297054, 18);
        sViewsWithIds.put(2131297399, 19);
        sViewsWithIds.put(2131296804, 20);
    }
    
    public NewsScreenBinding(final DataBindingComponent _bindingComponent, final View _root, final ImageView imageView, final LinearLayout containerLayout, final RecyclerView recyclerView, final TextView nameView, final TextView dateView, final TextView statusView, final TextView amountView, final TextView codeView, final TextView phoneView, final TextView emailView, final TextView addressView, final TextView noteView, final View separatorTop, final View separatorBottom, final View separatorStart, final View separatorEnd, final View separatorLeft, final View separatorRight) {
        // The order must match the base constructor exactly, since each view lands in the field at
        // the same position.
        super(_bindingComponent, _root, imageView, containerLayout, recyclerView, nameView, dateView, statusView, amountView, codeView, phoneView, emailView, addressView, noteView, separatorTop, separatorBottom, separatorStart, separatorEnd, separatorLeft, separatorRight);
    }
    
    @Override
    public final void executeBindings() {
        
        // No views change here; the lock only keeps this reset from interleaving with
        // invalidateAll or hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0)
                return true;
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so a change notice never asks for a rebind.
        return false;
    }
    /**
     * Rejects every variable id, since the screen takes no variables through the binding.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
