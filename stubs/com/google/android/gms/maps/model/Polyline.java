// Stand-in for the Google Maps SDK (not served here): a polyline kept in memory by GoogleMap (no drawing).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, only setPoints changes it: there is no getId, getColor, setColor, setWidth,
 * setPattern, setZIndex, setVisible or setClickable, and color and geodesic are stored but never
 * read back.
 */
public final class Polyline {
    private final String id;
    private final MapObjectHost host;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private List<PatternItem> pattern;
    private boolean removed;

    /** Made by GoogleMap.addPolyline; not for app code. */
    public Polyline(String id, PolylineOptions options, MapObjectHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.geodesic = options.isGeodesic();
        this.clickable = options.isClickable();
        this.pattern = options.getPattern() == null ? null : new ArrayList<>(options.getPattern());
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) host.removeObject(this);
    }

    /** A copy of the vertices (changing it does not change the line; use setPoints). */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public List<PatternItem> getPattern() {
        return pattern == null ? null : new ArrayList<>(pattern);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && ((Polyline) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Polyline{" + id + " " + points.size() + " points}";
    }
}
