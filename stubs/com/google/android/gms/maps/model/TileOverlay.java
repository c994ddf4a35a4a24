// Stand-in for the Google Maps SDK (not served here): a tile overlay kept in memory by GoogleMap, which asks its provider for the tiles in view.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final String id;
    private final MapObjectHost host;
    private final TileProvider tileProvider;
    private float zIndex;
    private boolean visible;
    private boolean fadeIn;
    private float transparency;
    private int cacheClears;
    private volatile boolean removed;
    private final java.util.Set<String> asked = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final java.util.concurrent.atomic.AtomicInteger fetched = new java.util.concurrent.atomic.AtomicInteger();

    /** Made by GoogleMap.addTileOverlay; not for app code. */
    public TileOverlay(String id, TileOverlayOptions options, MapObjectHost host) {
        if (options.getTileProvider() == null) throw new IllegalArgumentException("no tile provider in TileOverlayOptions");
        this.id = id;
        this.host = host;
        this.tileProvider = options.getTileProvider();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.fadeIn = options.getFadeIn();
        this.transparency = options.getTransparency();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (host != null) host.removeObject(this);
    }

    public void clearTileCache() {
        cacheClears++;
        asked.clear();
    }

    /** Used by GoogleMap's tile loading: true the first time (since the cache was cleared) a tile is asked for. */
    public boolean markAsked(int x, int y, int zoom) {
        return asked.add(zoom + "/" + x + "/" + y);
    }

    /** Used by GoogleMap's tile loading: a tile came with an image. */
    public void tileFetched() {
        fetched.incrementAndGet();
    }

    /** Test hook (not in the real API): how many tiles with an image the provider gave. */
    public int getFetchedTileCount() {
        return fetched.get();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Test hook (not in the real API): the provider, so a test can ask it for a tile. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /** Stand-in accessor (not in the real API): true once remove() was called. */
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TileOverlay && ((TileOverlay) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
