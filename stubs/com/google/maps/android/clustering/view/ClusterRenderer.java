// Stand-in for android-maps-utils (not served here): turns a ClusterManager's clusters into markers.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** Called when the renderer is attached to its ClusterManager. */
    void onAdd();
}
