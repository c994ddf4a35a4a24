/*
 * Draws MarkerClusterItem entries on a GoogleMap through a ClusterManager, each shown with its own
 * icon centred on its position.
 */
package app.fields.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public final class MarkerClusterRenderer2 extends DefaultClusterRenderer {
    public MarkerClusterRenderer2(
            Context context,
            GoogleMap map,
            ClusterManager clusterManager
    ) {
        super(context, map, clusterManager);
    }

    @Override
    public final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        // Only MarkerClusterItem instances are expected; any other ClusterItem type throws
        // ClassCastException here.
        MarkerClusterItem markerItem = (MarkerClusterItem) item;

        markerOptions.icon(markerItem.markerOptions.getIcon());
        // Anchoring at the icon's centre puts the middle of the image on the coordinate instead of
        // the default bottom-centre point.
        markerOptions.anchor(0.5f, 0.5f);
    }

    // Markers are always drawn individually, never grouped.
    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        return false;
    }
}
