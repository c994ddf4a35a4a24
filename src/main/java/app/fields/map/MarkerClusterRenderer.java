/*
 * Renders FavoriteMarkerItem entries without ever grouping them. shouldRenderAsCluster returns
 * false for every cluster, so each item is drawn as its own marker. Each marker takes the icon
 * from the item's original options and is centred on its position.
 */
package app.fields.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerClusterRenderer extends DefaultClusterRenderer<FavoriteMarkerItem> {
    @Override
    public boolean shouldRenderAsCluster(Cluster cluster)
    {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        return false;
    }

    @Override
    public void onBeforeClusterItemRendered(FavoriteMarkerItem item, MarkerOptions markerOptions)
    {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(markerOptions, "markerOptions");
        // Only the icon and a centred anchor are copied; the other properties of the original
        // options are not carried over.
        markerOptions.icon(item.markerOptions.getIcon()).anchor(0.5F, 0.5F);
    }

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<FavoriteMarkerItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
