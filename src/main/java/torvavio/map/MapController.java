/*
 * Owns one GoogleMap and the overlay lists drawn on it for the field-measuring screen, and is the
 * hub that the action classes in this package read and write. Work that touches the map is wrapped
 * in those actions and handed to AppUtils.runOnMainThread, while reloadFields hands the loading of
 * saved fields to runOnBackgroundThread. Saved fields feed polygons, markers and allPoints;
 * offline data feeds offlinePoints and a caller-owned polygon list; the outline is a single
 * separate polygon. The map field must be set before any map action runs, or those actions throw
 * UninitializedPropertyAccessException.
 */
package torvavio.map;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import di.MeasureComponent;
import di.MeasureModule;
import app.dialog.message.LoadingDialogFragment;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import injection.ComponentHolder;
import app.measure.MeasureView;
import model.MapModel;
import offline.OfflineDataChildren;
import app.map.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapController extends BaseObservable {
    /**
     * Not set by the constructor; it is assigned from outside before any map work.
     */
    public GoogleMap map;
    /**
     * Set together with boundsFittedOnce by fitCamera and FitBoundsAction; while both are true,
     * unforced fits are skipped.
     */
    public boolean boundsFitted;
    public boolean boundsFittedOnce;
    public Polygon outline;
    /**
     * Holds only the dialog from the latest showLoading(true) call, which is the one
     * showLoading(false) dismisses.
     */
    public LoadingDialogFragment loadingDialog;
    /**
     * Vertices of every saved field polygon added since the last ClearOverlaysAction variant 1.
     */
    public final ArrayList allPoints = new ArrayList<>();
    public final ArrayList polygons = new ArrayList<>();
    public final ArrayList markers = new ArrayList<>();
    public final ArrayList pendingPoints;
    /**
     * Vertices of offline polygons, reset at the start of each offline load and used by that
     * load's final camera fit.
     */
    public final ArrayList offlinePoints;
    public final MeasureView view;
    public final MapModel model;

    public MapController() {
        new ArrayList<>();
        pendingPoints = new ArrayList<>();
        offlinePoints = new ArrayList<>();
        MeasureComponent measureComponent = FieldMeasureActivity.measureComponent;
        MeasureComponent component = ComponentHolder.getMeasureComponent();
        // The view is the activity held by the injected module; a null activity throws
        // NullPointerException here.
        FieldMeasureActivity activity = ((MeasureModule) component.measureModule).activity;
        Intrinsics.checkNotNull(activity);
        this.view = activity;
        this.model = component.dataProviderProvider.get();
    }

    public static void reloadFields(MapController mapController) {
        mapController.getClass();
        // Passes false, so the load ends without a camera fit.
        AppUtils.runOnBackgroundThread(mapController, new LoadFieldsAction(mapController, false, 0));
    }

    public final void addPolygon(OfflineDataChildren offlineDataChildren, List list) {
        PolygonOptions polygonOptions = new PolygonOptions();
        // Items with no points are skipped and add nothing to the list or to offlinePoints.
        if (!offlineDataChildren.points.isEmpty()) {
            polygonOptions.getPoints().addAll(offlineDataChildren.points);
            String token = FieldsApp.userToken;
            polygonOptions.strokeColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099771));
            polygonOptions.fillColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099772));
            polygonOptions.zIndex(20.0f);
            // The polygon, its info tag and its entry in list are all created inside the
            // handed-over action.
            AppUtils.runOnMainThread(this, new AddPolygonAction(this, polygonOptions, offlineDataChildren, list));
        }
    }

    public final void showOfflineData(ArrayList offlineData, List offlineChildren, boolean z) {
        Intrinsics.checkNotNullParameter(offlineData, "offlineData");
        Intrinsics.checkNotNullParameter(offlineChildren, "offlineChildren");
        offlineData.size();
        // offlinePoints is cleared at once, but polygon removal is handed over, so apart from
        // opening the dialog this call only hands out map work.
        this.offlinePoints.clear();
        showLoading(true);
        AppUtils.runOnMainThread(this, new ClearPolygonsAction(offlineChildren, 0));
        Iterator it = offlineData.iterator();
        while (it.hasNext()) {
            addPolygon((OfflineDataChildren) it.next(), offlineChildren);
        }
        // Handed over after every addPolygon action, to fit to offlinePoints (forced when z is
        // true) and close the dialog.
        AppUtils.runOnMainThread(this, new LoadFieldsAction(this, z, 1));
    }

    public final void zoomToPoints(ArrayList points) {
        Intrinsics.checkNotNullParameter(points, "points");
        // An empty list makes LatLngBounds.Builder.build() throw IllegalStateException.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Iterator it = points.iterator();
        while (it.hasNext()) {
            builder.include((LatLng) it.next());
        }
        LatLngBounds build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(build, 50);
        Intrinsics.checkNotNullExpressionValue(newLatLngBounds, "newLatLngBounds(bounds,50)");
        // Leave the lower part of the screen free for the bottom panel
        int bottomPadding = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.45d);
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
        // The padding stays on the map for later camera moves. Example: a display 2000 pixels tall
        // gives (int) (2000 * 0.45) = 900 pixels.
        googleMap.setPadding(0, 0, 0, bottomPadding);
        GoogleMap animatedMap = this.map;
        if (animatedMap != null) {
            animatedMap.animateCamera(newLatLngBounds);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
    }

    public final void fitCamera(List list, boolean z) {
        // An empty or single-point list returns without moving the camera.
        if (list.size() < 2) {
            return;
        }
        // Once both flags are set, only a forced call (z true) moves the camera again.
        if (this.boundsFitted && this.boundsFittedOnce && !z) {
            return;
        }
        this.boundsFitted = true;
        this.boundsFittedOnce = true;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            builder.include((LatLng) list.get(i));
        }
        LatLngBounds build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(build, 50);
        Intrinsics.checkNotNullExpressionValue(newLatLngBounds, "newLatLngBounds(bounds, 50)");
        GoogleMap googleMap = this.map;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            throw null;
        }
        googleMap.animateCamera(newLatLngBounds);
    }

    public final void showLoading(boolean z) {
        if (z) {
            // Each call makes a new dialog and replaces the stored reference without dismissing
            // the previous one.
            LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
            loadingDialogFragment.setArguments(new Bundle());
            this.loadingDialog = loadingDialogFragment;
            MeasureView measureView = this.view;
            if (measureView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            loadingDialogFragment.show(((FieldMeasureActivity) measureView).getSupportFragmentManager(), "LOADING_DIALOG_OFFLINE");
            return;
        }
        // Does nothing if no dialog was ever shown.
        DialogFragment dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final String buildInfoHtml(OfflineDataChildren item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Example: name A with one attribute crop=wheat gives two div blocks, a bold resource
        // label followed by A, then bold crop followed by a colon and wheat. With no attributes
        // the result is an empty string even when a name is set.
        if (!item.attributes.isEmpty()) {
            Iterator iterator = item.attributes.entrySet().iterator();
            StringBuilder sb = new StringBuilder("<div><b>");
            MeasureView measureView = this.view;
            if (measureView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            sb.append(((FieldMeasureActivity) measureView).getString(2131886353));
            sb.append("</b> ");
            sb.append(item.name);
            sb.append("</div>");
            while (iterator.hasNext()) {
                // Keys and values are cast to String and appended unchanged, in the map's
                // iteration order.
                Map.Entry entry = (Map.Entry) iterator.next();
                sb.append("<div><b>");
                sb.append((String) entry.getKey());
                sb.append("</b>: ");
                sb.append((String) entry.getValue());
                sb.append("</div>");
            }
            String html = sb.toString();
            Intrinsics.checkNotNullExpressionValue(html, "strBuilder.toString()");
            return html;
        }
        return "";
    }

    public final void addOutline(ArrayList points) {
        Intrinsics.checkNotNullParameter(points, "points");
        // The old outline is handed over for removal even when points is empty, so an empty list
        // clears the outline without a replacement.
        AppUtils.runOnMainThread(this, new ClearOverlaysAction(this, 2));
        PolygonOptions polygonOptions = new PolygonOptions();
        if (!points.isEmpty()) {
            polygonOptions.getPoints().addAll(points);
            String token = FieldsApp.userToken;
            polygonOptions.strokeColor(ContextCompat.getColor(AppUtils.getApplication(), 2131100343));
            polygonOptions.fillColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099772));
            // z-index 25 draws the outline above the field and offline polygons at 20.
            polygonOptions.zIndex(25.0f);
            AppUtils.runOnMainThread(this, new AddOutlineAction(this, polygonOptions, 1));
        }
    }
}
