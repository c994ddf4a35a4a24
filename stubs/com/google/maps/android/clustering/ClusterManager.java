// Stand-in for android-maps-utils (not served here): keeps cluster items, groups them by screen distance at the camera's zoom and has its renderer put markers on the map, at once.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * cluster() runs synchronously (the library runs it on a background task and animates), so the
 * item markers are in {@link #getMarkerCollection()} as soon as it returns.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /** Items closer than this many world pixels (256 per tile) at the current zoom are grouped. */
    private static final double MAX_DISTANCE_AT_ZOOM = 100;

    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final Set<T> items = new LinkedHashSet<>();
    private ClusterRenderer<T> renderer;
    private float lastZoom = -1f;

    public ClusterManager(Context context, GoogleMap map) {
        this(context, map, new MarkerManager(map));
    }

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        this.markers = markerManager.newCollection();
        this.clusterMarkers = markerManager.newCollection();
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        this.renderer.onAdd();
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    /** Adds an item; it shows on the map at the next cluster(). */
    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items at the camera's current zoom and renders the result. */
    public void cluster() {
        lastZoom = map.getCameraPosition().zoom;
        renderer.onClustersChanged(group(lastZoom));
    }

    @Override
    public void onCameraIdle() {
        if (renderer instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) renderer).onCameraIdle();
        }
        if (map.getCameraPosition().zoom != lastZoom) cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        markerManager.onInfoWindowClick(marker);
    }

    /** Greedy distance grouping: each ungrouped item takes the ungrouped items within its box. */
    private Set<Cluster<T>> group(float zoom) {
        double span = MAX_DISTANCE_AT_ZOOM / (256.0 * Math.pow(2, zoom));
        List<T> all = new ArrayList<>(items);
        double[][] xy = new double[all.size()][];
        for (int i = 0; i < all.size(); i++) xy[i] = world(all.get(i).getPosition());
        boolean[] used = new boolean[all.size()];
        Set<Cluster<T>> result = new LinkedHashSet<>();
        for (int i = 0; i < all.size(); i++) {
            if (used[i]) continue;
            used[i] = true;
            StaticCluster<T> cluster = new StaticCluster<>(all.get(i).getPosition());
            cluster.items.add(all.get(i));
            for (int j = i + 1; j < all.size(); j++) {
                if (!used[j] && Math.abs(xy[j][0] - xy[i][0]) <= span / 2 && Math.abs(xy[j][1] - xy[i][1]) <= span / 2) {
                    used[j] = true;
                    cluster.items.add(all.get(j));
                }
            }
            result.add(cluster);
        }
        return result;
    }

    private static double[] world(LatLng p) {
        double x = (p.longitude + 180.0) / 360.0;
        double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {x, y};
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public String toString() {
            return "StaticCluster{position=" + position + ", size=" + items.size() + "}";
        }
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
