/*
 * Deferred clean-up and camera tasks over a MapController's shared overlay state, selected by the
 * variant passed to the constructor.
 */
package torvavio.map;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 0: fit the camera to all field points, 1: remove field polygons and markers, other: remove the outline
public final class ClearOverlaysAction extends Lambda implements Function0 {
    public final int variant;
    public final MapController mapController;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MapController controller = this.mapController;
                // Passes false, so fitCamera skips the move once a fit has already happened, and
                // also when fewer than two points were loaded.
                controller.fitCamera(controller.allPoints, false);
                return Unit.INSTANCE;
            case 1:
                MapController fieldsController = this.mapController;
                Iterator polygonIterator = fieldsController.polygons.iterator();
                // Each overlay is removed from the map before the lists are cleared; clearing
                // first would drop the only handles and leave them drawn.
                while (polygonIterator.hasNext()) {
                    ((Polygon) polygonIterator.next()).remove();
                }
                ArrayList markers = fieldsController.markers;
                Iterator markerIterator = markers.iterator();
                while (markerIterator.hasNext()) {
                    ((Marker) markerIterator.next()).remove();
                }
                fieldsController.polygons.clear();
                markers.clear();
                fieldsController.allPoints.clear();
                return Unit.INSTANCE;
            default:
                Polygon polygon = this.mapController.outline;
                // outline stays null until AddOutlineAction variant 1 first runs, so the removal
                // is skipped then; afterwards the field still refers to the removed polygon.
                if (polygon != null) {
                    polygon.remove();
                }
                return Unit.INSTANCE;
        }
    }

    public ClearOverlaysAction(MapController mapController, int variant) {
        super(0);
        this.variant = variant;
        this.mapController = mapController;
    }
}
