/*
 * Converts a listed field into a TorvaVioData record. Points, date and area are carried over. The
 * record also gets the current user's organization id or -1, a fixed zoom of 15, and a camera
 * position at the center of the points' bounding box.
 */
package app.jalvorix;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.AppComponentHolder;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A field listed for import. points must hold LatLng values, since toTorvaVioData casts each
 * one.
 */
public final class FieldItem {
    public String date = "";
    public String area = "";
    public List points = new ArrayList();

    public boolean selected;
    public Bitmap bitmap;

    public final TorvaVioData toTorvaVioData() {
        TorvaVioData torvaVioData = new TorvaVioData();
        torvaVioData.setPoints(points);
        // AppComponentHolder.provider must be set before conversion; if it isn't, this throws
        // UninitializedPropertyAccessException.
        if (AppComponentHolder.provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
        Long l;
        // A missing user and a user with no id both fall back to -1.
        if (currentUser == null || (l = currentUser.getId()) == null) {
            l = -1L;
        }
        torvaVioData.setOrgId(l);
        torvaVioData.setArea(area);
        torvaVioData.setZoom((15.0f));
        List list = points;
        Intrinsics.checkNotNullParameter(list, "polygonPointsList");
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            builder.include((LatLng) list.get(i));
        }
        // build() throws IllegalStateException when no point was included, so an empty points list
        // fails here; for points (10, 20) and (12, 24) the center is (11, 22).
        LatLngBounds build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        torvaVioData.setCameraPosition(build.getCenter());
        torvaVioData.setDate(date);
        return torvaVioData;
    }
}
