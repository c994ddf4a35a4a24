/*
 * Runs three unrelated deferred tasks chosen by the variant, sharing one target and one flag.
 * Variant 0, started by MapController.reloadFields, reads every saved field and its points from
 * the fields database. It then hands removal of the old field overlays to the main thread,
 * followed by one polygon per field and one label marker per titled field, and can end with a
 * camera fit. Variant 1 ends MapController.showOfflineData by fitting to the offline points and
 * dismissing the loading dialog. Variant 2 shuts down location work on a LocationHelper.
 */
package torvavio.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.MapPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import location.LocationHelper;
import location.LocationHelperRunnable;
import app.measure.MeasureView;
import measure.MeasuredArea;
import model.MapModel;
import app.map.AppUtils;

// 0: load saved fields onto the map, 1: fit camera after offline data, 2: location helper shutdown
public final class LoadFieldsAction extends Lambda implements Function0 {
    public final int variant;
    /**
     * MapController for variants 0 and 1, LocationHelper for variant 2.
     */
    public final Object target;
    /**
     * Variant 0: fit the camera after loading; variant 1: force the fit past the already-fitted
     * guard; variant 2: also post the helper runnable and stop location updates.
     */
    public final boolean fitOnFullLoad;

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean z = this.fitOnFullLoad;
        Object target = this.target;
        switch (i) {
            case 0:
                MapController mapController = (MapController) target;
                MapModel mapModel = mapController.model;
                // The model must be set; otherwise the action throws before touching the database.
                if (mapModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
                    throw null;
                }
                String token = FieldsApp.userToken;
                FieldsDao fieldsDao = AppUtils.getApplication().getFieldsDataBase().fieldsDao();
                List<TorvaVioData> listAllSavedFields = fieldsDao.getListAllSavedFields();
                // Fields without a uId keep whatever points they already had; the others get their
                // stored points converted to LatLng in stored order.
                for (TorvaVioData torvaVioData : listAllSavedFields) {
                    Number uId = torvaVioData.getUId();
                    if (uId != null) {
                        Iterable<MapPoint> pointsForField = (Iterable<MapPoint>) fieldsDao.getPointsForField(uId.longValue());
                        // collectionSizeOrDefault gives the size when the Iterable is a Collection
                        // and 10 otherwise, used only as the starting capacity.
                        ArrayList latLngs = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pointsForField, 10));
                        Iterator<MapPoint> it = pointsForField.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                latLngs.add(it.next().getLatLng());
                            } else {
                                torvaVioData.setPoints(latLngs);
                                break;
                            }
                        }
                    }
                }
                ArrayList fields = new ArrayList();
                Iterator<TorvaVioData> fieldIterator = listAllSavedFields.iterator();
                while (fieldIterator.hasNext()) {
                    fields.add(fieldIterator.next());
                }
                // Handed to runOnMainThread before any add action for this load, so the removal of
                // polygons and markers and the reset of allPoints are submitted first.
                AppUtils.runOnMainThread(mapController, new ClearOverlaysAction(mapController, 1));
                Iterator areaIterator = fields.iterator();
                while (areaIterator.hasNext()) {
                    // Each saved field is read through MeasuredArea; fields with null or empty
                    // coordinates get neither a polygon nor a label.
                    MeasuredArea measuredArea = (MeasuredArea) areaIterator.next();
                    PolygonOptions polygonOptions = new PolygonOptions();
                    if (measuredArea.getCoordinates() != null) {
                        List coordinates = measuredArea.getCoordinates();
                        Integer valueOf = coordinates != null ? Integer.valueOf(coordinates.size()) : null;
                        Intrinsics.checkNotNull(valueOf);
                        if (valueOf.intValue() > 0) {
                            List<LatLng> polygonPoints = polygonOptions.getPoints();
                            List areaCoordinates = measuredArea.getCoordinates();
                            Intrinsics.checkNotNull(areaCoordinates);
                            polygonPoints.addAll(areaCoordinates);
                            String fieldToken = FieldsApp.userToken;
                            polygonOptions.strokeColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099771));
                            polygonOptions.fillColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099772));
                            // Same colours and z-index 20 as the offline polygons from
                            // MapController.addPolygon, below the outline at 25.
                            polygonOptions.zIndex(20.0f);
                            AppUtils.runOnMainThread(mapController, new AddOutlineAction(mapController, polygonOptions, 0));
                            // Untitled fields get a polygon only; getTitle() must return non-null
                            // here because length() is called on it.
                            if (measuredArea.getTitle().length() > 0) {
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                List<LatLng> points = polygonOptions.getPoints();
                                Intrinsics.checkNotNullExpressionValue(points, "polOptions.points");
                                int size = points.size();
                                for (int index = 0; index < size; index++) {
                                    builder.include(points.get(index));
                                }
                                LatLngBounds build = builder.build();
                                Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
                                // The label sits at the centre of the polygon's bounding box,
                                // which for a concave shape can fall outside the polygon.
                                LatLng center = build.getCenter();
                                MeasureView measureView = mapController.view;
                                if (measureView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                                FieldMeasureActivity torvaVioActivity = (FieldMeasureActivity) measureView;
                                GoogleMap googleMap = mapController.map;
                                if (googleMap == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("map");
                                    throw null;
                                }
                                String title = measuredArea.getTitle();
                                String areaValue = measuredArea.getAreaValue();
                                Ref.ObjectRef markerRef = new Ref.ObjectRef();
                                if (center != null && title != null) {
                                    // A non-empty area value gets a space and a string resource
                                    // appended; a null or empty value stays as it is.
                                    if ((areaValue != null ? areaValue.length() : 0) > 0) {
                                        areaValue = areaValue + " " + torvaVioActivity.getString(2131886365);
                                    }
                                    // The label bitmap is sized by the longer of the two lines
                                    TextView textView = new TextView(torvaVioActivity);
                                    String text;
                                    // Ties go to areaValue. It cannot be null in the else branch:
                                    // the title is non-empty here, so a null areaValue (length 0)
                                    // loses to the title. Example: title length 5 and areaValue
                                    // length 9 measure areaValue.
                                    if (title.length() > (areaValue != null ? areaValue.length() : 0)) {
                                        text = title;
                                    } else {
                                        Intrinsics.checkNotNull(areaValue);
                                        text = areaValue;
                                    }
                                    textView.setText(text);
                                    textView.setTextSize(16);
                                    Paint paint = textView.getPaint();
                                    Rect rect = new Rect();
                                    // Measures the chosen text at 16sp; textView.length() equals
                                    // text.length() after setText.
                                    paint.getTextBounds(text, 0, textView.length(), rect);
                                    paint.setTextAlign(Paint.Align.CENTER);
                                    // Width adds 10 pixels of padding per side, and the height
                                    // doubles one padded line to fit two lines. Example: text
                                    // bounds of 120x30 give a 140x100 bitmap.
                                    Bitmap createBitmap = Bitmap.createBitmap(rect.width() + 20, (rect.height() + 20) * 2, Bitmap.Config.ARGB_8888);
                                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(boundsText.\u2026 2 * padding) * 2 , conf)");
                                    Canvas canvas = new Canvas(createBitmap);
                                    Resources resources = AppUtils.getApplication().getResources();
                                    // Background comes from a colour resource, or 0 (fully
                                    // transparent) if resources are null.
                                    canvas.drawColor(resources != null ? resources.getColor(2131099773) : 0);
                                    // MEASURED_STATE_MASK is 0xFF000000, used here as an opaque
                                    // black text colour.
                                    paint.setColor(ViewCompat.MEASURED_STATE_MASK);
                                    float width = canvas.getWidth() / 2.0f;
                                    // rect.top is negative above the baseline, so its absolute
                                    // value plus 10 puts the title's top 10 pixels below the
                                    // bitmap top. Example: rect.top of -24 gives a baseline of 34.
                                    float titleBaseline = Math.abs(rect.top) + 10;
                                    canvas.drawText(title, width, titleBaseline, paint);
                                    // The second line sits one font line height below the title;
                                    // both are centred at half the bitmap width because of
                                    // Align.CENTER.
                                    float areaBaseline = (paint.descent() - paint.ascent()) + titleBaseline;
                                    if (areaValue != null) {
                                        canvas.drawText(areaValue, width, areaBaseline, paint);
                                    }
                                    MarkerOptions icon = new MarkerOptions().position(center).icon(BitmapDescriptorFactory.fromBitmap(createBitmap));
                                    // The bottom-centre anchor puts the bitmap's bottom edge on
                                    // the centre point, so the label is drawn above it.
                                    icon.anchor(0.5f, 1.0f);
                                    Intrinsics.checkNotNullExpressionValue(icon, "MarkerOptions()\n        \u2026        .anchor(0.5f, 1f)");
                                    // The marker is written into markerRef and added to markers
                                    // only when the handed-over action runs.
                                    AppUtils.runOnMainThread(mapController, new AddPolygonAction(markerRef, googleMap, icon, mapController));
                                }
                                Marker marker = (Marker) markerRef.element;
                            }
                        }
                    }
                }
                if (z) {
                    // ClearOverlaysAction variant 0 calls fitCamera without force, so this fit is
                    // skipped if the map was already fitted.
                    AppUtils.runOnMainThread(mapController, new ClearOverlaysAction(mapController, 0));
                }
                return unit;
            case 1:
                MapController offlineController = (MapController) target;
                // z forces the fit even after an earlier one; fewer than two offline points still
                // skip it.
                offlineController.fitCamera(offlineController.offlinePoints, z);
                // Dismisses the dialog opened by showLoading(true) in showOfflineData or in
                // AddPolygonAction variant 2.
                offlineController.showLoading(false);
                return unit;
            default:
                LocationHelper locationHelper = (LocationHelper) target;
                // With z set, posts LocationHelperRunnable variant 1 to the main looper, then
                // cancels tasks and stops updates directly.
                if (z) {
                    locationHelper.getClass();
                    new Handler(Looper.getMainLooper()).post(new LocationHelperRunnable(locationHelper, 1));
                    locationHelper.cancelPendingTasks();
                    locationHelper.stopLocationUpdates();
                }
                // Runs for both flag values, so pending tasks are cancelled even when updates keep
                // running.
                locationHelper.cancelPendingTasks();
                return unit;
        }
    }

    public LoadFieldsAction(MapController mapController, boolean z, int i) {
        super(0);
        this.variant = i;
        this.target = mapController;
        this.fitOnFullLoad = z;
    }

    public LoadFieldsAction(LocationHelper locationHelper, boolean z) {
        super(0);
        // The variant is fixed to 2 here, while the MapController constructor takes it from the
        // caller.
        this.variant = 2;
        this.fitOnFullLoad = z;
        this.target = locationHelper;
    }
}
