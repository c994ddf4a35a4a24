/*
 * Binds a form whose only bound behaviour is a click listener on the caption TextView passed to
 * ScreenBindingBase. The constructor maps 15 view slots, clears the tags of the root and the
 * caption, attaches the binding to the root and calls invalidateAll. The resulting executeBindings
 * pass installs clickListener on boundView when bit 2 is dirty. The listener is built with this
 * object as its ClickHandler and the id 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.handlers.ClickHandler;
import app.handlers.ClickListener;

public final class ClickableFormBindingImpl extends ScreenBindingBase implements ClickHandler {
    // view id -> index in the mapped views array
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ClickListener clickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any pass can
     * run.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131296758, 2);
        VIEW_IDS.put(2131296631, 3);
        VIEW_IDS.put(2131296762, 4);
        VIEW_IDS.put(2131296633, 5);
        VIEW_IDS.put(2131296815, 6);
        VIEW_IDS.put(2131296733, 7);
        VIEW_IDS.put(2131297272, 8);
        VIEW_IDS.put(2131296807, 9);
        VIEW_IDS.put(2131296730, 10);
        VIEW_IDS.put(2131297253, 11);
        VIEW_IDS.put(2131296816, 12);
        VIEW_IDS.put(2131296734, 13);
        VIEW_IDS.put(2131297362, 14);
    }

    public ClickableFormBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, VIEW_IDS));
    }

    private ClickableFormBindingImpl(View root, Object[] views) {
        // Slot 1 is the caption. It is a tagged view rather than one found through VIEW_IDS, since
        // no entry there maps to 1.
        super(null, root, (TextView) views[1]);
        EditText editField = (EditText) views[3];
        TextInputEditText inputField = (TextInputEditText) views[5];
        ImageView firstIcon = (ImageView) views[10];
        ImageView secondIcon = (ImageView) views[7];
        ImageView thirdIcon = (ImageView) views[13];
        ImageView fourthIcon = (ImageView) views[2];
        ImageView fifthIcon = (ImageView) views[4];
        LinearLayout firstRow = (LinearLayout) views[9];
        LinearLayout secondRow = (LinearLayout) views[6];
        LinearLayout thirdRow = (LinearLayout) views[12];
        TextView firstLabel = (TextView) views[11];
        TextView secondLabel = (TextView) views[8];
        TextView thirdLabel = (TextView) views[14];
        ((RelativeLayout) views[0]).setTag(null);
        TextView caption = (TextView) views[1];
        caption.setTag(null);
        // The plain tags used during mapping are cleared first. setRootTag then attaches this
        // binding to root so it can be found from the view.
        setRootTag(root);
        // The field is final, so it is assigned here, before invalidateAll schedules the first
        // pass that reads it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the listener is installed once per full
        // invalidation.
        if ((flags & 2L) != 0L) {
            ((TextView) boundView).setOnClickListener(clickListener);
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

    @Override
    public final void onCallback(int sourceId) {

    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
