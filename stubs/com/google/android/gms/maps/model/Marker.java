// Stand-in for the Google Maps SDK (not served here): a marker kept in memory by GoogleMap (no drawing).
package com.google.android.gms.maps.model;

/**
 * Keeps every property in fields and draws nothing; unlike the SDK it has no getId, getRotation,
 * setRotation, isFlat, setFlat, setZIndex or isInfoWindowShown, and the infoWindowShown flag is
 * only written.
 */
public final class Marker {
    private final String id;
    private final MapObjectHost host;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean draggable;
    private boolean visible;
    private boolean flat;
    private float rotation;
    private float alpha;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by GoogleMap.addMarker (and MarkerManager.Collection.addMarker); not for app code. */
    public Marker(String id, MarkerOptions options, MapObjectHost host) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.id = id;
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
        this.flat = options.isFlat();
        this.rotation = options.getRotation();
        this.alpha = options.getAlpha();
        this.zIndex = options.getZIndex();
    }

    public void remove() {
        if (removed) return;
        removed = true;
        infoWindowShown = false;
        if (host != null) host.removeObject(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = latlng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in accessor (not in the real API): the icon last set. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    /** Stand-in accessor (not in the real API). */
    public float getAnchorU() {
        return anchorU;
    }

    /** Stand-in accessor (not in the real API). */
    public float getAnchorV() {
        return anchorV;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Nothing is drawn here, unlike the SDK; the flag is set and the host is told, except for a
     * removed or invisible marker.
     */
    public void showInfoWindow() {
        if (removed || !visible) return;
        infoWindowShown = true;
        if (host != null) host.onShowInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + position + (title != null ? " '" + title + "'" : "") + "}";
    }
}
