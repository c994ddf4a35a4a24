// Stand-in for android-maps-utils (not served here): an item that a ClusterManager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();

    /** The marker's z-index, or null for the default. */
    default Float getZIndex() {
        return null;
    }
}
