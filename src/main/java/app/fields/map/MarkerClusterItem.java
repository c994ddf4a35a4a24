/*
 * Adapts a MarkerOptions to the clustering library's ClusterItem, exposing its position and an
 * empty title and snippet so the renderer can reuse the options' icon.
 */
package app.fields.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

public final class MarkerClusterItem implements ClusterItem {
    public final MarkerOptions markerOptions;
    public final LatLng position;

    public MarkerClusterItem(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;

        // The position is read once here, so later changes to the options' position are not seen
        // by getPosition.
        LatLng markerPosition = this.markerOptions.getPosition();
        position = markerPosition;
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getSnippet() {
        return "";
    }
}
