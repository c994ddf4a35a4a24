/*
 * Row binding over ArticleItemBaseBinding that binds no data. Its only state is dirtyFlags, which
 * invalidateAll raises to 1 and executeBindings clears, so hasPendingBindings reports true between
 * the two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ArticleItemBinding extends ArticleItemBaseBinding {
    
    /**
     * Pairs five view ids with slots 1 to 5, one slot per id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296717, 1);
        sViewsWithIds.put(2131297296, 2);
        sViewsWithIds.put(2131297297, 3);
        sViewsWithIds.put(2131296718, 4);
        sViewsWithIds.put(2131296990, 5);
    }
    
    public ArticleItemBinding(final DataBindingComponent bindingComponent, final View root, final ConstraintLayout rootLayout, final ImageView imageView, final View separatorView, final TextView titleView, final TextView subtitleView) {
        super(bindingComponent, root, rootLayout, imageView, separatorView, titleView, subtitleView);
    }
    
    @Override
    public final void executeBindings() {
        
        // Nothing is bound, so a pass only marks the binding clean again.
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
        // Always false, because no field is observed and so no change can call for a rebind.
        return false;
    }
    /**
     * No variable id is accepted, so the row receives no data through this binding.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
