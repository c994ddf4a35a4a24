/*
 * Handles taps on the map menu of the measuring screen, choosing its action from the kind given at
 * construction. Kind 0 hands the tapped view to the activity's offline map selection, kind 1 opens
 * a system file picker for KML or KMZ files, and kinds 2 to 5 plus any other value each switch the
 * map to one style. Each style switch follows the same order: tell the measure controller, set the
 * Google map type, show or hide the ortho layer, save the style name in preferences, then check
 * one of the five menu switches and clear the rest. Steps through the controller or a switch are
 * skipped when that object is null, but the preference is written in every style case.
 */
package app.lorlavan;

import app.cadastre.map.KadastrMapController;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.maps.GoogleMap;

import app.fields.map.MeasureMapController;

import settings.AppPreferences;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class MapTypeClickListener implements View.OnClickListener {
    public final FieldMeasureActivity activity;
    /**
     * 0 and 1 run actions; 2 is hybrid, 3 normal, 4 satellite, 5 terrain, and any other value
     * ortho.
     */
    public final int kind;

    /**
     * kind is not checked here, so an unexpected value falls through to the ortho style.
     */
    public MapTypeClickListener(FieldMeasureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FieldMeasureActivity activity7 = this.activity;
                // The search field's editor action listener calls this same method, so a tap and a
                // keyboard action reach the activity the same way.
                activity7.selectOfflineMapItem(view);
                return;
            case 1:
                // Lets the user pick a KML or KMZ file
                FieldMeasureActivity activity8 = this.activity;
                // MimeTypeMap is a process-wide singleton mapping file extensions to MIME types.
                MimeTypeMap instance = MimeTypeMap.getSingleton();
                String[] stringArray = new String[2];
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                // getMimeTypeFromExtension returns null when the platform has no mapping for an
                // extension, so the array can hold a null entry.
                stringArray[0] = instance.getMimeTypeFromExtension("kml");
                stringArray[1] = instance.getMimeTypeFromExtension("kmz");
                intent.putExtra("android.intent.extra.MIME_TYPES", stringArray);
                // The picked file is delivered to the activity's onActivityResult under request
                // code 10.
                activity8.startActivityForResult(intent, 10);
                return;
            case 2:
                // The remaining kinds set the map type, store it and update the menu switches
                FieldMeasureActivity activity9 = this.activity;
                // The controller is read from the binding again before each step rather than kept
                // in a local, and each read is null-checked on its own.
                MeasureMapController measureMapController = activity9.getBinding().mapController;
                if (measureMapController != null) {
                    // The controller's numbering differs from GoogleMap's: here controller type 1
                    // pairs with GoogleMap.MAP_TYPE_HYBRID, which is 4.
                    measureMapController.selectMapType(1);
                }
                MeasureMapController measureMapController2 = activity9.getBinding().mapController;
                GoogleMap gMap = measureMapController2 != null ? measureMapController2.map : null;
                if (gMap != null) {
                    // Hybrid draws satellite imagery with roads and labels on top.
                    gMap.setMapType(4);
                }
                MeasureMapController measureMapController3 = activity9.getBinding().mapController;
                if (measureMapController3 != null) {
                    KadastrMapController kadastrMapController = measureMapController3.mapLayerHelper;
                    if (kadastrMapController != null) {
                        // Every style except ortho hides the ortho overlay, so switching away from
                        // ortho removes it from the map.
                        kadastrMapController.setOrthoLayerVisible(false);
                    }
                }
                AppPreferences appPreferences = activity9.preferenceHelper;
                // The name is stored even when the controller is null, so the saved style can
                // differ from what the map currently shows.
                appPreferences.setMapType("hybrid");
                // The switches behave like a radio group: this case checks hybrid and clears the
                // other four, and every style case writes all five so no stale check survives.
                SwitchCompat switchCompat = activity9.getBottomSheetItemMenuMap().hybridSwitch;
                if (switchCompat != null) {
                    switchCompat.setChecked(true);
                }
                SwitchCompat switchCompat2 = activity9.getBottomSheetItemMenuMap().normalSwitch;
                if (switchCompat2 != null) {
                    switchCompat2.setChecked(false);
                }
                SwitchCompat switchCompat3 = activity9.getBottomSheetItemMenuMap().satelliteSwitch;
                if (switchCompat3 != null) {
                    switchCompat3.setChecked(false);
                }
                SwitchCompat switchCompat4 = activity9.getBottomSheetItemMenuMap().terrainSwitch;
                if (switchCompat4 != null) {
                    switchCompat4.setChecked(false);
                }
                SwitchCompat switchCompat5 = activity9.getBottomSheetItemMenuMap().orthoSwitch;
                if (switchCompat5 != null) {
                    switchCompat5.setChecked(false);
                }
                return;
            case 3:
                FieldMeasureActivity activity10 = this.activity;
                MeasureMapController measureMapController4 = activity10.getBinding().mapController;
                if (measureMapController4 != null) {
                    // Controller type 2 pairs with GoogleMap.MAP_TYPE_NORMAL, value 1, the plain
                    // road map.
                    measureMapController4.selectMapType(2);
                }
                MeasureMapController measureMapController5 = activity10.getBinding().mapController;
                GoogleMap gMap2 = measureMapController5 != null ? measureMapController5.map : null;
                if (gMap2 != null) {
                    gMap2.setMapType(1);
                }
                MeasureMapController measureMapController6 = activity10.getBinding().mapController;
                if (measureMapController6 != null) {
                    KadastrMapController kadastrMapController2 = measureMapController6.mapLayerHelper;
                    if (kadastrMapController2 != null) {
                        kadastrMapController2.setOrthoLayerVisible(false);
                    }
                }
                AppPreferences appPreferences2 = activity10.preferenceHelper;
                // normal is the key saved for this style; the other cases save hybrid, satellite,
                // terrain and ortho.
                appPreferences2.setMapType("normal");
                SwitchCompat switchCompat6 = activity10.getBottomSheetItemMenuMap().hybridSwitch;
                if (switchCompat6 != null) {
                    switchCompat6.setChecked(false);
                }
                SwitchCompat switchCompat7 = activity10.getBottomSheetItemMenuMap().normalSwitch;
                if (switchCompat7 != null) {
                    // Only the normal switch is checked in this case.
                    switchCompat7.setChecked(true);
                }
                SwitchCompat switchCompat8 = activity10.getBottomSheetItemMenuMap().satelliteSwitch;
                if (switchCompat8 != null) {
                    switchCompat8.setChecked(false);
                }
                SwitchCompat switchCompat9 = activity10.getBottomSheetItemMenuMap().terrainSwitch;
                if (switchCompat9 != null) {
                    switchCompat9.setChecked(false);
                }
                SwitchCompat switchCompat10 = activity10.getBottomSheetItemMenuMap().orthoSwitch;
                if (switchCompat10 != null) {
                    switchCompat10.setChecked(false);
                }
                return;
            case 4:
                FieldMeasureActivity activity11 = this.activity;
                MeasureMapController measureMapController7 = activity11.getBinding().mapController;
                if (measureMapController7 != null) {
                    // Controller type 3 pairs with GoogleMap.MAP_TYPE_SATELLITE, value 2, imagery
                    // without labels.
                    measureMapController7.selectMapType(3);
                }
                MeasureMapController measureMapController8 = activity11.getBinding().mapController;
                GoogleMap gMap3 = measureMapController8 != null ? measureMapController8.map : null;
                if (gMap3 != null) {
                    gMap3.setMapType(2);
                }
                MeasureMapController measureMapController9 = activity11.getBinding().mapController;
                if (measureMapController9 != null) {
                    KadastrMapController kadastrMapController3 = measureMapController9.mapLayerHelper;
                    if (kadastrMapController3 != null) {
                        kadastrMapController3.setOrthoLayerVisible(false);
                    }
                }
                AppPreferences appPreferences3 = activity11.preferenceHelper;
                appPreferences3.setMapType("satellite");
                SwitchCompat switchCompat11 = activity11.getBottomSheetItemMenuMap().hybridSwitch;
                if (switchCompat11 != null) {
                    switchCompat11.setChecked(false);
                }
                SwitchCompat switchCompat12 = activity11.getBottomSheetItemMenuMap().normalSwitch;
                if (switchCompat12 != null) {
                    switchCompat12.setChecked(false);
                }
                SwitchCompat switchCompat13 = activity11.getBottomSheetItemMenuMap().satelliteSwitch;
                if (switchCompat13 != null) {
                    // Only the satellite switch ends up checked.
                    switchCompat13.setChecked(true);
                }
                SwitchCompat switchCompat14 = activity11.getBottomSheetItemMenuMap().terrainSwitch;
                if (switchCompat14 != null) {
                    switchCompat14.setChecked(false);
                }
                SwitchCompat switchCompat15 = activity11.getBottomSheetItemMenuMap().orthoSwitch;
                if (switchCompat15 != null) {
                    switchCompat15.setChecked(false);
                }
                return;
            case 5:
                FieldMeasureActivity activity12 = this.activity;
                MeasureMapController measureMapController10 = activity12.getBinding().mapController;
                if (measureMapController10 != null) {
                    // Controller type 4 pairs with GoogleMap.MAP_TYPE_TERRAIN, value 3.
                    measureMapController10.selectMapType(4);
                }
                MeasureMapController measureMapController11 = activity12.getBinding().mapController;
                GoogleMap gMap4 = measureMapController11 != null ? measureMapController11.map : null;
                if (gMap4 != null) {
                    gMap4.setMapType(3);
                }
                MeasureMapController measureMapController12 = activity12.getBinding().mapController;
                if (measureMapController12 != null) {
                    KadastrMapController kadastrMapController4 = measureMapController12.mapLayerHelper;
                    if (kadastrMapController4 != null) {
                        kadastrMapController4.setOrthoLayerVisible(false);
                    }
                }
                AppPreferences appPreferences4 = activity12.preferenceHelper;
                appPreferences4.setMapType("terrain");
                SwitchCompat switchCompat16 = activity12.getBottomSheetItemMenuMap().hybridSwitch;
                if (switchCompat16 != null) {
                    switchCompat16.setChecked(false);
                }
                SwitchCompat switchCompat17 = activity12.getBottomSheetItemMenuMap().normalSwitch;
                if (switchCompat17 != null) {
                    switchCompat17.setChecked(false);
                }
                SwitchCompat switchCompat18 = activity12.getBottomSheetItemMenuMap().satelliteSwitch;
                if (switchCompat18 != null) {
                    switchCompat18.setChecked(false);
                }
                SwitchCompat switchCompat19 = activity12.getBottomSheetItemMenuMap().terrainSwitch;
                if (switchCompat19 != null) {
                    // Only the terrain switch ends up checked.
                    switchCompat19.setChecked(true);
                }
                SwitchCompat switchCompat20 = activity12.getBottomSheetItemMenuMap().orthoSwitch;
                if (switchCompat20 != null) {
                    switchCompat20.setChecked(false);
                }
                return;
            default:
                // Ortho is the one style not taken from Google's base maps: the base map is turned
                // off and the ortho layer drawn instead.
                FieldMeasureActivity activity13 = this.activity;
                MeasureMapController measureMapController13 = activity13.getBinding().mapController;
                if (measureMapController13 != null) {
                    // Across the style cases 2, 3, 4, 5 and default, the controller receives 1 to
                    // 5 in that order.
                    measureMapController13.selectMapType(5);
                }
                MeasureMapController measureMapController14 = activity13.getBinding().mapController;
                GoogleMap gMap5 = measureMapController14 != null ? measureMapController14.map : null;
                if (gMap5 != null) {
                    // MAP_TYPE_NONE, value 0, removes Google's tiles so only overlays such as the
                    // ortho layer are drawn.
                    gMap5.setMapType(0);
                }
                MeasureMapController measureMapController15 = activity13.getBinding().mapController;
                if (measureMapController15 != null) {
                    KadastrMapController kadastrMapController5 = measureMapController15.mapLayerHelper;
                    if (kadastrMapController5 != null) {
                        // This is the only place in this listener that turns the ortho overlay on.
                        kadastrMapController5.setOrthoLayerVisible(true);
                    }
                }
                AppPreferences appPreferences5 = activity13.preferenceHelper;
                // Saved as ortho; there is no GoogleMap type for this style, only the overlay.
                appPreferences5.setMapType("ortho");
                SwitchCompat switchCompat21 = activity13.getBottomSheetItemMenuMap().hybridSwitch;
                if (switchCompat21 != null) {
                    switchCompat21.setChecked(false);
                }
                SwitchCompat switchCompat22 = activity13.getBottomSheetItemMenuMap().normalSwitch;
                if (switchCompat22 != null) {
                    switchCompat22.setChecked(false);
                }
                SwitchCompat switchCompat23 = activity13.getBottomSheetItemMenuMap().satelliteSwitch;
                if (switchCompat23 != null) {
                    switchCompat23.setChecked(false);
                }
                SwitchCompat switchCompat24 = activity13.getBottomSheetItemMenuMap().terrainSwitch;
                if (switchCompat24 != null) {
                    switchCompat24.setChecked(false);
                }
                SwitchCompat switchCompat25 = activity13.getBottomSheetItemMenuMap().orthoSwitch;
                if (switchCompat25 != null) {
                    // Only the ortho switch ends up checked, matching the overlay turned on above.
                    switchCompat25.setChecked(true);
                }
                return;
        }
    }
}
