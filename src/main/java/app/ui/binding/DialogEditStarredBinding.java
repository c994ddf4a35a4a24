package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.splash.CallbackAdapter;

/**
 * Generated binding of the "edit starred" dialog (tag binding_1 is the name input). Its one
 * variable, originalText, is bound two-way to the input: the text is shown in the input, and each
 * edit is written back through save(String) by the inverse listener (CallbackAdapter kind 13).
 */
public class DialogEditStarredBinding extends ViewDataBinding {
    /** The binding's local field count (none observed). */
    public static final int v = 0;
    public final EditText input;
    public String originalText;
    /** The inverse listener of the input's text (two-way binding). */
    public final CallbackAdapter inputTextChanged = new CallbackAdapter(this, 13);
    private long dirtyFlags = -1L;

    public DialogEditStarredBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DialogEditStarredBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, v);
        input = (EditText) bindings[1];
        input.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The variable's setter; the inverse listener calls it with the input's text. */
    public void save(String text) {
        this.originalText = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            TextViewBindingAdapter.setText(input, originalText);
        }
        if ((flags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(input, null, null, null, inputTextChanged);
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
            dirtyFlags = 3L;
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
