/*
 * Writes a KadastrInfo's number and date string into two text views of an editable row.
 * invalidateAll sets bit 2 and requests a rebind. executeBindings then takes a snapshot of
 * dirtyFlags, clears it under the lock and, if bit 1 or bit 2 was set, reads the kadastr field.
 * The constructor only forwards views to KadastrEditBindingBase and does not call invalidateAll,
 * so nothing is written until a caller does.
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
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

public final class KadastrEditBindingImpl extends KadastrEditBindingBase {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Zero until invalidateAll runs, so hasPendingBindings is false on a fresh instance.
     */
    public long dirtyFlags;
    static {
        VIEW_IDS.put(2131296540, 3);
        VIEW_IDS.put(2131296622, 4);
        VIEW_IDS.put(2131296573, 5);
        VIEW_IDS.put(2131296676, 6);
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0L;
        }
        KadastrInfo kadastrInfo = KadastrEditBindingImpl.this.kadastr;
        long textMask = flag & 3L;
        String numberStr = null;
        String dateStr = null;
        // A null kadastr leaves both strings null, so the pass clears the date and number texts.
        // Example: a flag of 2 gives 2 & 3 = 2, and both texts are written.
        if (textMask != 0L && kadastrInfo != null) {
            numberStr = kadastrInfo.getKadastrNumber();
            dateStr = kadastrInfo.getDateString();
        }
        if (textMask != 0L) {
            Logger.setText(KadastrEditBindingImpl.this.dateText, dateStr);
            Logger.setText(KadastrEditBindingImpl.this.numberText, numberStr);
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

    public KadastrEditBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout infoLayout,
                         TextView dateText, LinearLayout numberLayout, TextView numberText,
                         ImageButton editButton, ImageButton deleteButton, FrameLayout frame) {
        super(bindingComponent, root, infoLayout, dateText, numberLayout, numberText, editButton, deleteButton, frame);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
