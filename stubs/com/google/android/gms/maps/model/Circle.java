// Stand-in for the Google Maps SDK (not served here): a circle kept in memory by GoogleMap (no drawing).
package com.google.android.gms.maps.model;

public final class Circle {
    private final String id;
    private final MapObjectHost host;
    private LatLng center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;
    private boolean removed;

    /** Made by GoogleMap.addCircle; not for app code. */
    public Circle(String id, CircleOptions options, MapObjectHost host) {
        if (options.getCenter() == null) throw new IllegalArgumentException("no center in CircleOptions");
        this.id = id;
        this.host = host;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.strokeWidth = options.getStrokeWidth();
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.clickable = options.isClickable();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) host.removeObject(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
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

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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

    /** Stand-in accessor (not in the real API): true once remove() was called. */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Circle && ((Circle) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
