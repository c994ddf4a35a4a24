/*
 * Packs the settings screen's no-argument actions into one Function0, selected by mode. Mode 0
 * opens the field-measure screen and finishes settings. Mode 1 starts an internet check whose
 * result can fetch organization data, then posts mode 0. Mode 2 opens the backup screen asking it
 * to make a backup. Modes 3 and 4 refresh the area and distance unit labels from preferences.
 * Every other mode reloads the application.
 */
package settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.AppUtils;

import android.content.Intent;

import androidx.databinding.ObservableField;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.settings.SettingsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;

import preferences.PreferencesStore;
import settings.AppPreferences;

public final class SettingsActionLambda extends Lambda implements Function0 {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsActionLambda(SettingsActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Stays empty when the stored unit id is neither 0 nor 1, so the label is cleared rather
        // than left stale.
        String unitName = "";
        SettingsActivity thisActivity = this.activity;
        switch (mode) {
            case 0:
            thisActivity.startActivity(new Intent(thisActivity, FieldMeasureActivity.class));
            thisActivity.finish();
            return Unit.INSTANCE;
            case 1:
            // The check's result goes to OrgDataFetchLambda mode 0, which fetches organization
            // data only when it receives true.
            ApiCore.INSTANCE.isInternetAvailableF(new OrgDataFetchLambda(thisActivity, 0));
            // Navigation is posted right after the check is started and does not wait for its
            // outcome.
            AppUtils.runOnMainThread(thisActivity, new SettingsActionLambda(thisActivity, 0));
            return Unit.INSTANCE;
            case 2:
            Intent authTokenIntent = new Intent(thisActivity.app.getBaseContext(), BackupActivity.class);
            // The extra tells the backup screen to create a backup on arrival.
            authTokenIntent.putExtra("MAKE_BACKUP", true);
            thisActivity.startActivity(authTokenIntent);
            thisActivity.finish();
            return Unit.INSTANCE;
            case 3: {
        ObservableField areaUnitField = thisActivity.settingsHandler.areaUnit;
        kotlin.Lazy preferencesHolder = AppPreferences.instanceHolder;
        // Same id-to-string mapping as AppInfoModel: 0 and 1 each pick a resource string, and
        // other ids give an empty label.
        int areaUnitId = PreferencesStore.getStorage().getInt("pref_area_unit_id");
        if (areaUnitId != 0) {
            if (areaUnitId == 1) {
                String appToken = FieldsApp.userToken;
                unitName = farm.soft.cadastre.outline.Outline.getString(2131886734, "FieldsApp.application.ge\u2026tring.unit_mkv_text_name)");
            }
        } else {
            String appToken = FieldsApp.userToken;
            unitName = farm.soft.cadastre.outline.Outline.getString(2131886731, "FieldsApp.application.ge\u2026ring.unit_area_text_name)");
        }
        // Setting the observable field updates the label bound in the settings screen without
        // rebuilding its model.
        areaUnitField.set(unitName);
            return Unit.INSTANCE;
            }
            case 4: {
            ObservableField distanceUnitField = thisActivity.settingsHandler.distanceUnit;
            kotlin.Lazy preferencesHolder = AppPreferences.instanceHolder;
            // Same mapping for distance: 0 and 1 pick their resource strings, and any other id
            // sets an empty label.
            int distanceUnitId = PreferencesStore.getStorage().getInt("pref_distance_unit_id");
            if (distanceUnitId != 0) {
                if (distanceUnitId == 1) {
                    String appToken = FieldsApp.userToken;
                    unitName = farm.soft.cadastre.outline.Outline.getString(2131886733, "FieldsApp.application.ge\u2026.unit_measure_distance_m)");
                }
            } else {
                String appToken = FieldsApp.userToken;
                unitName = farm.soft.cadastre.outline.Outline.getString(2131886732, "FieldsApp.application.ge\u2026unit_measure_distance_km)");
            }
            distanceUnitField.set(unitName);
        return Unit.INSTANCE;
            }
            default:
            String appToken = FieldsApp.userToken;
            // Reached by mode 5 from OrgDataFetchLambda and by any other unlisted mode.
            AppUtils.getApplication().reload();
            Intrinsics.checkNotNullParameter(thisActivity, "context");

            return Unit.INSTANCE;
       }
}
}
