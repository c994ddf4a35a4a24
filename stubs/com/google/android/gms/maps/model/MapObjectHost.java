// Stand-in for the Google Maps SDK (not served here): internal link from a map object back to the map that holds it (not in the real API).
package com.google.android.gms.maps.model;

public interface MapObjectHost {
    /** Drops the object (Marker, Polygon, Polyline or TileOverlay) from the map's lists. */
    void removeObject(Object object);

    /** Called by Marker.showInfoWindow: the map asks its InfoWindowAdapter for the window. */
    void onShowInfoWindow(Marker marker);
}
