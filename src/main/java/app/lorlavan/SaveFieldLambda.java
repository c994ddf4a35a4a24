/*
 * Performs one of two kinds of field work, selected by which constructor built the object. The
 * activity constructor sets mode 0, which shows offline points and polygons on the map controller,
 * passing the flag. The other constructor sets mode 1, which edits the current field held in an
 * ObjectRef (either dropping its last point and its stored points, or setting its date), then
 * saves it through the fields DAO, reloads the fields on the map and posts a map callback to the
 * main thread. The generic target, data and owner fields hold different types in each mode, so the
 * casts in invoke depend on mode.
 */
package app.lorlavan;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDaoKt;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

import app.map.AppUtils;
import kotlin.collections.CollectionsKt;
import app.fields.map.MapCallback;
import app.fields.map.MeasureMapController;
import torvavio.map.MapController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SaveFieldLambda extends Lambda implements Function0 {
    /**
     * Set to 0 or 1 by the constructor; it decides how target, data and owner are cast.
     */
    public final int mode;
    public final Object target;
    public final Serializable data;
    public final Object owner;
    public final boolean flag;

    public SaveFieldLambda(FieldMeasureActivity activity, ArrayList points, List polygons, boolean flag) {
        super(0);
        this.mode = 0;
        this.target = activity;
        this.data = points;
        this.owner = polygons;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    MeasureMapController controller = ((FieldMeasureActivity) this.target).getBinding().measureController;
                    if (controller != null) {
                        MapController it = controller.layerPrefsHolder;
                        if (it != null) {
                            boolean flag = this.flag;
                            it.showOfflineData((ArrayList) data, (List) owner, flag);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Ref.ObjectRef currentField = (Ref.ObjectRef) this.target;
                    boolean updateDate = this.flag;
                    MeasureMapController controller = (MeasureMapController) owner;
                    // A false flag drops the last point; a true flag updates the date instead.
                    if (!updateDate) {
                        TorvaVioData field = (TorvaVioData) currentField.element;
                        if (field != null) {
                            Number id = field.getUId();
                            if (id != null) {
                                long fieldId = id.longValue();
                                FieldsDao dao = controller.database.fieldsDao();
                                // All points stored for the field are looked up by its UId and
                                // deleted. A field without a UId keeps its stored points but is
                                // still trimmed below.
                                dao.deletePoints(dao.getPointsForField(fieldId));
                            }
                            ArrayList<LatLng> pos = new ArrayList<>();
                            ArrayList points = (ArrayList) CollectionsKt.toMutableList((Iterable) field.getPoints());
                            int lastIndex = points.size() - 1;
                            // take keeps every point except the last: with 5 points lastIndex is
                            // 4, so 4 points remain. With no points lastIndex is -1, which is
                            // clamped to 0 so take receives a valid count.
                            pos.addAll((Collection) CollectionsKt.take(points, lastIndex < 0 ? 0 : lastIndex));
                            field.setPoints(pos);
                        }
                    } else {
                        String date = (String) data;
                        // An empty date string keeps the field's existing date; any other string
                        // replaces it.
                        if (Intrinsics.areEqual(date, "")) {
                            TorvaVioData field = (TorvaVioData) currentField.element;
                            field.setDate(field.getDate());
                        } else {
                            ((TorvaVioData) currentField.element).setDate(date);
                        }
                    }
                    // Saving and reloading happen in both branches, after the field has been
                    // edited in memory.
                    FieldsDaoKt.saveField(controller.database.fieldsDao(), (TorvaVioData) currentField.element);
                    MapController.reloadFields(controller.layerPrefsHolder);
                    // Only this callback goes through runOnMainThread; the database work above
                    // runs on whichever thread invokes this lambda.
                    AppUtils.runOnMainThread(controller, new MapCallback(controller, 2));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds mode 1: target is the ObjectRef holding the field, data is the date string, and owner
     * is the MeasureMapController.
     */
    public SaveFieldLambda(boolean flag, Ref.ObjectRef currentField, String date, MeasureMapController controller) {
        super(0);
        this.mode = 1;
        this.flag = flag;
        this.target = currentField;
        this.data = date;
        this.owner = controller;
    }
}
