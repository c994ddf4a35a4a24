package farm.soft.cadastre.screens.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.map.AppUtils;
import app.torvavio.TorvaVioSuppliers;
import app.ui.binding.SettingsBinding;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;
import settings.ui.AppInfoModel;
import settings.ui.CoordinateFormatListener;
import settings.ui.NotificationSwitchListener;

/**
 * The settings screen (views built in code, tagged for SettingsBinding): coordinate format (decimal
 * or degrees-minutes-seconds) and notifications, stored in the "preferences" file. Its listeners
 * (settings.ui) read the binding, the app, the organisation data helper and settingsHandler.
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
        organizationDataHelper = (OrganizationDataHelper) ((javax.inject.Provider) suppliers.cachedValue).get();
        settingsHandler = new AppInfoModel();
        SharedPreferences prefs = getSharedPreferences("preferences", 0);
        SharedPreferences.Editor editor = prefs.edit();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView decimal = new TextView(this);
        decimal.setText("Coordinates: decimal degrees");
        decimal.setTag("binding_1");
        TextView seconds = new TextView(this);
        seconds.setText("Coordinates: degrees, minutes, seconds");
        seconds.setTag("binding_2");
        Switch notifications = new Switch(this);
        notifications.setText("Notifications off");
        notifications.setTag("binding_3");
        notifications.setChecked(!prefs.getBoolean("notification_enabled", true));
        root.addView(decimal);
        root.addView(seconds);
        root.addView(notifications);
        setContentView(root);
        binding = new SettingsBinding(null, root);

        decimal.setOnClickListener(new CoordinateFormatListener(editor, this, 0));
        seconds.setOnClickListener(new CoordinateFormatListener(editor, this, 1));
        notifications.setOnCheckedChangeListener(new NotificationSwitchListener(this, editor));
    }
}
