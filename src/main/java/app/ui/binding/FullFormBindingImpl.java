/*
 * Concrete binding for the full form, built from views the caller has already resolved. The
 * constructor passes its arguments straight to FullFormBindingBase and does not consult VIEW_IDS.
 * Because nothing is bound, executeBindings only resets dirtyFlags. hasPendingBindings and
 * invalidateAll share that flag under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class FullFormBindingImpl extends FullFormBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll. hasPendingBindings therefore
     * returns false until invalidateAll sets the flag to 2.
     */
    public long dirtyFlags;

    static {
        // Each id maps to its own slot from 1 to 30, leaving slot 0 for a root, so a mapBindings
        // call using this table needs at least 31 slots.
        VIEW_IDS.put(2131296844, 1);
        VIEW_IDS.put(2131297146, 2);
        VIEW_IDS.put(2131297338, 3);
        VIEW_IDS.put(2131297343, 4);
        VIEW_IDS.put(2131296517, 5);
        VIEW_IDS.put(2131296729, 6);
        VIEW_IDS.put(2131297255, 7);
        VIEW_IDS.put(2131297257, 8);
        VIEW_IDS.put(2131296528, 9);
        VIEW_IDS.put(2131297366, 10);
        VIEW_IDS.put(2131296749, 11);
        VIEW_IDS.put(2131297367, 12);
        VIEW_IDS.put(2131296845, 13);
        VIEW_IDS.put(2131297337, 14);
        VIEW_IDS.put(2131297336, 15);
        VIEW_IDS.put(2131296846, 16);
        VIEW_IDS.put(2131297345, 17);
        VIEW_IDS.put(2131296618, 18);
        VIEW_IDS.put(2131296848, 19);
        VIEW_IDS.put(2131297347, 20);
        VIEW_IDS.put(2131296617, 21);
        VIEW_IDS.put(2131296613, 22);
        VIEW_IDS.put(2131296616, 23);
        VIEW_IDS.put(2131297340, 24);
        VIEW_IDS.put(2131297051, 25);
        VIEW_IDS.put(2131296458, 26);
        VIEW_IDS.put(2131297346, 27);
        VIEW_IDS.put(2131296847, 28);
        VIEW_IDS.put(2131297053, 29);
        VIEW_IDS.put(2131296470, 30);
    }

    /**
     * The caller supplies every view. This constructor clears no tags and does not call
     * setRootTag, so it does not attach the binding to root.
     */
    public FullFormBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout headerLayout, Button saveButton,
                               ConstraintLayout topContainer, ConstraintLayout bottomPanel, EditText firstField,
                               EditText secondField, EditText thirdField, EditText fourthField, ImageView photoView,
                               ImageView logoView, LinearLayout leftColumn, LinearLayout rightColumn,
                               RecyclerView firstList, RecyclerView secondList, TextView titleText,
                               TextView captionText, TextView footerText) {
        super(bindingComponent, root, headerLayout, saveButton, topContainer, bottomPanel, firstField, secondField,
                thirdField, fourthField, photoView, logoView, leftColumn, rightColumn, firstList, secondList,
                titleText, captionText, footerText);
    }

    @Override
    public final void executeBindings() {
        // The lock is the same one that invalidateAll and hasPendingBindings take, so none of them
        // sees a half-written long.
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundObject, int localFieldIndex) {
        // Zero observed fields were registered, so the answer is always false.
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
