package listeners;

import android.location.Location;

/** Receives one location fix (LocationHelper.getLocationWithListener). */
public interface LocationResultListener {
    void onLocation(Location location);
}
