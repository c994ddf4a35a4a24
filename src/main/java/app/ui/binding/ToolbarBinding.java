package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Generated binding of the included layouts "centered_toolbar_layout" and "toolbar": they have no
 * variables, so it only holds the root and its pending flag. The main screen's bindings hold it as a
 * CenteredToolbarBinding, whose menu views it does not have.
 */
public class ToolbarBinding extends CenteredToolbarBinding {
    private long dirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, null, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.fields.map.TorvaVioViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
