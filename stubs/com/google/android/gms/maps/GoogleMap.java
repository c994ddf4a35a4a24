// Stand-in for the Google Maps SDK (not served here): the map model (camera, map type, markers, shapes, tile overlays, listeners) kept in memory; nothing is drawn.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectHost;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.Tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Behaves like the SDK's map for the code that drives it: camera changes apply at once, and the
 * camera listeners (move started, move, idle) run posted on the main
 * looper, as the SDK calls them after the frame. The map view is never rendered.
 *
 * TEST HOOKS (not in the real API), for tests and the start command:
 * - {@link #getLastInstance()}: the map last created (SupportMapFragment makes one per fragment).
 * - {@link #performClick(LatLng)}: a tap. A visible marker under the
 *   tap gets a marker click, else a clickable shape (polygon, polyline; top z-index first)
 *   gets its click, else the map click listener gets the LatLng.
 * - {@link #performMarkerClick(Marker)},
 *   {@link #performCameraGesture(CameraUpdate)} (a user pan/zoom, honouring UiSettings).
 * - Tile overlays: the tiles in view are asked of their providers off the main thread, as the renderer would;
 *   {@link TileOverlay#getFetchedTileCount()} counts the ones that came.
 * - {@link #setViewSize(int, int)} (the fragment's view sets it on layout; the default is the
 *   screen size), and read-only lists of the objects on the map: {@link #getMarkers()},
 *   {@link #getPolygons()}, {@link #getPolylines()},
 *   {@link #getTileOverlays()}.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private static GoogleMap lastInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Host host = new Host();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private int nextId;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    private Marker infoWindowMarker;
    private View infoWindowView;
    private boolean cameraEventPending;
    private int pendingReason;
    private final List<CancelableCallback> pendingCallbacks = new ArrayList<>();

    GoogleMap(Context context) {
        live.add(this);
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (context != null) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        if (width <= 0) width = 1080;
        if (height <= 0) height = 1920;
        lastInstance = this;
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public Projection getProjection() {
        return new Projection(camera, width, height, centerX(), centerY());
    }

    private double centerX() {
        return paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
    }

    private double centerY() {
        return paddingTop + (height - paddingTop - paddingBottom) / 2.0;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    private void applyCamera(CameraUpdate update, int reason, CancelableCallback callback) {
        if (update == null) throw new NullPointerException("CameraUpdate must not be null");
        int innerW = Math.max(0, width - paddingLeft - paddingRight);
        int innerH = Math.max(0, height - paddingTop - paddingBottom);
        CameraPosition next = update.change.apply(camera, innerW, innerH);
        camera = clampZoom(next);
        if (callback != null) pendingCallbacks.add(callback);
        if (!cameraEventPending) {
            cameraEventPending = true;
            pendingReason = reason;
            mainHandler.post(this::dispatchCameraEvents);
        }
    }

    private static CameraPosition clampZoom(CameraPosition p) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        return zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    private void dispatchCameraEvents() {
        cameraEventPending = false;
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(pendingReason);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        List<CancelableCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (CancelableCallback cb : callbacks) cb.onFinish();
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) loadTiles(overlay);
    }

    private final java.util.concurrent.ExecutorService tileLoader = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "map-tiles");
        t.setDaemon(true);
        return t;
    });

    /**
     * As the SDK's renderer does: asks the overlay's provider, off the main thread, for the tiles (x, y at the
     * camera's whole zoom) that the view shows and that it has not asked for yet (at most 64).
     */
    private void loadTiles(TileOverlay overlay) {
        if (!overlay.isVisible() || destroyed) return; // a map whose view is gone asks for no tiles
        int zoom = (int) Math.floor(camera.zoom);
        int n = 1 << zoom;
        Projection projection = getProjection();
        LatLng nw = projection.fromScreenLocation(new Point(0, 0));
        LatLng se = projection.fromScreenLocation(new Point(width, height));
        int x0 = tileX(nw.longitude, n), x1 = tileX(se.longitude, n), y0 = tileY(nw.latitude, n), y1 = tileY(se.latitude, n);
        List<int[]> wanted = new ArrayList<>();
        for (int x = x0; x <= x1 && wanted.size() < 64; x++)
            for (int y = y0; y <= y1 && wanted.size() < 64; y++)
                if (overlay.markAsked(x, y, zoom)) wanted.add(new int[] {x, y});
        for (int[] t : wanted) {
            tileLoader.execute(() -> {
                if (destroyed || overlay.isRemoved()) return;
                Tile tile = overlay.getTileProvider().getTile(t[0], t[1], zoom);
                if (tile != null && tile != TileProvider.NO_TILE && tile.data != null && tile.data.length > 0) overlay.tileFetched();
            });
        }
    }

    private volatile boolean destroyed;

    /** The map's view is gone (as in the SDK, its tiles are no longer asked for): lets the requests under way end. */
    void onDestroy() {
        live.remove(this);
        destroyed = true;
        tileLoader.shutdown();
        try {
            tileLoader.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int tileX(double lng, int n) {
        return Math.max(0, Math.min(n - 1, (int) Math.floor((lng + 180) / 360 * n)));
    }

    private static int tileY(double lat, int n) {
        double r = Math.toRadians(lat);
        return Math.max(0, Math.min(n - 1, (int) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n)));
    }

    // ---------------------------------------------------------------- map state

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        this.mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the SDK, turning the layer on needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        this.myLocationEnabled = enabled;
    }

    // ---------------------------------------------------------------- objects

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (nextId++), options, host);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + (nextId++), options, host);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + (nextId++), options, host);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay("to" + (nextId++), options, host);
        tileOverlays.add(overlay);
        loadTiles(overlay);
        return overlay;
    }

    private final class Host implements MapObjectHost {
        @Override
        public void removeObject(Object object) {
            if (object instanceof Marker) {
                markers.remove(object);
                if (object.equals(infoWindowMarker)) {
                    infoWindowMarker = null;
                    infoWindowView = null;
                }
            } else if (object instanceof Polygon) {
                polygons.remove(object);
            } else if (object instanceof Polyline) {
                polylines.remove(object);
            } else if (object instanceof TileOverlay) {
                tileOverlays.remove(object);
            }
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            if (infoWindowMarker != null && !infoWindowMarker.equals(marker)) infoWindowMarker.hideInfoWindow();
            infoWindowMarker = marker;
            infoWindowView = null;
            if (infoWindowAdapter != null) {
                View view = infoWindowAdapter.getInfoWindow(marker);
                if (view == null) view = infoWindowAdapter.getInfoContents(marker);
                infoWindowView = view;
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    // ---------------------------------------------------------------- test hooks

    /** TEST HOOK: the map created last (by SupportMapFragment), or null. */
    public static GoogleMap getLastInstance() {
        return lastInstance;
    }

    /** The maps whose view is not gone yet. */
    private static final List<GoogleMap> live = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** TEST HOOK: the views of the maps still open are gone (their tile requests end before the servers stop). */
    public static void destroyAll() {
        for (GoogleMap map : live) map.onDestroy();
    }

    /** TEST HOOK: the size in pixels of the map view (SupportMapFragment sets it on layout). */
    public void setViewSize(int width, int height) {
        if (width > 0) this.width = width;
        if (height > 0) this.height = height;
    }

    /** TEST HOOK: a tap at a geographic point; see the class comment for who gets it. */
    public void performClick(LatLng point) {
        double[] xy = getProjection().toScreen(point);
        click(xy[0], xy[1], point);
    }

    /**
     * TEST HOOK: a tap on a marker. If no listener consumes it (returns true), the SDK's default
     * follows: the camera moves to the marker and its info window opens.
     */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        if (marker.getTitle() != null || infoWindowAdapter != null) marker.showInfoWindow();
        return false;
    }

    /**
     * TEST HOOK: a user gesture moving the camera. Pan is dropped when scroll gestures are off,
     * and zoom when zoom gestures are off; the move-started reason is REASON_GESTURE.
     */
    public void performCameraGesture(CameraUpdate update) {
        CameraPosition before = camera;
        int innerW = Math.max(0, width - paddingLeft - paddingRight);
        int innerH = Math.max(0, height - paddingTop - paddingBottom);
        CameraPosition next = update.change.apply(before, innerW, innerH);
        LatLng target = uiSettings.isScrollGesturesEnabled() ? next.target : before.target;
        float zoom = uiSettings.isZoomGesturesEnabled() ? next.zoom : before.zoom;
        CameraPosition allowed = new CameraPosition(target, zoom, before.tilt, before.bearing);
        applyCamera(CameraUpdateFactory.newCameraPosition(allowed), OnCameraMoveStartedListener.REASON_GESTURE, null);
    }

    /** TEST HOOK: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** TEST HOOK: the polygons on the map. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /** TEST HOOK: the polylines on the map. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** TEST HOOK: the tile overlays on the map. */
    public List<TileOverlay> getTileOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(tileOverlays));
    }

    // ---------------------------------------------------------------- hit testing

    private void click(double x, double y, LatLng point) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            performMarkerClick(marker);
            return;
        }
        Object shape = shapeAt(x, y, point);
        if (shape instanceof Polygon) {
            if (polygonClickListener != null) polygonClickListener.onPolygonClick((Polygon) shape);
            return;
        }
        if (shape instanceof Polyline) {
            if (polylineClickListener != null) polylineClickListener.onPolylineClick((Polyline) shape);
            return;
        }
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
            infoWindowMarker = null;
            infoWindowView = null;
        }
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** The top visible marker whose icon box holds the screen point. */
    private Marker markerAt(double x, double y) {
        List<Marker> candidates = new ArrayList<>(markers);
        Collections.sort(candidates, Comparator.comparingDouble(Marker::getZIndex));
        Projection projection = getProjection();
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        for (int i = candidates.size() - 1; i >= 0; i--) {
            Marker m = candidates.get(i);
            if (!m.isVisible()) continue;
            double w = 26 * density;
            double h = 43 * density;
            BitmapDescriptor icon = m.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap();
            if (bitmap != null) {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            }
            double[] xy = projection.toScreen(m.getPosition());
            double left = xy[0] - m.getAnchorU() * w;
            double top = xy[1] - m.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) return m;
        }
        return null;
    }

    /** The top clickable, visible shape under the point. */
    private Object shapeAt(double x, double y, LatLng point) {
        Object best = null;
        float bestZ = Float.NEGATIVE_INFINITY;
        Projection projection = getProjection();
        for (Polygon p : polygons) {
            if (p.isVisible() && p.isClickable() && p.getZIndex() >= bestZ && insidePolygon(p, point)) {
                best = p;
                bestZ = p.getZIndex();
            }
        }
        for (Polyline l : polylines) {
            if (l.isVisible() && l.isClickable() && l.getZIndex() >= bestZ && nearPolyline(l, projection, x, y)) {
                best = l;
                bestZ = l.getZIndex();
            }
        }
        return best;
    }

    private static boolean insidePolygon(Polygon polygon, LatLng point) {
        if (!insideRing(polygon.getPoints(), point)) return false;
        for (List<LatLng> hole : polygon.getHoles()) {
            if (insideRing(hole, point)) return false;
        }
        return true;
    }

    /** Even-odd test in Web Mercator coordinates. */
    private static boolean insideRing(List<LatLng> ring, LatLng point) {
        int n = ring.size();
        if (n < 3) return false;
        double px = Projection.mercatorX(point.longitude);
        double py = Projection.mercatorY(point.latitude);
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double xi = Projection.mercatorX(ring.get(i).longitude);
            double yi = Projection.mercatorY(ring.get(i).latitude);
            double xj = Projection.mercatorX(ring.get(j).longitude);
            double yj = Projection.mercatorY(ring.get(j).latitude);
            if ((yi > py) != (yj > py) && px < (xj - xi) * (py - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    private static boolean nearPolyline(Polyline line, Projection projection, double x, double y) {
        List<LatLng> points = line.getPoints();
        double tolerance = Math.max(line.getWidth() / 2.0, 12.0);
        for (int i = 1; i < points.size(); i++) {
            double[] a = projection.toScreen(points.get(i - 1));
            double[] b = projection.toScreen(points.get(i));
            double dx = b[0] - a[0];
            double dy = b[1] - a[1];
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len2));
            double ex = a[0] + t * dx - x;
            double ey = a[1] + t * dy - y;
            if (Math.sqrt(ex * ex + ey * ey) <= tolerance) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- listener types

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();
    }
}
