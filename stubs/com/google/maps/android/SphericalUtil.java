// Stand-in for android-maps-utils (not served here): spherical geometry on a sphere of radius 6371009 m (distances, offsets, lengths, areas).
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class SphericalUtil {
    static final double EARTH_RADIUS = 6371009.0;

    private SphericalUtil() {
    }

    /** The point reached going {@code distance} metres from {@code from} along {@code heading} degrees. */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double delta = distance / EARTH_RADIUS;
        double theta = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double sinLat2 = Math.sin(lat1) * Math.cos(delta) + Math.cos(lat1) * Math.sin(delta) * Math.cos(theta);
        double lat2 = Math.asin(Math.max(-1.0, Math.min(1.0, sinLat2)));
        double lng2 = lng1 + Math.atan2(Math.sin(theta) * Math.sin(delta) * Math.cos(lat1),
                Math.cos(delta) - Math.sin(lat1) * sinLat2);
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    /** Great-circle distance in metres. */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return centralAngle(from, to) * EARTH_RADIUS;
    }

    /** Length in metres of a path (the sum of its great-circle segments). */
    public static double computeLength(List<LatLng> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += computeDistanceBetween(path.get(i - 1), path.get(i));
        }
        return total;
    }

    /** Area in square metres of a closed path (the last point joins the first). */
    public static double computeArea(List<LatLng> path) {
        return Math.abs(computeSignedArea(path));
    }

    /**
     * Signed area in square metres of a closed path, measured on the side that does not contain the
     * South Pole: positive when the path runs counter-clockwise on a north-up map.
     */
    public static double computeSignedArea(List<LatLng> path) {
        return computeSignedArea(path, EARTH_RADIUS);
    }

    static double computeSignedArea(List<LatLng> path, double radius) {
        int n = path.size();
        if (n < 3) return 0;
        double excess = 0;
        LatLng prev = path.get(n - 1);
        for (LatLng p : path) {
            excess += southPoleTriangleExcess(prev, p);
            prev = p;
        }
        // The triangles' excess is counted seen from the South Pole; seen from above the map
        // (north up) a counter-clockwise path then sums negative, so the sign is turned.
        return -excess * radius * radius;
    }

    /**
     * Signed spherical excess of the triangle (South Pole, a, b): with polar distances pa, pb and
     * the longitude step C between them, tan(E/2) = t sin C / (1 + t cos C), t = tan(pa/2) tan(pb/2).
     */
    private static double southPoleTriangleExcess(LatLng a, LatLng b) {
        double ta = Math.tan((Math.PI / 2 + Math.toRadians(a.latitude)) / 2);
        double tb = Math.tan((Math.PI / 2 + Math.toRadians(b.latitude)) / 2);
        double step = Math.toRadians(b.longitude - a.longitude);
        if (step > Math.PI) step -= 2 * Math.PI;
        if (step <= -Math.PI) step += 2 * Math.PI;
        double t = ta * tb;
        return 2 * Math.atan2(t * Math.sin(step), 1 + t * Math.cos(step));
    }

    /** Angle in radians between two points seen from the earth's centre (haversine). */
    private static double centralAngle(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
