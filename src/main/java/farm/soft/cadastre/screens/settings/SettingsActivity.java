/*
 * Builds the settings screen and connects each control to its handler. onCreate takes the app, the
 * organisation data helper from the base component's provider and a fresh AppInfoModel. It opens
 * the "preferences" file with one editor, which the coordinate-format and notification listeners
 * share. The stored state of those controls is shown before or while their listeners are attached.
 * Unit labels follow their observable fields, so a unit picked in a dialog shows up without
 * reloading the screen.
 */
package farm.soft.cadastre.screens.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;

import app.map.AppUtils;
import app.torvavio.TorvaVioSuppliers;
import app.ui.binding.SettingsBinding;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;
import settings.ui.AppInfoModel;
import settings.ui.CoordinateFormatListener;
import settings.ui.NotificationSwitchListener;
import settings.ui.SettingsActionLambda;
import ui.dialog.units.AreaUnitDialog;
import ui.dialog.units.DistanceUnitDialog;

/**
 * The settings screen (layout activity_settings, bound by SettingsBinding): the area and distance units
 * (AreaUnitDialog, DistanceUnitDialog; the labels refresh through SettingsActionLambda 3 and 4), the
 * coordinate format and notifications (stored in the "preferences" file), the GPS settings screen (minimum
 * accuracy and location period), the backup (SettingsActionLambda 2) and the organisation data refresh
 * (SettingsActionLambda 1). Its listeners (settings.ui) read the binding, the app, the organisation data
 * helper and settingsHandler.
 */
public class SettingsActivity extends ui.BaseActivity {
    public SettingsBinding binding;
    public FieldsApp app;
    public OrganizationDataHelper organizationDataHelper;
    public AppInfoModel settingsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = AppUtils.getApplication();
        TorvaVioSuppliers suppliers = AppUtils.getBaseComponent();
        // The helper comes from the provider that the base component caches, cast to its type.
        organizationDataHelper = (OrganizationDataHelper) ((javax.inject.Provider) suppliers.cachedValue).get();
        settingsHandler = new AppInfoModel();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = getSharedPreferences("preferences", 0);
        // Created once and passed to both coordinate-format listeners and the notification
        // listener.
        SharedPreferences.Editor editor = prefs.edit();

        View root = getLayoutInflater().inflate(R.layout.activity_settings, null);
        setContentView(root);
        binding = new SettingsBinding(null, root);

        // Each label shows its current unit now and refreshes on every later change of the field.
        showUnit(settingsHandler.areaUnit, R.id.settings_area_unit_value);
        showUnit(settingsHandler.distanceUnit, R.id.settings_distance_unit_value);
        findViewById(R.id.settings_area_unit).setOnClickListener(v -> {
            AreaUnitDialog dialog = new AreaUnitDialog();
            // The dialog's entries in display order: the first string, then the second.
            dialog.items = units(R.string.unit_area_text_name, R.string.unit_mkv_text_name);
            dialog.callback = new SettingsActionLambda(this, 3);
            dialog.show(getSupportFragmentManager(), "AreaUnitDialog");
        });
        findViewById(R.id.settings_distance_unit).setOnClickListener(v -> {
            DistanceUnitDialog dialog = new DistanceUnitDialog();
            dialog.items = units(R.string.unit_measure_distance_km, R.string.unit_measure_distance_m);
            dialog.callback = new SettingsActionLambda(this, 4);
            dialog.show(getSupportFragmentManager(), "DistanceUnitDialog");
        });

        // Kind 0 handles the default option and kind 1 the alternate one.
        CoordinateFormatListener decimal = new CoordinateFormatListener(editor, this, 0);
        CoordinateFormatListener seconds = new CoordinateFormatListener(editor, this, 1);
        binding.coordinateFormatDefaultOption.setOnClickListener(decimal);
        binding.coordinateFormatAlternateOption.setOnClickListener(seconds);
        (prefs.getBoolean("coordinate_format", false) ? seconds : decimal).onClick(null);

        CompoundButton notifications = findViewById(R.id.settings_notifications);
        // The switch is inverted: it is on when notifications are off, so with nothing stored
        // (enabled by default) it starts off.
        notifications.setChecked(!prefs.getBoolean("notification_enabled", true));
        // The notification settings row can be tapped only while the switch is off, that is, while
        // notifications are on.
        binding.notificationSettingsView.setClickable(!notifications.isChecked());
        notifications.setOnCheckedChangeListener(new NotificationSwitchListener(this, editor));

        findViewById(R.id.settings_gps).setOnClickListener(v -> startActivity(new Intent(this, GpsSettingsActivity.class)));
        findViewById(R.id.settings_backup).setOnClickListener(v -> new SettingsActionLambda(this, 2).invoke());
        findViewById(R.id.settings_refresh_org).setOnClickListener(v -> new SettingsActionLambda(this, 1).invoke());
        ((TextView) findViewById(R.id.settings_version)).setText(getString(R.string.settings_version, settingsHandler.versionName));
    }

    /**
     * A two-entry list in argument order, with each resource id turned into its string.
     */
    private ArrayList<String> units(int first, int second) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(first));
        items.add(getString(second));
        return items;
    }

    /** Shows the unit's name in the view, and again each time SettingsActionLambda sets it. */
    private void showUnit(ObservableField<?> unit, int viewId) {
        TextView view = findViewById(viewId);
        // String.valueOf shows "null" for an unset unit instead of throwing.
        view.setText(String.valueOf(unit.get()));
        // Stays registered for the field's lifetime and rewrites the view on every change,
        // whatever property id is reported.
        unit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(String.valueOf(unit.get()));
            }
        });
    }
}
