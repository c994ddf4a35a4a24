package location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/**
 * Fused-location listener of LocationHelper: keeps the last fix, hands it to the helper's listener,
 * and in one-shot mode stops the updates after the first fix.
 */
public final class FusedLocationCallback implements LocationListener {
    public final LocationHelper helper;
    public final Boolean isOneShot;

    public FusedLocationCallback(LocationHelper helper, Boolean isOneShot) {
        this.helper = helper;
        this.isOneShot = isOneShot;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.setLastLocation(location);
        if (Boolean.TRUE.equals(isOneShot)) {
            // The fix arrived: the timeout must not fire any more.
            helper.cancelRequests();
            helper.stopLocationUpdates();
        }
        listeners.LocationResultListener listener = helper.getListenerLocation();
        if (listener != null) {
            listener.onLocation(location);
        }
    }
}
