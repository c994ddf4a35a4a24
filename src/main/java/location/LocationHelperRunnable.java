/*
 * Runs one delayed step for a LocationHelper, using its cancel flag, its activity reference and
 * its two result outlets; any kind other than 2 only closes the dialog. The timeout path reports
 * exactly one result: to locationCallback when set, otherwise to the result listener.
 */
package location;

import android.location.Location;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import listeners.LocationResultListener;

/**
 * LocationHelper's posted tasks: kind 1 closes the location dialog; kind 2 is the location timeout
 * (unless cancelled: stop the updates, close the dialog and report "no location").
 */
public final class LocationHelperRunnable implements Runnable {
    public final LocationHelper helper;
    public final int kind;
    public final boolean withAlert;

    public LocationHelperRunnable(LocationHelper helper, int kind) {
        this(kind, helper, false);
    }

    public LocationHelperRunnable(int kind, LocationHelper helper, boolean withAlert) {
        this.kind = kind;
        this.helper = helper;
        this.withAlert = withAlert;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // A cancel flag set before the timeout fires leaves updates running and the dialog
            // open.
            if (helper.getCancel()) {
                return;
            }
            // Updates are stopped before reporting, so no late fix follows the "no location"
            // result.
            helper.stopLocationUpdates();
            dismissDialog();
            if (helper.locationCallback != null) {
                // The callback gets a new Location with no fix set, its coordinates left at zero,
                // rather than null.
                helper.locationCallback.onLocationChanged(new Location("NULL"));
            } else {
                LocationResultListener listener = helper.getListenerLocation();
                if (listener != null) {
                    listener.onLocation(null);
                }
            }
            return;
        }
        dismissDialog();
    }

    private void dismissDialog() {
        // The reference may yield null; the instanceof check below then returns early.
        FieldMeasureActivity activity = helper.getActivityRef().get();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG");
        // dismissAllowingStateLoss does not throw when the activity has already saved its state,
        // which a timeout can reach.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
