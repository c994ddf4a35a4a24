/*
 * Forwards checked-state changes of a compound button to MeasureMapController.onDirectionToggled,
 * passing the button and its new state unchanged.
 */
package app.ui.binding;

import android.widget.CompoundButton;

import app.fields.map.MeasureMapController;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public MeasureMapController presenter;

    public CheckedChangeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches make the same call, so the mode value does not alter behaviour. presenter
        // must be set first, or the call throws NullPointerException.
        switch (this.mode) {
            case 0:
                presenter.onDirectionToggled(buttonView, isChecked);
                return;
            default:
                presenter.onDirectionToggled(buttonView, isChecked);
                return;
        }
    }
}
