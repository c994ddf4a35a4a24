/*
 * List screen binding that forwards its close icon, RecyclerView and six text views to
 * NewsListBaseBinding and binds no data itself. invalidateAll sets a single dirty value of 1 and
 * calls requestRebind. executeBindings clears that value, and hasPendingBindings reports whether
 * it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsListBinding extends NewsListBaseBinding {
    
    /**
     * Seventeen view ids, each paired with one slot from 1 to 17.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296736, 1);
        sViewsWithIds.put(2131296723, 2);
        sViewsWithIds.put(2131297245, 3);
        sViewsWithIds.put(2131296849, 4);
        sViewsWithIds.put(2131297310, 5);
        sViewsWithIds.put(2131297311, 6);
        sViewsWithIds.put(2131297341, 7);
        sViewsWithIds.put(2131297279, 8);
        sViewsWithIds.put(2131297339, 9);
        sViewsWithIds.put(2131297291, 10);
        sViewsWithIds.put(2131297344, 11);
        sViewsWithIds.put(2131297330, 12);
        sViewsWithIds.put(2131297342, 13);
        sViewsWithIds.put(2131297052, 14);
        sViewsWithIds.put(2131297349, 15);
        sViewsWithIds.put(2131297348, 16);
        sViewsWithIds.put(2131297228, 17);
    }
    
    /**
     * Only the values 0 and 1 are ever written here.
     */
    public long dirtyFlags;
    
    public NewsListBinding(final DataBindingComponent bindingComponent, final View root, final ImageView ivClose, final RecyclerView recyclerView, final TextView tvAdresTo, final TextView tvAdresFrom, final TextView tvDateTo, final TextView tvDateFrom, final TextView tvSymbol, final TextView tvType) {
        super(bindingComponent, root, ivClose, recyclerView, tvAdresTo, tvAdresFrom, tvDateTo, tvDateFrom, tvSymbol, tvType);
    }
    
    @Override
    public final void executeBindings() {
        
        synchronized(this) {
            // No views are written, so the pass only clears the pending state.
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
        // Always false: the binding observes no fields, so no change can call for a rebind.
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
