/*
 * Adapts a MarkerOptions into a clustering item. The position is read from the options once, at
 * construction. The title is always Favorites and the snippet empty.
 */
package app.fields.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteMarkerItem implements ClusterItem
{
    public final MarkerOptions markerOptions;
    public final LatLng position;

    @Override
    public LatLng getPosition()
    {
        return position;
    }

    @Override
    public String getTitle()
    {
        return "Favorites";
    }

    @Override
    public String getSnippet()
    {
        return "";
    }

    public FavoriteMarkerItem(MarkerOptions markerOptions)
    {
        this.markerOptions = markerOptions;
        LatLng markerPosition = this.markerOptions.getPosition();
        // Throws at once if the options carry no position, so getPosition never returns null.
        Intrinsics.checkNotNullExpressionValue(markerPosition, "markerOptions.position");
        this.position = markerPosition;
    }
}
