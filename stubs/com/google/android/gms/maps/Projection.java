// Stand-in for the Google Maps SDK (not served here): screen <-> LatLng with Web Mercator for one camera and view size (256*2^zoom world pixels, no tilt or bearing).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double centerX;
    private final double centerY;

    /** The camera target sits at (centerX, centerY): the centre of the view less the map padding. */
    Projection(CameraPosition camera, int width, int height, double centerX, double centerY) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public Point toScreenLocation(LatLng location) {
        double[] xy = toScreen(location);
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    double[] toScreen(LatLng location) {
        double scale = worldSize(camera.zoom);
        double dx = mercatorX(location.longitude) - mercatorX(camera.target.longitude);
        if (dx >= 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = mercatorY(location.latitude) - mercatorY(camera.target.latitude);
        return new double[] {centerX + dx * scale, centerY + dy * scale};
    }

    LatLng fromScreen(double screenX, double screenY) {
        double scale = worldSize(camera.zoom);
        double x = mercatorX(camera.target.longitude) + (screenX - centerX) / scale;
        double y = mercatorY(camera.target.latitude) + (screenY - centerY) / scale;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    /** World width in pixels at a zoom level. */
    static double worldSize(double zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    /** Longitude to world x in [0, 1). */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to world y in [0, 1], 0 at the north edge. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        double clamped = Math.max(0.0, Math.min(1.0, y));
        double n = Math.PI * (1.0 - 2.0 * clamped);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
