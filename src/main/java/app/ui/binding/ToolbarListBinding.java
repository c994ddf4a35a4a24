/*
 * Binds a list layout whose toolbar is an included layout with its own binding. The constructor
 * maps four views, adopts the toolbar binding as a child and then invalidates. invalidateAll and
 * hasPendingBindings also forward to the toolbar. executeBindings has nothing of its own to bind
 * and only runs the toolbar's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class ToolbarListBinding extends ListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // Root slot 0 includes one layout and places its binding in slot 1; the size 4 matches the
        // four slots mapBindings fills.
        sIncludes.setIncludes(0, 
            new String[] {"centered_toolbar_layout"},
            new int[] {1},
            new int[] {2131492919});
        sViewsWithIds = new SparseIntArray();
        // The list and the progress bar are found by id into slots 2 and 3, matching the casts in
        // the constructor.
        sViewsWithIds.put(2131296791, 2);
        sViewsWithIds.put(2131297011, 3);
    }

    public ToolbarListBinding(View root) {
        this(root, mapBindings(null, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarListBinding(View root, Object[] bindings) {
        super(null, root
                , (RecyclerView) bindings[2], (ProgressBar) bindings[3], (ToolbarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.toolbar != null) {
            // Makes the toolbar binding a child, so it is driven by this binding's rebinds.
            setContainedBinding(this.toolbar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated as well, so a full rebind here also rebinds the
        // toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; the toolbar is the only part with bindings to run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
