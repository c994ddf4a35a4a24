/*
 * Carries three deferred map tasks that share four untyped slots, whose meaning depends on which
 * constructor set the variant. Variant 0 draws one offline-data polygon, makes it clickable with
 * an HTML info tag, and records it in the caller's list and in offlinePoints for a later camera
 * fit. Variant 1 places a field label marker and hands it back through a Ref. Variant 2 replays
 * the MapController.showOfflineData sequence on the controller reached through the activity's
 * binding, ending with a callback action instead of a camera fit.
 */
package torvavio.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import app.fields.map.MeasureMapController;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import offline.OfflineDataChildren;
import app.ui.ActionRunner;
import app.map.AppUtils;

// 0: add an offline polygon, 1: add a field label marker, 2: show offline data from the activity
public final class AddPolygonAction extends Lambda implements Function0 {
    public final int variant;
    /**
     * Role by variant: 0 polygon options, 1 marker reference, 2 list of offline items.
     */
    public final Object first;
    /**
     * Role by variant: 0 offline item, 1 GoogleMap, 2 callback to run when loading ends.
     */
    public final Object second;
    /**
     * Role by variant: 0 list collecting added polygons, 1 MarkerOptions, 2 list of polygons to
     * clear and refill.
     */
    public final Object third;
    /**
     * MapController for variants 0 and 1, FieldMeasureActivity for variant 2.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MapController controller = (MapController) this.owner;
                GoogleMap googleMap = controller.map;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                PolygonOptions polygonOptions = (PolygonOptions) this.first;
                Polygon addPolygon = googleMap.addPolygon(polygonOptions);
                Intrinsics.checkNotNullExpressionValue(addPolygon, "map.addPolygon(polOptions)");
                addPolygon.setClickable(true);
                // The tag is the HTML from buildInfoHtml, or an empty string when the item has no
                // attributes.
                addPolygon.setTag(controller.buildInfoHtml((OfflineDataChildren) this.second));
                ((List) this.third).add(addPolygon);
                List<LatLng> points = polygonOptions.getPoints();
                Intrinsics.checkNotNullExpressionValue(points, "polOptions.points");
                controller.offlinePoints.addAll(points);
                return Unit.INSTANCE;
            case 1:
                MarkerOptions markerOptions = (MarkerOptions) this.third;
                Marker addMarker = ((GoogleMap) this.second).addMarker(markerOptions);
                ((Ref.ObjectRef) this.first).element = addMarker;
                if (addMarker != null) {
                    ((MapController) this.owner).markers.add(addMarker);
                }
                return Unit.INSTANCE;
            default:
                MeasureMapController measureMapController = ((FieldMeasureActivity) this.owner).getBinding().measureController;
                // If the binding has no measure controller, or that controller has no
                // layerPrefsHolder, this variant does nothing and no loading dialog appears.
                if (measureMapController != null) {
                    MapController offlineController = measureMapController.layerPrefsHolder;
                    if (offlineController != null) {
                        ArrayList offlineData = (ArrayList) this.first;
                        Intrinsics.checkNotNullParameter(offlineData, "offlineData");
                        List offlineChildren = (List) this.third;
                        Intrinsics.checkNotNullParameter(offlineChildren, "offlineChildren");
                        Function0 function0 = (Function0) this.second;
                        offlineData.size();
                        // Same order as showOfflineData: reset the points, show the dialog, hand
                        // over removal of the old polygons, then hand over each new one.
                        offlineController.offlinePoints.clear();
                        offlineController.showLoading(true);
                        AppUtils.runOnMainThread(offlineController, new ClearPolygonsAction(offlineChildren, 1));
                        Iterator it = offlineData.iterator();
                        while (it.hasNext()) {
                            offlineController.addPolygon((OfflineDataChildren) it.next(), offlineChildren);
                        }
                        AppUtils.runOnMainThread(offlineController, new ActionRunner(6, offlineController, function0));
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public AddPolygonAction(Ref.ObjectRef markerRef, GoogleMap map, MarkerOptions options, MapController mapController) {
        super(0);
        this.variant = 1;
        this.first = markerRef;
        this.second = map;
        this.third = options;
        this.owner = mapController;
    }

    public AddPolygonAction(MapController mapController, PolygonOptions options, OfflineDataChildren item, List list) {
        super(0);
        this.variant = 0;
        this.owner = mapController;
        this.first = options;
        this.second = item;
        this.third = list;
    }

    public AddPolygonAction(FieldMeasureActivity activity, ArrayList offlineData, List offlineChildren, Function0 onLoaded) {
        super(0);
        this.variant = 2;
        this.owner = activity;
        this.first = offlineData;
        this.third = offlineChildren;
        this.second = onLoaded;
    }
}
