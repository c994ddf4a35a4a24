/*
 * Updates the measuring screen's map when shared preferences change. The key is compared exactly
 * against each watched name, and because the names differ, at most one branch acts on a given
 * call. A start-location change starts recording from the start point, an internal-GPS change
 * turns off auto-centring, a distance-unit or area-unit change recomputes area and perimeter, an
 * area-unit change also reloads fields in the background, and a purchase value of exactly 2
 * enables the purchased cadastre layer. Keys that match none of these do nothing.
 */
package app.lorlavan;

import android.content.SharedPreferences;

import androidx.databinding.ObservableBoolean;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import app.map.AppUtils;
import app.cadastre.map.KadastrMapController;
import app.fields.map.MeasureMapController;
import torvavio.map.LoadFieldsAction;
import torvavio.map.MapController;
import settings.AppPreferences;
import kotlin.text.StringsKt;

public final class TorvaVioPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FieldMeasureActivity activity;

    public TorvaVioPrefListener(FieldMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // StringsKt.equals with ignoreCase false compares exactly and accepts a null key, which
        // then matches none of the checks.
        boolean accuracyChanged = StringsKt.equals(key, "min_accuracy_gps_for_record", false);
        FieldMeasureActivity activity = this.activity;
        if (accuracyChanged) {
            // only the binding is touched for this key
            activity.getBinding();
        }
        if (StringsKt.equals(key, "pref_start_location_update", false)) {
            MeasureMapController controller = activity.getBinding().measureController;
            if (controller != null) {
                controller.startRecordingWithStartPoint();
            }
        }
        if (StringsKt.equals(key, "pref_use_internal_gps", false)) {
            MeasureMapController controller = activity.getBinding().measureController;
            if (controller != null) {
                ObservableBoolean autoCenter = controller.autoCenter;
                if (autoCenter != null) {
                    // This is skipped when there is no controller or its autoCenter is null.
                    autoCenter.set(false);
                }
            }
        }
        if (StringsKt.equals(key, "pref_distance_unit_id", false)) {
            MeasureMapController controller = activity.getBinding().measureController;
            if (controller != null) {
                controller.updateAreaAndPerimeter();
            }
        }
        if (StringsKt.equals(key, "pref_area_unit_id", false)) {
            MeasureMapController controller2 = activity.getBinding().measureController;
            if (controller2 != null) {
                // Area and perimeter are recomputed first; then the fields reload on a background
                // thread through LoadFieldsAction with the arguments false and 0.
                controller2.updateAreaAndPerimeter();
                MapController layerPrefsHolder = controller2.layerPrefsHolder;
                AppUtils.runOnBackgroundThread(layerPrefsHolder, new LoadFieldsAction(layerPrefsHolder, false, 0));
            }
        }
        if (StringsKt.equals(key, "pref_kadastr_layout_is_buyed", false)) {
            AppPreferences pref = activity.pref;
            // Only the exact value 2 enables the layer, and other values leave it unchanged. At
            // that same value TorvaVioDrawerListener sets buyedState to false.
            if (pref.getInt("pref_kadastr_layout_is_buyed") == 2) {
                MeasureMapController layer2 = activity.getBinding().measureController;
                if (layer2 != null) {
                    KadastrMapController kadastrMapController = layer2.mapLayerHelper;
                    if (kadastrMapController != null) {
                        kadastrMapController.setBuyedKadastrLayer(true);
                    }
                }
            }
        }
    }
}
