// Stand-in for the Google Maps SDK (not served here): builds camera updates (target, zoom, bounds fit).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate("newLatLng " + latLng,
                (c, w, h) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate("newLatLngZoom " + latLng + " " + zoom,
                (c, w, h) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate("newCameraPosition " + cameraPosition, (c, w, h) -> cameraPosition);
    }

    /** Fits the bounds into the map view less {@code padding} pixels on each side (bearing and tilt 0). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate("newLatLngBounds " + bounds + " " + padding,
                (c, w, h) -> fit(bounds, w, h, padding));
    }

    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
        }
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double spanX = east - west;
        if (spanX < 0) spanX += 1.0;
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double spanY = south - north;
        double usableW = Math.max(1, width - 2 * padding);
        double usableH = Math.max(1, height - 2 * padding);
        // Each world tile is 256 pixels here, where the SDK sizes the zoom-0 world at 256 dp. At
        // density 2, a whole-world fit into 512 pixels gives zoom 1 here, but zoom 0 in the SDK.
        double zoomX = spanX > 0 ? log2(usableW / (256.0 * spanX)) : Double.POSITIVE_INFINITY;
        double zoomY = spanY > 0 ? log2(usableH / (256.0 * spanY)) : Double.POSITIVE_INFINITY;
        double zoom = Math.min(zoomX, zoomY);
        if (Double.isInfinite(zoom)) zoom = GoogleMap.MAX_ZOOM;
        double centerX = west + spanX / 2.0;
        if (centerX >= 1.0) centerX -= 1.0;
        double centerY = (north + south) / 2.0;
        LatLng target = new LatLng(Projection.latitudeOf(centerY), Projection.longitudeOf(centerX));
        return new CameraPosition(target, (float) zoom, 0f, 0f);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2.0);
    }
}
