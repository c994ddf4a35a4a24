/*
 * One-argument Kotlin callback that receives a parcel lookup result and posts the next step
 * through runOnMainThread. A result carrying a cadastral number goes to KadastrSaveAction together
 * with the originally clicked parcel, label and group name. A null result, or one without a
 * number, falls back to MapClickAction case 2, which offers the zoom dialog with the stored click
 * points.
 */
package app.cadastre.map;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import app.map.AppUtils;

public final class KadastrResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LatLng pointB;
    public final LatLng pointC;
    public final GlobalCadInfo cadInfo;
    public final KadastrMapController host;
    public final String groupName;
    public final String label;
    public final LatLng pointA;
    public final Point screenPoint;

    /**
     * label later becomes the annotation set on the result in KadastrSaveAction, and groupName is
     * passed on to loadNgoInfo, so the two strings must arrive in this order.
     */
    public KadastrResultHandler(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo, String str, String str2,
                                LatLng latLng, LatLng latLng2, LatLng latLng3, Point point) {
        super(1);
        this.host = kadastrMapController;
        this.cadInfo = globalCadInfo;
        this.label = str;
        this.groupName = str2;
        this.pointA = latLng;
        this.pointB = latLng2;
        this.pointC = latLng3;
        this.screenPoint = point;
    }
    @Override
    public final Object invoke(Object obj) {
        // The cast accepts null, and both a null result and a result with a null number take the
        // fallback branch.
        GlobalCadInfo globalCadInfo = (GlobalCadInfo) obj;
        String cadastralNumber = globalCadInfo != null ? globalCadInfo.getCadastralNumber() : null;
        if (cadastralNumber != null) {
            GlobalCadInfo globalCadInfo2 = this.cadInfo;
            KadastrMapController kadastrMapController = this.host;
            AppUtils.runOnMainThread(kadastrMapController,
                    new KadastrSaveAction(globalCadInfo2, globalCadInfo, kadastrMapController, this.label, this.groupName));
        } else {
            KadastrMapController host = this.host;
            GlobalCadInfo cadInfo = this.cadInfo;
            LatLng pointA = this.pointA;
            LatLng pointB = this.pointB;
            LatLng pointC = this.pointC;
            Point screenPoint = this.screenPoint;
            String label = this.label;
            AppUtils.runOnMainThread(host, new MapClickAction(host, cadInfo, pointA, pointB, pointC,screenPoint, label, 2));
        }
        return kotlin.Unit.INSTANCE;
    }

}
