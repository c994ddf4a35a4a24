// Stand-in for android-maps-utils (not served here): turns a ClusterManager's clusters into markers.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    /** Called when the renderer is attached to its ClusterManager. */
    void onAdd();

    /** Called when the renderer is detached from its ClusterManager. */
    void onRemove();
}
