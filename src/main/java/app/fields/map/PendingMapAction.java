/*
 * A map action with two forms, set by the constructor used. The point form's run removes the
 * marker at that point. The list form's run replaces the polygon draft: it clears the draft, adds
 * every saved vertex, redraws, and then recomputes area and perimeter.
 */
package app.fields.map;

import com.google.android.gms.maps.model.LatLng;

import app.geo.GeoMultiHelper;

import java.util.ArrayList;
import java.util.List;

public final class PendingMapAction implements MapAction {
    public final int type;
    public final GeoMultiHelper mapController;
    public final Object payload;

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((MeasureMapController) mapController.data).removeMarkerAt((LatLng) payload);
                break;

            default:
                MeasureMapController controller = (MeasureMapController) mapController.data;
                controller.clearPolygonDraft();
                // The draft must be cleared before this, or the saved vertices would be added
                // after the old ones.
                controller.polygonOptions.addAll((ArrayList<LatLng>) payload);
                // Redraw and measurement come after the options hold the restored vertices, so
                // both see the new shape.
                controller.redrawPolygonOrLine();
                controller.updateAreaAndPerimeter();
                break;
        }
    }

    public PendingMapAction(GeoMultiHelper mapController, LatLng point) {
        this.type = 0;
        this.mapController = mapController;
        payload = point;
    }

    public PendingMapAction(GeoMultiHelper mapController, List<LatLng> newVertices) {
        this.type = 1;
        this.mapController = mapController;
        // The list is copied, so later changes to the caller's list do not alter what run
        // restores.
        payload = new ArrayList<>(newVertices);
    }
}
