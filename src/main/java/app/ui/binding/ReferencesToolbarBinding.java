package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Generated base type of the toolbar include that the main screen binding holds (slot of centered_toolbar_layout). */
public abstract class ReferencesToolbarBinding extends ViewDataBinding {
    public ReferencesToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
