/*
 * Reacts when the tab at position 1 of the GPS settings activity is selected. Unless the
 * pref_admob_disable preference is true, it asks the application to show an ad and ignores any
 * exception. It then has the activity's model reload bonded devices and call notifyChange so
 * observers refresh. Other tabs, reselection and unselection do nothing. The activity's model must
 * already be set, otherwise UninitializedPropertyAccessException is thrown.
 */
package app.gps.bluetooth;

import com.google.android.material.tabs.TabLayout;

import app.map.AppUtils;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;

public final class GpsTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final GpsSettingsActivity activity;

    public GpsTabSelectionListener(GpsSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public final void onTabSelected(TabLayout.Tab tabPos) {
        // A null tab is ignored. The reload runs on every selection of tab 1, so returning to it
        // refreshes the bonded list.
        if (tabPos != null && tabPos.getPosition() == 1) {
            GpsSettingsActivity settingsActivity = this.activity;
            if (!settingsActivity.preferences.getBoolean("pref_admob_disable")) {
                try {
                    String token = FieldsApp.userToken;
                    AppUtils.getApplication().showAd();
                } catch (Exception ignored) {
                }
            }

            GpsSettingsViewModel model = settingsActivity.model;
            if (model == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }

            // notifyChange follows loadBondedDevices, so observers are notified after the reload
            // call returns.
            model.loadBondedDevices();
            model.notifyChange();
        }
    }

    public final void onTabUnselected(TabLayout.Tab tabPos) {
    }
}
