package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The "bottom_sheet_menu" binding under the name the second main-screen variant (ProfileBinding) uses. */
public class BottomSheetMenuBinding extends BottomSheetBinding {
    public BottomSheetMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
