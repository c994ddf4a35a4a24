/*
 * Handles a dialog button that leads to KadastrMapController.requestKadastrDescription for a map
 * location. onClick closes the dialog, requires the controller's GoogleMap to be initialized, and
 * then passes the stored GlobalCadInfo, click LatLng, south-west and north-east corners, screen
 * Point and text to the request. The constructor only stores its arguments, and all checks happen
 * at click time. The switch holds two forms of the same work, which differ in when GlobalCadInfo
 * is null-checked relative to closing the dialog.
 */
package app.cadastre.map;

import android.content.DialogInterface;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MapZoomDialogListener implements DialogInterface.OnClickListener {
    /**
     * actionId 0, 1 and 2 select the first form, and 3 and every other value select the second.
     */
    public final int actionId;
    public final KadastrMapController controller;
    public final GlobalCadInfo globalCadInfo;
    public final LatLng latLng;
    /**
     * Filled from the constructor's second and third LatLng arguments, in that order. Nothing here
     * checks that the two corners form valid bounds.
     */
    public final LatLng southWest;
    public final LatLng northEast;
    /**
     * point and text are never null-checked and reach requestKadastrDescription exactly as stored,
     * null included.
     */
    public final Point point;
    public final String text;

    public MapZoomDialogListener(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo, LatLng latLng, LatLng latLng2, LatLng latLng3, Point point, String str, int i) {
        this.actionId = i;
        this.controller = kadastrMapController;
        this.globalCadInfo = globalCadInfo;
        this.latLng = latLng;
        this.southWest = latLng2;
        this.northEast = latLng3;
        this.point = point;
        this.text = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                KadastrMapController kadastrMapController = this.controller;
                // In this form every non-null check, including the one on globalCadInfo, runs
                // before dismiss, so a null field throws a NullPointerException while the dialog
                // is still open.
                Intrinsics.checkNotNullParameter(kadastrMapController, "this$0");
                GlobalCadInfo globalCadInfo = this.globalCadInfo;
                Intrinsics.checkNotNullParameter(globalCadInfo, "$globalCadInfo");
                LatLng latLng = this.latLng;
                Intrinsics.checkNotNullParameter(latLng, "$latLng");
                LatLng latLng2 = this.southWest;
                Intrinsics.checkNotNullParameter(latLng2, "$southWest");
                LatLng latLng3 = this.northEast;
                Intrinsics.checkNotNullParameter(latLng3, "$northEast");
                Point point = this.point;
                String str = this.text;
                // The dialog is closed before the map check and the request, so it is gone even if
                // either of those throws.
                dialogInterface.dismiss();
                GoogleMap map = kadastrMapController.map;
                // map is a late-initialized property on the controller. If the click comes before
                // it is set, UninitializedPropertyAccessException is thrown and no request is
                // made.
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                float f = map.getCameraPosition().zoom;
                // The arguments keep the constructor's order: info, click point, south-west,
                // north-east, screen point, text.
                kadastrMapController.requestKadastrDescription(globalCadInfo, latLng, latLng2, latLng3, point, str);
                return;
            case 1:
                KadastrMapController kadastrMapController2 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController2, "this$0");
                GlobalCadInfo globalCadInfo2 = this.globalCadInfo;
                Intrinsics.checkNotNullParameter(globalCadInfo2, "$globalCadInfo");
                LatLng latLng4 = this.latLng;
                Intrinsics.checkNotNullParameter(latLng4, "$latLng");
                LatLng latLng5 = this.southWest;
                Intrinsics.checkNotNullParameter(latLng5, "$southWest");
                LatLng latLng6 = this.northEast;
                Intrinsics.checkNotNullParameter(latLng6, "$northEast");
                Point point2 = this.point;
                String str2 = this.text;
                dialogInterface.dismiss();
                GoogleMap map2 = kadastrMapController2.map;
                if (map2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                float f2 = map2.getCameraPosition().zoom;
                kadastrMapController2.requestKadastrDescription(globalCadInfo2, latLng4, latLng5, latLng6, point2, str2);
                return;
            case 2:
                KadastrMapController kadastrMapController3 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController3, "this$0");
                GlobalCadInfo globalCadInfo3 = this.globalCadInfo;
                Intrinsics.checkNotNullParameter(globalCadInfo3, "$globalCadInfo");
                LatLng latLng7 = this.latLng;
                Intrinsics.checkNotNullParameter(latLng7, "$latLng");
                LatLng latLng8 = this.southWest;
                Intrinsics.checkNotNullParameter(latLng8, "$southWest");
                LatLng latLng9 = this.northEast;
                Intrinsics.checkNotNullParameter(latLng9, "$northEast");
                Point point3 = this.point;
                String str3 = this.text;
                dialogInterface.dismiss();
                GoogleMap map3 = kadastrMapController3.map;
                if (map3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                float f3 = map3.getCameraPosition().zoom;
                kadastrMapController3.requestKadastrDescription(globalCadInfo3, latLng7, latLng8, latLng9, point3, str3);
                return;
            case 3:
                KadastrMapController kadastrMapController4 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController4, "this$0");
                LatLng latLng10 = this.latLng;
                Intrinsics.checkNotNullParameter(latLng10, "$latLng");
                LatLng latLng11 = this.southWest;
                // This form names $latLngSouthWest and $latLngNorthEast in its exception messages,
                // but the checks themselves are the same.
                Intrinsics.checkNotNullParameter(latLng11, "$latLngSouthWest");
                LatLng latLng12 = this.northEast;
                Intrinsics.checkNotNullParameter(latLng12, "$latLngNorthEast");
                Point point4 = this.point;
                String str4 = this.text;
                dialogInterface.dismiss();
                GlobalCadInfo globalCadInfo4 = this.globalCadInfo;
                // Here globalCadInfo is checked only after dismiss, with checkNotNull. A null
                // value therefore closes the dialog first and then throws NullPointerException,
                // which skips the map check and the request.
                Intrinsics.checkNotNull(globalCadInfo4);
                GoogleMap map4 = kadastrMapController4.map;
                if (map4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                float f4 = map4.getCameraPosition().zoom;
                kadastrMapController4.requestKadastrDescription(globalCadInfo4, latLng10, latLng11, latLng12, point4, str4);
                return;
            // Any actionId other than 0 to 3 lands here and repeats case 3.
            default:
                KadastrMapController kadastrMapController5 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController5, "this$0");
                LatLng latLng13 = this.latLng;
                Intrinsics.checkNotNullParameter(latLng13, "$latLng");
                LatLng latLng14 = this.southWest;
                Intrinsics.checkNotNullParameter(latLng14, "$latLngSouthWest");
                LatLng latLng15 = this.northEast;
                Intrinsics.checkNotNullParameter(latLng15, "$latLngNorthEast");
                Point point5 = this.point;
                String str5 = this.text;
                dialogInterface.dismiss();
                GlobalCadInfo globalCadInfo5 = this.globalCadInfo;
                Intrinsics.checkNotNull(globalCadInfo5);
                GoogleMap map5 = kadastrMapController5.map;
                if (map5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                float f5 = map5.getCameraPosition().zoom;
                kadastrMapController5.requestKadastrDescription(globalCadInfo5, latLng13, latLng14, latLng15, point5, str5);
                return;
        }
    }
}
