/*
 * Binds a paged screen whose only bound content is an included toolbar. Construction maps four
 * slots, registers the toolbar binding as contained and marks everything dirty. executeBindings
 * clears the flags and runs the toolbar's pending bindings, and hasPendingBindings reports pending
 * work in either binding. onFieldChange turns notices from the state object and the toolbar into
 * flag bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.gps.bluetooth.GpsSettingsViewModel;

import com.google.android.material.tabs.TabLayout;

public final class MainPagerBindingImpl extends MainPagerBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    public MainPagerBindingImpl(View root) {
        // Four slots: the root at 0, the toolbar at 1, the tabs at 2 and the pager at 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, includes, sViewIds));
    }

    private MainPagerBindingImpl(View root, Object[] bindings) {
        super(null, root, (TabLayout) bindings[2], (ToolbarBinding) bindings[1], (ViewPager) bindings[3]);
        this.dirtyFlags = -1L;
        // Registering the toolbar as contained lets its rebinds run through this binding rather
        // than on their own.
        ViewDataBinding containedBinding = this.toolbar;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views of its own are bound, so clearing the flags is the only local work before
            // the toolbar runs.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                GpsSettingsViewModel viewModel = (GpsSettingsViewModel) object;
                return onChangeState(fieldId);
            case 1:
                ToolbarBinding toolbarBinding = (ToolbarBinding) object;
                // fieldId 0 on the toolbar sets bit value 2; other ids are ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Handles changes of local field 0: fieldId 0 sets bit value 1 and returns true to request a
     * rebind, and any other id returns false.
     */
    public final boolean onChangeState(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The root, slot 0, includes the centered toolbar layout in slot 1; the last array holds
        // that layout's resource id.
        includes.setIncludes(0, new String[]{"centered_toolbar_layout"}, new int[]{1}, new int[]{2131492919});
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296581, 2);
        sViewIds.put(2131296984, 3);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
