/*
 * Routes clicks from map-screen views to a MeasureMapController. The action number fixed at
 * construction decides which controller call a click makes. Numbers 14 to 26 make the same calls
 * as 0 to 12. Number 13, and every number outside 0 to 26, hides the login view. presenter has to
 * be assigned before a click arrives, because every case except 2 and 16 dereferences it.
 */
package app.ui.binding;

import android.view.View;

import app.fields.map.MeasureMapController;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed selector for onClick. Any int is accepted, and values outside 0 to 26 fall to the
     * default branch.
     */
    public final int action;
    /**
     * Mutable target of the click calls, left null by the constructor. It must be set before the
     * first click, or the cases that use it throw NullPointerException.
     */
    public MeasureMapController presenter;

    public ActionClickListener(int mode) {
        this.action = mode;
    }

    @Override
    public final void onClick(View view) {
        // Example: action 19 runs the same save-then-stop pair as 5. Action 40 lands in default
        // and clears loginVisible, just as 13 does.
        switch (this.action) {
            case 0:
                this.presenter.openKmlFile(view);
                return;
            case 1:
                this.presenter.startLoginSoftFarm(view);
                return;
            case 2:
                // Static call, so this case works even while presenter is still null.
                MeasureMapController.openGpsSettings(view);
                return;
            case 3:
                this.presenter.requestLocationPermissionWithCallback(view);
                return;
            case 4:
                this.presenter.startLoginKadastr(view);
                return;
            case 5: {
                // Saving comes first, while editing is still active. stopEditing runs only after
                // saveMeasurement returns normally, so a throwing save leaves editing on.
                MeasureMapController presenter = this.presenter;
                presenter.saveMeasurement();
                presenter.stopEditing();
                return;
            }
            case 6:
                this.presenter.onLocationButtonClick(view);
                return;
            case 7:
                this.presenter.onMapLockClick2(view);
                return;
            case 8:
                this.presenter.onModeButtonClick(view);
                return;
            case 9:
                this.presenter.showCorrectionDialog(view);
                return;
            case 10:
                this.presenter.onMapTypeSelected(view);
                return;
            case 11: {
                MeasureMapController presenter = this.presenter;
                // The line-mode flag is set before startEditing runs, so that call already sees it
                // as true. The FAB menu is closed in between.
                presenter.isLineMode = true;
                MeasureMapController.closeFabMenu(view);
                presenter.startEditing();
                return;
            }
            case 12:
                this.presenter.showLayerMenu(view);
                return;
            case 13:
                // Only hides the login view and ignores the clicked view.
                this.presenter.loginVisible.set(false);
                return;
            case 14:
                this.presenter.openKmlFile(view);
                return;
            case 15:
                this.presenter.startLoginSoftFarm(view);
                return;
            case 16:
                MeasureMapController.openGpsSettings(view);
                return;
            case 17:
                this.presenter.requestLocationPermissionWithCallback(view);
                return;
            case 18:
                this.presenter.startLoginKadastr(view);
                return;
            case 19: {
                MeasureMapController presenter = this.presenter;
                presenter.saveMeasurement();
                presenter.stopEditing();
                return;
            }
            case 20:
                this.presenter.onLocationButtonClick(view);
                return;
            case 21:
                this.presenter.onMapLockClick2(view);
                return;
            case 22:
                this.presenter.onModeButtonClick(view);
                return;
            case 23:
                this.presenter.showCorrectionDialog(view);
                return;
            case 24:
                this.presenter.onMapTypeSelected(view);
                return;
            case 25: {
                MeasureMapController presenter = this.presenter;
                presenter.isLineMode = true;
                MeasureMapController.closeFabMenu(view);
                presenter.startEditing();
                return;
            }
            case 26:
                this.presenter.showLayerMenu(view);
                return;
            default:
                // Reached by 27 and above and by negative numbers too.
                this.presenter.loginVisible.set(false);
                return;
        }
    }
}
