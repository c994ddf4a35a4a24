/*
 * Runs a map action for an offline-map item, chosen by the action code given at construction.
 * Codes 0 and 1 zoom the map to the item's points. Any other code hands a code-1 instance to the
 * main thread for the zoom, draws the item's outline, and shows the item's HTML info in the
 * activity. Every map access goes through the activity binding's measure controller and its map
 * controller, and each step is skipped when either of them is null.
 */
package app.lorlavan;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import app.map.AppUtils;
import app.fields.map.MeasureMapController;
import torvavio.map.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import offline.OfflineDataChildren;

public final class MeasureActionLambda extends Lambda implements Function0 {
    public final int action;
    public final FieldMeasureActivity activity;
    public final OfflineDataChildren item;

    public MeasureActionLambda(FieldMeasureActivity activity, OfflineDataChildren item, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 behave the same; code 1 is the one the default branch uses when it
        // schedules the zoom.
        switch (action) {
            case 0:
                {
                    MeasureMapController controller = this.activity.getBinding().measureController;
                    if (controller != null) {
                        MapController mapController = controller.layerPrefsHolder;
                        if (mapController != null) {
                            mapController.zoomToPoints(this.item.points);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MeasureMapController controller = this.activity.getBinding().measureController;
                    if (controller != null) {
                        MapController mapController = controller.layerPrefsHolder;
                        if (mapController != null) {
                            mapController.zoomToPoints(this.item.points);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FieldMeasureActivity fieldmeasFragment = this.activity;
                    OfflineDataChildren item = this.item;
                    // The zoom is passed as a new code-1 instance, so running it can never
                    // re-enter this default branch.
                    AppUtils.runOnMainThread(fieldmeasFragment, new MeasureActionLambda(fieldmeasFragment, item, 1));
                    MeasureMapController controller = fieldmeasFragment.getBinding().measureController;
                    if (controller != null) {
                        MapController mapController = controller.layerPrefsHolder;
                        if (mapController != null) {
                            // The outline uses the same point list that the zoom uses.
                            mapController.addOutline(item.points);
                        }
                    }
                    // The controller is read from the binding again rather than reused; if it is
                    // absent on this second read, the info is skipped.
                    MeasureMapController controller2 = fieldmeasFragment.getBinding().measureController;
                    MapController mapController;
                    String fieldinfo;
                    if (controller2 != null && (mapController = controller2.layerPrefsHolder) != null) {
                        // buildInfoHtml turns the whole item into the HTML string that is then
                        // passed to showOfflineMapInfo.
                        fieldinfo = mapController.buildInfoHtml(item);
                    } else {
                        fieldinfo = null;
                    }
                    // With no controller or map controller, fieldinfo stays null and the info is
                    // skipped, so showOfflineMapInfo never receives null.
                    if (fieldinfo != null) {
                        fieldmeasFragment.showOfflineMapInfo(fieldinfo);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
