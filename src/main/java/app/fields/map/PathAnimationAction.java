/*
 * A map action that swaps a vertex: run removes the marker at to, then adds a point at from. Both
 * calls go to the MeasureMapController held in the helper's data field.
 */
package app.fields.map;

import com.google.android.gms.maps.model.LatLng;

import app.geo.GeoMultiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PathAnimationAction implements MapAction {
    public final GeoMultiHelper controller;
    public final LatLng from;
    public final LatLng to;

    @Override
    public void run() {
        ((MeasureMapController) controller.data).removeMarkerAt(to);
        ((MeasureMapController) controller.data).addPoint(from, true);
    }

    public PathAnimationAction(GeoMultiHelper controller, LatLng from, LatLng to) {
        // Both points are rejected up front if null, so run never gets a missing point.
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.controller = controller;
        this.from = from;
        this.to = to;
    }
}
