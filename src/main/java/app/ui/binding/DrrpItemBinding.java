/*
 * Fills a Drrp record card from its DrrpInfo. Construction maps ten slots, clears the lookup tags
 * of the two bound texts, registers the binding on the root and calls invalidateAll.
 * executeBindings then copies the record's date string and kadastr number into their text views.
 * Setting info marks nothing dirty by itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import dependencies.Logger;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

public final class DrrpItemBinding extends DrrpBinding {
    public static final SparseIntArray sViewIds;
    /**
     * Guarded by the instance lock. Bit value 2 comes from invalidateAll and is matched by the
     * mask 3 in executeBindings.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Map view ids to slots 3 through 9 of the ten-slot array built below.
        sViewIds.put(2131296540, 3);
        sViewIds.put(2131296692, 4);
        sViewIds.put(2131297194, 5);
        sViewIds.put(2131297139, 6);
        sViewIds.put(2131297025, 7);
        sViewIds.put(2131296573, 8);
        sViewIds.put(2131296676, 9);
    }
    /** Binds an inflated row: slots 1 and 2 are the bound texts (tags binding_1, binding_2), slots 3 to 9 the views with ids. */
    public DrrpItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private DrrpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position decides the field: slot 3 root, 1 dateText, 4 cardLayout, 2 kadastrText, 8
        // deleteButton, 9 frame, 5 editButton, 6 numberText and 7 actionLayout. The next
        // constructor passes its arguments on in the same order, whatever their names.
        this(bindingComponent, root, (LinearLayout) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[2], (ImageButton) bindings[8], (FrameLayout) bindings[9], (ImageButton) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Tags used to locate the views are cleared, and setRootTag lets the framework find this
        // binding from the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public DrrpItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout repositionLayout, TextView companyValue, LinearLayout mathPlotValue, TextView kadastrValue, ImageButton deleteButton, FrameLayout dateLayout, ImageButton infoValue, TextView dateValue, LinearLayout linearLayout){
        super(bindingComponent, root, repositionLayout, companyValue, mathPlotValue, kadastrValue, deleteButton, dateLayout, infoValue, dateValue, linearLayout);
    }

    @Override
    public final void executeBindings() {
        String kadastrNumber = null;
        String dateString = null;
        long dirtyFlags;
        // Read and clear in one locked step, so no concurrent mark is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DrrpInfo info = this.info;
        // A null record leaves both strings null, and the card's texts are cleared.
        if ((3 & dirtyFlags) != 0 && info != null) {
            kadastrNumber = info.getKadastrNumber();
            dateString = info.getDateString();
        }

        // Only dateText and kadastrText are written here; the other views get nothing from this
        // binding.
        if ((3 & dirtyFlags) != 0) {
            Logger.setText(this.dateText, dateString);
            Logger.setText(this.kadastrText, kadastrNumber);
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
