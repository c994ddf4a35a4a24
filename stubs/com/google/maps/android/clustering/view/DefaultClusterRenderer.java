// Stand-in for android-maps-utils (not served here): renders each cluster of 4+ items as one marker and other items as their own markers, at once (no animation).
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Item markers go into {@link ClusterManager#getMarkerCollection()}, cluster markers into
 * {@link ClusterManager#getClusterMarkerCollection()}. An item that stays keeps its Marker across
 * re-clustering (its position, title and snippet are refreshed); markers of items that left are
 * removed.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    /**
     * Puts clusters straight onto the ClusterManager's two marker collections. Cluster markers are
     * rebuilt on each change. An item marker is kept in itemMarkers and reused while it is still
     * in the item collection. The reverse maps let the click listeners set in onAdd find the item
     * or cluster behind a tapped marker.
     */
    private final GoogleMap map;
    private final ClusterManager<T> clusterManager;
    private final Map<T, Marker> itemMarkers = new LinkedHashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<>();
    private final Map<Cluster<T>, Marker> markersOfClusters = new HashMap<>();
    private int minClusterSize = 4;
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
    }

    @Override
    public void onAdd() {
        clusterManager.getMarkerCollection().setOnMarkerClickListener(
                marker -> itemClickListener != null && markerItems.get(marker) != null
                        && itemClickListener.onClusterItemClick(markerItems.get(marker)));
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(
                marker -> clusterClickListener != null && clusterMarkers.get(marker) != null
                        && clusterClickListener.onClusterClick(clusterMarkers.get(marker)));
    }

    /** A cluster of at least the minimum size is drawn as one marker. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= minClusterSize;
    }

    /** Sets the marker's title and snippet from the item; override to change the icon etc. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            markerOptions.title(item.getTitle());
            markerOptions.snippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        // Unlike the library, which draws an icon showing the cluster's size, this stub gives
        // every cluster the default marker icon.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    protected void onClusterItemUpdated(T item, Marker marker) {
        if (!item.getPosition().equals(marker.getPosition())) marker.setPosition(item.getPosition());
        if (item.getTitle() != null && item.getSnippet() != null) {
            marker.setTitle(item.getTitle());
            marker.setSnippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            marker.setTitle(item.getTitle());
        } else if (item.getSnippet() != null) {
            marker.setTitle(item.getSnippet());
        }
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        MarkerManager.Collection itemCollection = clusterManager.getMarkerCollection();
        MarkerManager.Collection clusterCollection = clusterManager.getClusterMarkerCollection();

        for (Marker marker : clusterMarkers.keySet()) clusterCollection.remove(marker);
        clusterMarkers.clear();
        markersOfClusters.clear();

        Map<T, Marker> keep = new LinkedHashMap<>();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterCollection.addMarker(options);
                clusterMarkers.put(marker, cluster);
                markersOfClusters.put(cluster, marker);
                onClusterRendered(cluster, marker);
                continue;
            }
            for (T item : cluster.getItems()) {
                Marker marker = itemMarkers.get(item);
                if (marker != null && itemCollection.getMarkers().contains(marker)) {
                    onClusterItemUpdated(item, marker);
                } else {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    if (item.getZIndex() != null) options.zIndex(item.getZIndex());
                    onBeforeClusterItemRendered(item, options);
                    marker = itemCollection.addMarker(options);
                    onClusterItemRendered(item, marker);
                }
                keep.put(item, marker);
            }
        }

        for (Map.Entry<T, Marker> old : itemMarkers.entrySet()) {
            if (!keep.containsKey(old.getKey())) itemCollection.remove(old.getValue());
        }
        itemMarkers.clear();
        itemMarkers.putAll(keep);
        markerItems.clear();
        for (Map.Entry<T, Marker> e : keep.entrySet()) markerItems.put(e.getValue(), e.getKey());
    }
}
