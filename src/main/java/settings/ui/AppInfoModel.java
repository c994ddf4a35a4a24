/*
 * Builds the data-binding model for an app-info screen: the installed version name and the labels
 * for the chosen distance and area units. Each unit label comes from an integer stored under a
 * preference key, mapped to a resource string. Everything is worked out once in the constructor,
 * so the fields hold a snapshot taken at construction time. The version name falls back to a
 * placeholder when the package lookup fails.
 */
package settings.ui;

import kotlin.jvm.internal.Intrinsics;

import app.map.AppUtils;
import app.torvavio.TorvaVioSuppliers;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;

import preferences.PreferencesStore;
import settings.AppPreferences;

public final class AppInfoModel extends BaseObservable {
    /**
     * Starts as the placeholder set in the constructor and is replaced only when the package
     * lookup and both null checks succeed.
     */
    public String versionName;
    public final ObservableField distanceUnit;
    public final ObservableField areaUnit;

    public AppInfoModel() {
        String appToken = FieldsApp.userToken;

        Context context = AppUtils.getApplication();

        // Set before the try block so the model still has a readable value when any step inside it
        // throws.
        this.versionName = "No data";
        kotlin.Lazy preferencesHolder = AppPreferences.instanceHolder;
        String distanceUnitName;
        // Id 0 and id 1 each map to their own resource string; any other stored id gives an empty
        // label rather than an error.
        switch (PreferencesStore.getStorage().getInt("pref_distance_unit_id")) {
            case 0:
                distanceUnitName = farm.soft.cadastre.outline.Outline.getString(2131886732, "FieldsApp.application.ge\u2026unit_measure_distance_km)");
                break;
            case 1:
                distanceUnitName = farm.soft.cadastre.outline.Outline.getString(2131886733, "FieldsApp.application.ge\u2026.unit_measure_distance_m)");
                break;
            default:
                distanceUnitName = "";
                break;
        }

        // The label is wrapped once here and is not recomputed by this class, so later preference
        // changes need the field to be set again from outside.
        this.distanceUnit = new ObservableField(distanceUnitName);
        String areaUnitName;
        switch (PreferencesStore.getStorage().getInt("pref_area_unit_id")) {
            case 0:
                areaUnitName = farm.soft.cadastre.outline.Outline.getString(2131886731, "FieldsApp.application.ge\u2026ring.unit_area_text_name)");
                break;
            case 1:
                areaUnitName = farm.soft.cadastre.outline.Outline.getString(2131886734, "FieldsApp.application.ge\u2026tring.unit_mkv_text_name)");
                break;
            default:
                areaUnitName = "";
                break;
        }

        this.areaUnit = new ObservableField(areaUnitName);
        TorvaVioSuppliers suppliers = AppUtils.getBaseComponent();
        OrganizationDataHelper organizationDataHelper = (OrganizationDataHelper) ((javax.inject.Provider) suppliers.cachedValue).get();
        AuthHelper authHelper = (AuthHelper) suppliers.factorySupplier.get();

        try {
            // getPackageInfo with flags 0 asks for this app's own package entry.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNull(packageInfo);
            String name = packageInfo.versionName;
            Intrinsics.checkNotNull(name);
            this.versionName = name;
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
