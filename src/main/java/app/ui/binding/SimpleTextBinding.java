/*
 * Binding for the single-text layout that binds no data. invalidateAll sets dirtyFlags to 1 and
 * schedules a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleTextBinding extends SimpleTextBaseBinding {
    
    /**
     * Two view ids paired with slots 1 and 2; the same two ids head ArticleItemBinding's table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296717, 1);
        sViewsWithIds.put(2131297296, 2);
    }
    
    public SimpleTextBinding(final DataBindingComponent _bindingComponent, final View _root, final ConstraintLayout rootLayout, final TextView textView) {
        super(_bindingComponent, _root, rootLayout, textView);
    }
    
    @Override
    public final void executeBindings() {
        
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending state.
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
        // Always false, as no field of this binding is observed.
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
