package tasks;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import app.geo.GeoMultiHelper;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Imports the fields of a chosen KML or KMZ file (kind 11): each Placemark becomes a saved field.
 * The file type is taken from the end of the uri's path.
 */
public final class ImportTask implements Function0<Unit> {
    public final Activity activity;
    public final int kind;
    public final Uri uri;
    public final GeoMultiHelper helper;
    public final ArrayList<TorvaVioData> imported = new ArrayList<>();

    public ImportTask(Activity activity, int kind, Uri uri, GeoMultiHelper helper) {
        this.activity = activity;
        this.kind = kind;
        this.uri = uri;
        this.helper = helper;
    }

    @Override
    public Unit invoke() {
        String path = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "";
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1) : "kml";
        try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
            imported.addAll(GeoMultiHelper.parseKmlOrKmz(stream, ext));
            for (TorvaVioData field : imported) {
                FieldsApp.application.getFieldsDataBase().fieldsDao().insertTorvaVio(field);
            }
        } catch (Exception e) {
            Log.d("LGG", "import kml: " + e);
        }
        return Unit.INSTANCE;
    }
}
