// Stand-in for the Google Maps SDK (not served here): a polygon kept in memory by GoogleMap (no drawing).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, there is no getId, setHoles, setStrokeColor, getStrokeWidth, setStrokeWidth,
 * setZIndex, setVisible or isGeodesic; strokeWidth and geodesic are copied in but never read back.
 */
public final class Polygon {
    private final String id;
    private final MapObjectHost host;
    private List<LatLng> points;
    private List<List<LatLng>> holes;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private Object tag;
    private boolean removed;

    /** Made by GoogleMap.addPolygon; not for app code. */
    public Polygon(String id, PolygonOptions options, MapObjectHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.holes = copyHoles(options.getHoles());
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.geodesic = options.isGeodesic();
        this.clickable = options.isClickable();
    }

    private static List<List<LatLng>> copyHoles(List<? extends List<LatLng>> holes) {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) copy.add(new ArrayList<>(hole));
        return copy;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) host.removeObject(this);
    }

    /**
     * A copy of the outline, closed as the SDK gives it: the first vertex again at the end (changing it
     * does not change the polygon; use setPoints).
     */
    public List<LatLng> getPoints() {
        List<LatLng> ring = new ArrayList<>(points);
        if (!ring.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1))) {
            ring.add(ring.get(0));
        }
        return ring;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<List<LatLng>> getHoles() {
        return copyHoles(holes);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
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

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polygon && ((Polygon) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Polygon{" + id + " " + points.size() + " points}";
    }
}
