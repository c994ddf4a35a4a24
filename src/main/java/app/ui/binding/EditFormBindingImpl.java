/*
 * Builds the edit form binding from an inflated view and shows the presenter's app version in
 * errorText. The constructor maps 12 slots, passes five of them to EditFormBindingBase, clears the
 * tags of the root and errorText, attaches the binding to the root and calls invalidateAll. The
 * resulting executeBindings pass takes a snapshot of dirtyFlags and clears it under the lock. It
 * then reads model.appVersion when bit 1 or bit 2 is dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.login.LoginPresenter;
import dependencies.Logger;

public final class EditFormBindingImpl extends EditFormBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * The constructor's invalidateAll replaces the initial -1 with 2.
     */
    public long dirtyFlags = -1L;
    static {
        VIEW_IDS.put(2131296720, 2);
        VIEW_IDS.put(2131296746, 3);
        VIEW_IDS.put(2131297234, 4);
        VIEW_IDS.put(2131297246, 5);
        VIEW_IDS.put(2131296861, 6);
        VIEW_IDS.put(2131296631, 7);
        VIEW_IDS.put(2131296992, 8);
        VIEW_IDS.put(2131296633, 9);
        VIEW_IDS.put(2131296815, 10);
        VIEW_IDS.put(2131297272, 11);
    }

    public EditFormBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, VIEW_IDS));
    }

    private EditFormBindingImpl(View root, Object[] views) {
        // Slot 1 is errorText, a tagged bound view, since no VIEW_IDS entry maps to 1. The other
        // four views come from slots listed in VIEW_IDS.
        super(null, root, (TextInputEditText) views[7],
                (TextInputEditText) views[9],
                (ImageView) views[2],
                (TextView) views[1],
                (TextView) views[5]);
        // These casts also check the slot types: a mismatch throws ClassCastException during
        // construction.
        ImageView sideIcon = (ImageView) views[3];
        ConstraintLayout lowerContainer = (ConstraintLayout) views[8];
        ConstraintLayout cameraIcon = (ConstraintLayout) views[6];
        LinearLayout bottomLayout = (LinearLayout) views[10];
        TextView personLabel = (TextView) views[4];
        TextView imageIcon = (TextView) views[11];
        ConstraintLayout mainContainer = (ConstraintLayout) views[0];
        mainContainer.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        LoginPresenter model = EditFormBindingImpl.this.model;
        // Example: after invalidateAll the flag is 2, and 2 & 3 = 2, so the text is written. A
        // flag of 0 skips the whole pass.
        long isZeroFlag = flag & 3L;
        String versionInfo = null;
        if (isZeroFlag != 0L) {
            if (model != null) {
                // With a null model the text is set to null. A non-null appVersion that is not a
                // String throws ClassCastException here.
                versionInfo = (String) model.appVersion;
            }
        }
        if (isZeroFlag != 0L) {
            Logger.setText(EditFormBindingImpl.this.errorText, versionInfo);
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
        return false;
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
