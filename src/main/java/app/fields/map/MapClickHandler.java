/*
 * Handles two kinds of event for a MeasureMapController. onMapClick deals with taps while editing.
 * onComplete deals with the result of a last-location request, and kind chooses what happens to
 * it: 1 adds a point at the fix, and any other value stores the fix and centres the map on it.
 * LocationUpdateListener.onGranted creates these handlers with kinds 1 and 2 for exactly those two
 * follow-ups.
 */
package app.fields.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;
import androidx.core.content.ContextCompat;

public final class MapClickHandler implements GoogleMap.OnMapClickListener, OnCompleteListener {
    public final int kind;
    public final MeasureMapController controller;

    @Override
    public void onMapClick(LatLng it) {
        MeasureMapController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(it, "latlng");
        // Taps outside editing mode do nothing.
        if (controller.isEditing) {
            // While draggable markers exist, a tap adds no vertex. Instead it refreshes the marker
            // icons, restyles the polygon when not in line mode, and redraws the markers. Without
            // draggable markers, the tap adds a vertex at the tapped point.
            if (controller.hasDraggableMarkers()) {
                controller.refreshMarkerIcons();
                if (!controller.isLineMode) {
                    int color = ContextCompat.getColor(AppUtils.getApplication(), 2131099775);
                    PolygonOptions options = controller.polygonOptions;
                    options.fillColor(color).zIndex(20.0F);
                    Polygon polygon = controller.polygon;
                    if (polygon != null) {
                        // The options are changed first, so a polygon drawn from them later gets
                        // the same fill; an existing polygon is also updated directly.
                        polygon.setFillColor(options.getFillColor());
                    }
                }

                controller.redrawMarkers();
                controller.updateVertexMarkers();
            } else {
                controller.addPoint(it, false);
            }

        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 1:
                {
                    MeasureMapController controller = this.controller;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Intrinsics.checkNotNullParameter(task, "it");
                    // getResult is null when no last location is known, and nothing happens then.
                    // It throws if the task failed.
                    Location it = (Location) task.getResult();
                    if (it != null) {
                        LatLng origin = new LatLng(it.getLatitude(), it.getLongitude());
                        // The same minDistance check as the cached-fix path in
                        // LocationUpdateListener, so both paths add points under the same rule.
                        if (!MeasureMapController.isPointNearPolygon(controller, origin, controller.minDistance)) {
                            controller.addPoint(origin, false);
                        }
                    }
                    return;
                }
            default:
                {
                    MeasureMapController controller = this.controller;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Intrinsics.checkNotNullParameter(task, "it");
                    Location it = (Location) task.getResult();
                    if (it != null) {
                        // Cached as lastLocation, so a later add-point request can use it without
                        // another lookup.
                        controller.lastLocation = it;
                        LatLng target = new LatLng(it.getLatitude(), it.getLongitude());
                        // Zoom in to the last known location
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(target, 15.0F);
                        controller.map.animateCamera(update);
                        LatLng position = new LatLng(it.getLatitude(), it.getLongitude());
                        // The marker is placed at the same coordinates the camera moves to.
                        controller.mapLayerHelper.showCoordinatesMarker(position);
                    }
                    return;
                }
        }
    }

    public MapClickHandler(MeasureMapController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }
}
