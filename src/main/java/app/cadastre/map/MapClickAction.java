/*
 * Dispatches the steps after a click on a cadastral parcel, chosen by an integer case and run as a
 * no-argument Kotlin function. Cases 0, 1, 2, 4 and 6 ask the user whether to zoom, while the
 * activity is alive, each wiring Yes to a MapZoomDialogListener variant. Cases 3 and 5 start
 * loadCadastreWithToken with the stored click data. The default case routes: a logged-in user with
 * a non-negative id gets either a softfarm marker through KadastrLoadAction case 7 or case 3, and
 * anyone else gets case 5. Cases 4 and 6 are the fallbacks when a post throws.
 */
package app.cadastre.map;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import app.logging.Logger;
import app.map.AppUtils;

public final class MapClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GlobalCadInfo cadInfo;
    public final KadastrMapController host;
    public final LatLng pointA;
    public final LatLng pointB;
    public final LatLng pointC;
    public final Point screenPoint;
    public final String label;
    /**
     * Any value outside 0 to 6 runs the routing logic of the default branch.
     */
    public final int caseIndex;

    public MapClickAction(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo,
            LatLng latLng, LatLng latLng2, LatLng latLng3, Point point, String str,int _caseIndex) {
        super(0);
        this.caseIndex = _caseIndex;
        this.host = kadastrMapController;
        this.cadInfo = globalCadInfo;
        this.pointA = latLng;
        this.pointB = latLng2;
        this.pointC = latLng3;
        this.screenPoint = point;
        this.label = str;
    }
    @Override
    public final Object invoke() {
        KadastrMapController controller = this.host;
        kotlin.Unit unit2;
        switch(caseIndex) {
            case 0:
                {
                    controller = this.host;
                    unit2 = kotlin.Unit.INSTANCE;
                    // When the activity is no longer alive the dialog is skipped, and the click
                    // then has no visible effect.
                    if (controller.isActivityAlive()) {
                        // The measure view is cast to FieldMeasureActivity to serve as the dialog
                        // context, so it must be that activity or a ClassCastException follows.
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder((FieldMeasureActivity) controller.getMeasureView());
                        alertDialogBuilder.setMessage(((FieldMeasureActivity) controller.getMeasureView()).getString(R.string.kadastr_zoom_msg));
                        alertDialogBuilder.setPositiveButton(R.string.Yes,
                                new MapZoomDialogListener(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 0));
                        // No dismisses through the controller-bound DismissDialogListener; cases
                        // 0, 2, 4 and 6 use its variants 0 to 3.
                        alertDialogBuilder.setNegativeButton(R.string.No, new DismissDialogListener(controller, 0));
                        alertDialogBuilder.show();
                    }
                }
                break;
            case 1:
                {
                    controller = this.host;
                    unit2 = kotlin.Unit.INSTANCE;
                    ((FieldMeasureActivity) controller.getMeasureView()).hideLoader();
                    if (controller.isActivityAlive()) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder((FieldMeasureActivity) controller.getMeasureView());
                        alertDialogBuilder2.setMessage(((FieldMeasureActivity) controller.getMeasureView()).getString(R.string.kadastr_zoom_msg));
                        alertDialogBuilder2.setPositiveButton(R.string.Yes,
                                new MapZoomDialogListener(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 1));
                        alertDialogBuilder2.setNegativeButton(R.string.No, new app.map.DismissDialogListener());
                        alertDialogBuilder2.show();
                    }
                }
                break;
            case 2:
                {
                    controller = this.host;
                    unit2 = kotlin.Unit.INSTANCE;
                    if (controller.isActivityAlive()) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder((FieldMeasureActivity) controller.getMeasureView());
                        alertDialogBuilder.setMessage(((FieldMeasureActivity) controller.getMeasureView()).getString(R.string.kadastr_zoom_msg));
                        alertDialogBuilder.setPositiveButton(R.string.Yes,
                                new MapZoomDialogListener(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 2));
                        alertDialogBuilder.setNegativeButton(R.string.No, new DismissDialogListener(controller, 1));
                        alertDialogBuilder.show();
                    }
                }
                break;
            case 3:
                {
                    controller = this.host;
                    GlobalCadInfo cadInfo = this.cadInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(cadInfo);
                    // Cases 3 and 5 behave the same: both require a non-null cadInfo and start the
                    // token-based load with all stored click data.
                    controller.loadCadastreWithToken(cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label);
                    unit2 = kotlin.Unit.INSTANCE;
                }
                break;
            case 4:
                {
                    controller = this.host;
                    unit2 = kotlin.Unit.INSTANCE;
                    if (controller.isActivityAlive()) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder((FieldMeasureActivity) controller.getMeasureView());
                        alertDialogBuilder2.setMessage(((FieldMeasureActivity) controller.getMeasureView()).getString(R.string.kadastr_zoom_msg));
                        alertDialogBuilder2.setPositiveButton(R.string.Yes,
                                new MapZoomDialogListener(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 3));
                        alertDialogBuilder2.setNegativeButton(R.string.No, new DismissDialogListener(controller, 2));
                        alertDialogBuilder2.show();
                    }
                }
                break;
            case 5:
                {
                    controller = this.host;
                    GlobalCadInfo cadInfo2 = this.cadInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(cadInfo2);
                    controller.loadCadastreWithToken(cadInfo2, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label);
                    unit2 = kotlin.Unit.INSTANCE;
                }
                break;
            case 6:
                {
                    controller = this.host;
                    unit2 = kotlin.Unit.INSTANCE;
                    if (controller.isActivityAlive()){
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder((FieldMeasureActivity) controller.getMeasureView());
                        alertDialogBuilder2.setMessage(((FieldMeasureActivity) controller.getMeasureView()).getString(R.string.kadastr_zoom_msg));
                        alertDialogBuilder2.setPositiveButton(R.string.Yes,
                                new MapZoomDialogListener(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 4));
                        alertDialogBuilder2.setNegativeButton(R.string.No, new DismissDialogListener(controller, 3));
                        alertDialogBuilder2.show();
                    }
                }
                break;
            default:
                // The default branch first clears the info window, then routes by login state.
                GlobalCadInfo globalCadInfo = this.cadInfo;
                controller = this.host;
                unit2 = kotlin.Unit.INSTANCE;
                controller.resetInfoWindow();
                OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
                Long userId = null;
                // A user counts as logged in only when a current user with an email exists; e.g.
                // no user, or a user without email, goes straight to the case 5 post below.
                if ((currentUser != null ? currentUser.getEmail() : null) != null) {
                    OrganizationData currentUser2 = UserManager.INSTANCE.getCurrentUser();
                    if (currentUser2 != null) {
                        userId = currentUser2.getId();
                    }
                    // checkNotNull throws if the logged-in user has no id, and nothing in this
                    // branch catches it.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(userId);
                    // Negative ids are handled like guests and fall through to case 5.
                    if (userId >= 0L) {
                        try {
                            // If cadInfo is null the null check below throws, and the catch posts
                            // case 4, the zoom dialog.
                            if (controller.appSettings.isEnabled("pref_show_markers")) {
                                GlobalCadInfo cadInfo = this.cadInfo;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(cadInfo);
                                // With markers enabled and a parcel typed cad_show_softfarm, only
                                // the marker is shown through KadastrLoadAction's default branch,
                                // and the token load is skipped.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(cadInfo.getType(), "cad_show_softfarm")) {
                                    controller = this.host;
                                    AppUtils.runOnMainThread(controller, new KadastrLoadAction(controller, this.cadInfo,7));
                                    // break leaves the whole switch, so the case 5 post further
                                    // down is not reached.
                                    break;
                                }
                            }
                            controller = this.host;
                            AppUtils.runOnMainThread(controller, new MapClickAction(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 3));
                            break;
                        } catch (Exception e) {
                            Logger.log("mapClick exception 1 " + e);
                            // On failure, case 4 offers the zoom dialog instead of starting a
                            // load.
                            AppUtils.runOnMainThread(controller, new MapClickAction(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 4));
                            break;
                        }
                    }
                }
                // Reached for guests and negative ids; case 6 is the dialog fallback if posting
                // throws.
                try {
                    controller = this.host;
                    AppUtils.runOnMainThread(controller, new MapClickAction(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 5));
                } catch (Exception e2) {
                    Logger.log("mapClick exception 2 " + e2);
                    AppUtils.runOnMainThread(controller, new MapClickAction(controller, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 6));
                }
                break;
        }
        return unit2;
    }

}
