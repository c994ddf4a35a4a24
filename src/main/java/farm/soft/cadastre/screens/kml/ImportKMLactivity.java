package farm.soft.cadastre.screens.kml;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cadastre.map.DispatchRunnable;
import app.jalvorix.FieldItem;
import app.map.AppUtils;
import app.news2.ActionLambda;
import app.ui.binding.ListBindingBase;
import app.ui.binding.ListBindingImpl;
import app.ui2.MultiTypeAdapter;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import ui.BaseActivity;

/**
 * Import of fields from a KML/KMZ file (the intent's data): lists the file's polygons, lets the
 * user pick them, then saves each picked one as a field; a field whose name is taken is replaced
 * only after a confirmation. Ends with RESULT_OK and the imported points, or RESULT_CANCELED.
 */
public class ImportKMLactivity extends BaseActivity {
    public static int resultCancelled = RESULT_CANCELED;
    /** Extra with the file type ("kml" or "kmz"); otherwise taken from the file name. */
    public static final String EXTRA_FILE_TYPE = "FILE_TYPE";
    /** Result extra: the imported points (ArrayList of LatLng), for the map to show them. */
    public static final String EXTRA_IMPORTED_POINTS = "IMPORTED_POINTS";

    public ListBindingBase binding;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /** Toggled by the select-all button: true when every row is selected. */
    public boolean isFirstStart = true;
    /** Set once the large-field prompt was shown, so the next press imports. */
    public boolean confirmed;
    public ArrayList<FieldItem> listForImport = new ArrayList<>();
    public List<TorvaVioData> savedFields = new ArrayList<>();
    public ArrayList<LatLng> allPoints = new ArrayList<>();
    public boolean hasImported;
    public int importIndex;
    public String importOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list screen: its views under the ids the list binding maps.
        android.view.View root = getLayoutInflater().inflate(farm.soft.cadastre.R.layout.activity_import_kml, null);
        setContentView(root);
        binding = new ListBindingImpl(root);
        recyclerView = binding.listOfKml;

        Uri data = getIntent().getData();
        importOptions = getIntent().getStringExtra(EXTRA_FILE_TYPE);
        if (importOptions == null) {
            String name = data != null && data.getLastPathSegment() != null ? data.getLastPathSegment() : "";
            String type = data != null ? getContentResolver().getType(data) : null;
            boolean zipped = name.toLowerCase(Locale.ROOT).endsWith(".kmz")
                    || (type != null && (type.contains("kmz") || type.contains("zip")));
            importOptions = zipped ? "kmz" : "kml";
        }
        AppUtils.showLoadingDialog(this);
        // Reads the file and fills the list (DispatchRunnable kind 1), once the loading dialog is shown.
        AppUtils.runOnMainThread(this, () -> {
            new DispatchRunnable(this, 1).run();
            return kotlin.Unit.INSTANCE;
        });
    }

    public MultiTypeAdapter getKmlAdapter() {
        return adapter;
    }

    /** The list's adapter (the loading step sets it under this name). */
    public void setKmlAdapter(MultiTypeAdapter kmlAdapter) {
        this.adapter = kmlAdapter;
    }

    public ListBindingBase getBinding() {
        return binding;
    }

    /** A small picture of the polygon for its row, scaled into a 96×96 square. */
    public Bitmap summarize(List<LatLng> points) {
        int size = 96;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (points == null || points.isEmpty()) {
            return bitmap;
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-9);
        float margin = 4f;
        float scale = (float) ((size - 2 * margin) / span);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            float x = margin + (float) ((p.longitude - minLng) * scale);
            float y = size - margin - (float) ((p.latitude - minLat) * scale);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(96, 0, 128, 0));
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);
        paint.setColor(Color.rgb(0, 128, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * Saves listForImport from importIndex on. A name that a saved field already has is replaced
     * only after a confirmation (ActionLambda kind 6, which calls back here). At the end the
     * screen closes with the imported points.
     */
    public void processImport() {
        if (importIndex == 0) {
            savedFields = DataBaseKeeper.getFieldsDatabase().fieldsDao().getAllFields();
        }
        while (importIndex < listForImport.size()) {
            FieldItem item = listForImport.get(importIndex);
            TorvaVioData data = item.toTorvaVioData();
            boolean exists = false;
            for (TorvaVioData field : savedFields) {
                if (field.date != null && field.date.equals(data.date)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                ref.element = item;
                ActionLambda callback = new ActionLambda(6, this, ref);
                new AlertDialog.Builder(this)
                        .setMessage(data.date)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(Boolean.TRUE))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(Boolean.FALSE))
                        .show();
                return;
            }
            // the row, then its outline under the row's new id (the map reads the points from there)
            data.uId = DataBaseKeeper.getFieldsDatabase().fieldsDao().insertTorvaVio(data);
            DataBaseKeeper.getFieldsDatabase().fieldsDao().insertPoints(TorvaVioData.convertLatLongToTorvaVioPoints(new ArrayList<>(data.points), data.uId));
            for (Object point : item.points) {
                allPoints.add((LatLng) point);
            }
            hasImported = true;
            importIndex++;
        }
        if (hasImported) {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_IMPORTED_POINTS, allPoints);
            setResult(RESULT_OK, result);
        } else {
            setResult(resultCancelled);
        }
        finish();
    }
}
