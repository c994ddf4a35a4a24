// Stand-in for play-services-location (not served here): receives location updates one by one.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
