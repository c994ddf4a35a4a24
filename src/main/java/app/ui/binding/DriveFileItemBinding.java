/*
 * Shows a Google Drive file's name in a list row. Construction maps the inflated views into five
 * slots, clears the tag used to find the name view and registers the binding on the root. It then
 * calls invalidateAll, which marks the row dirty and asks for a rebind. executeBindings reads the
 * name from the file field only when the flag check passes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.api.services.drive.model.File;

import dependencies.Logger;

public final class DriveFileItemBinding extends DriveFileBinding {
    public static final SparseIntArray sViewIds;
    /**
     * invalidateAll sets bit value 2, which the mask 3 in executeBindings accepts. Setting file
     * marks nothing, so a new file appears only after invalidateAll.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296516, 2);
        sViewIds.put(2131296676, 3);
        sViewIds.put(2131297403, 4);
    }
    /** Binds an inflated row: slot 1 is the bound name (tag binding_1), slots 2 to 4 the views with ids. */
    public DriveFileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private DriveFileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position, slot 2 becomes the container, slot 1 the name text and slot 4 the divider.
        this(bindingComponent, root, (ConstraintLayout) bindings[2], (TextView) bindings[1], (View) bindings[4]);
        ((View) bindings[1]).setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public DriveFileItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, TextView nameText, View currentView) {
        super(bindingComponent, root, container, nameText, currentView);
    }

    @Override
    public final void executeBindings() {
        String file = null;
        long dirtyFlags;
        // The flags are taken and zeroed together under the lock, so a mark set concurrently is
        // either seen now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        File file2 = this.file;
        // With no file the name stays null, and the text view is cleared rather than left with an
        // earlier row's name.
        if ((3 & dirtyFlags2) != 0 && file2 != null) {
            file = file2.getName();
        }

        // The same mask guards the write, so a rebind with nothing dirty leaves the text
        // untouched.
        if ((3 & dirtyFlags2) != 0) {
            Logger.setText(this.nameText, file);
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
