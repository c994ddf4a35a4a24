/*
 * Fills a compact info row from its GeozoneChild. Construction maps the inflated views into slots,
 * clears their lookup tags and schedules a first rebind. executeBindings later copies the child's
 * area and field name into the two text views. A dirty-flag word, guarded by the instance lock,
 * decides whether executeBindings does any work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.geozone.GeozoneChild;

import dependencies.Logger;

public final class CompactInfoBindingImpl extends CompactInfoBinding {
    public static final SparseIntArray sViewIds;
    /**
     * invalidateAll sets bit value 2, and executeBindings tests the mask 3, so that bit alone
     * refreshes both texts. Assigning geozoneChild sets no bit, so within this class a refresh
     * after changing the child goes through invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings returns, sized 7
        // below.
        sViewIds.put(2131296540, 3);
        sViewIds.put(2131296753, 4);
        sViewIds.put(2131296679, 5);
        sViewIds.put(2131297417, 6);
    }
    /** Binds an inflated row: slots 1 and 2 are the bound texts (tags binding_1, binding_2), slots 3 to 6 the views with ids. */
    public CompactInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private CompactInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After the arguments pass through both constructors, slot 2 becomes titleText and slot 1
        // becomes valueText. So slot 2 shows the area and slot 1 the field name.
        this(bindingComponent, root, (TextView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[1], (View) bindings[6]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Clearing the tags the lookup used, then calling setRootTag, lets the framework find this
        // binding from the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public CompactInfoBindingImpl(DataBindingComponent bindingComponent, View root, TextView valueText, ConstraintLayout repositionLayout, TextView view, View titleText) {
        super(bindingComponent, root, valueText, repositionLayout, view, titleText);
    }

    @Override
    public final void executeBindings() {
        String fieldName = null;
        String area = null;
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step keeps a mark made by another thread
        // from being lost between the read and the clear.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GeozoneChild child = this.geozoneChild;
        // A null child leaves both strings null, so the rebind blanks both text views rather than
        // skipping them.
        if ((3 & dirtyFlags) != 0 && child != null) {
            fieldName = child.fieldName;
            area = child.area;
        }

        if ((3 & dirtyFlags) != 0) {
            Logger.setText(this.titleText, area);
            Logger.setText(this.valueText, fieldName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /** Public, as the adapters that set the row's item schedule the rebind themselves. */
    @Override public void requestRebind() { super.requestRebind(); }
}
