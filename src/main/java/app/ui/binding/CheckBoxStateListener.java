/*
 * Pushes a checkbox state back into a MeasureMapController flag whenever the checkbox changes, as
 * the view-to-model half of a two-way binding. The mode chosen at construction picks the pair: 0
 * links secondCheckBox with showDisposalFlag, and any other value links seventhCheckBox with
 * showKadastrFlag.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.fields.map.MeasureMapController;

public final class CheckBoxStateListener implements InverseBindingListener {
    public final int mode;
    /**
     * Declared as ProfileBinding but cast to MainScreenBinding on every change. An object of any
     * other class throws ClassCastException at the first onChange.
     */
    public final ProfileBinding target;

    public CheckBoxStateListener(ProfileBinding target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onChange() {
        switch (this.mode) {
            case 0:
                MainScreenBinding binding = (MainScreenBinding) this.target;
                boolean checked = binding.secondCheckBox.isChecked();
                MeasureMapController presenter = binding.viewModel;
                // A null view model or a null flag drops the change silently. The checkbox keeps
                // its state and nothing is stored in the model.
                if (presenter != null) {
                    ObservableBoolean showDisposal = presenter.showDisposalFlag;
                    if (showDisposal != null) {
                        showDisposal.set(checked);
                        return;
                    }
                    return;
                }
                return;
            default:
                MainScreenBinding binding2 = (MainScreenBinding) this.target;
                boolean checked2 = binding2.seventhCheckBox.isChecked();
                MeasureMapController presenter2 = binding2.viewModel;
                if (presenter2 != null) {
                    ObservableBoolean showKadastrFlag = presenter2.showKadastrFlag;
                    if (showKadastrFlag != null) {
                        showKadastrFlag.set(checked2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
