/*
 * Adds one prepared polygon to the controller's GoogleMap as a deferred no-argument action, built
 * by MapController and LoadFieldsAction and handed to AppUtils.runOnMainThread. Variant 0 records
 * the polygon and its vertices in the controller's shared lists, so ClearOverlaysAction can later
 * remove it and fit the camera to it. Any other variant stores it as the single outline, which
 * ClearOverlaysAction's default variant removes.
 */
package torvavio.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 0: add a saved field polygon, other: add the outline polygon
public final class AddOutlineAction extends Lambda implements Function0 {
    public final int variant;
    public final MapController mapController;
    public final PolygonOptions options;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MapController controller = this.mapController;
                GoogleMap googleMap = controller.map;
                // The map field is set outside this class; if it is still null, the action throws
                // UninitializedPropertyAccessException and adds nothing.
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                PolygonOptions polygonOptions = this.options;
                Polygon addPolygon = googleMap.addPolygon(polygonOptions);
                Intrinsics.checkNotNullExpressionValue(addPolygon, "map.addPolygon(polOptions)");
                // Keeping the handle lets ClearOverlaysAction variant 1 remove this polygon from
                // the map later.
                controller.polygons.add(addPolygon);
                List<LatLng> points = polygonOptions.getPoints();
                Intrinsics.checkNotNullExpressionValue(points, "polOptions.points");
                // ClearOverlaysAction variant 1 empties allPoints on each reload, so later fits
                // take only the fields loaded since.
                controller.allPoints.addAll(points);
                return Unit.INSTANCE;
            default:
                MapController outlineController = this.mapController;
                GoogleMap outlineMap = outlineController.map;
                if (outlineMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                // Overwrites the previous reference; MapController.addOutline hands the removal of
                // the old outline over first.
                outlineController.outline = outlineMap.addPolygon(this.options);
                return Unit.INSTANCE;
        }
    }

    public AddOutlineAction(MapController mapController, PolygonOptions polygonOptions, int i) {
        super(0);
        this.variant = i;
        this.mapController = mapController;
        this.options = polygonOptions;
    }
}
