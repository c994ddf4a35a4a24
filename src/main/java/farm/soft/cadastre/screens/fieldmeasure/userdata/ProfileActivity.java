/*
 * Shows who is logged in, wires the logout, back and device-log buttons, and builds a geozone list
 * from the saved fields grouped by account. The log button's label follows LogcatHolder through a
 * property-changed callback that onCreate registers and onDestroy removes. logout wipes the login
 * preferences, the organisation ads flag, the current user, three tables in each of the four
 * land-plot databases and the branch info, then restarts at the splash with the task cleared.
 */
package farm.soft.cadastre.screens.fieldmeasure.userdata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import app.geozone.ProfileClickListener;
import app.map.AppUtils;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import prefs.BillingState;

/**
 * The user's profile (layout activity_profile): who is logged in, a logout button and a back button
 * (ProfileClickListener 0 and 1). It returns a picked geozone location as extra "GeozoneLocation".
 */
public class ProfileActivity extends ui.BaseActivity {
    /** Request flag of the profile screen (MenuClickListener starts it for result 9). */
    public static final int DEFAULT_FLAG = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // current is null when no one is logged in: the name then shows profile_not_logged_in and
        // the email stays empty.
        OrganizationData current = UserManager.getCurrentUser();
        ((TextView) findViewById(R.id.profile_name)).setText(current == null ? getString(R.string.profile_not_logged_in)
                : current.getName() != null ? current.getName() : "");
        ((TextView) findViewById(R.id.profile_email)).setText(current != null && current.getEmail() != null ? current.getEmail() : "");
        findViewById(R.id.profile_logout).setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(R.id.profile_back).setOnClickListener(new ProfileClickListener(this, 1));
        // The device log toggle: ClickActionHandler mode 11 on LogcatHolder, its label following isLogging.
        app.cadastre.map.ClickActionHandler logToggle = new app.cadastre.map.ClickActionHandler();
        logToggle.kind = app.logcat.LogcatHolder.instance;
        findViewById(R.id.profile_log).setOnClickListener(logToggle);
        // LogcatHolder.instance outlives this screen, so the callback must be removed in
        // onDestroy.
        app.logcat.LogcatHolder.instance.addOnPropertyChangedCallback(logLabel);
        // One direct call sets the label from the present isLogging before any change arrives.
        logLabel.onPropertyChanged(null, 0);
        // The geozone picker: the saved fields grouped by the account they were saved under (orgId), a geozone
        // (GeozoneItem) each; a group's tap expands it, a field's tap returns its location (ActionCallback 4, "GeozoneLocation").
        java.util.LinkedHashMap<Long, java.util.ArrayList<app.geozone.GeozoneChild>> byAccount = new java.util.LinkedHashMap<>();
        for (farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData field
                : AppUtils.getApplication().getFieldsDataBase().fieldsDao().getListAllSavedFields()) {
            // Fields without a camera position are skipped, because a geozone child needs a
            // location to return.
            if (field.getCameraPosition() != null) {
                // Fields with no orgId all fall into one group under -1.
                Long account = field.getOrgId() != null ? field.getOrgId() : -1L;
                // The LinkedHashMap keeps the groups in the order in which each account first
                // appears in the saved-field list.
                if (!byAccount.containsKey(account)) byAccount.put(account, new java.util.ArrayList<>());
                byAccount.get(account).add(new app.geozone.GeozoneChild(field.getCameraPosition(), String.valueOf(field.date), String.valueOf(field.area)));
            }
        }
        java.util.ArrayList<app.geozone.GeozoneItem> groups = new java.util.ArrayList<>();
        for (java.util.Map.Entry<Long, java.util.ArrayList<app.geozone.GeozoneChild>> group : byAccount.entrySet()) {
            long account = group.getKey();
            // The current user's own group is named by their name, or their email if the name is
            // null. Group -1 shows geozone_no_account, and any other group shows geozone_account
            // with its number; orgId 42 of another account, for example, is formatted with 42.
            String name = current != null && current.getId() != null && current.getId() == account
                    ? (current.getName() != null ? current.getName() : current.getEmail())
                    : account == -1L ? getString(R.string.geozone_no_account) : getString(R.string.geozone_account, account);
            groups.add(new app.geozone.GeozoneItem(String.valueOf(name), group.getValue()));
        }
        androidx.recyclerview.widget.RecyclerView geozones = findViewById(R.id.profile_geozones);
        geozones.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        geozones.setAdapter(new geozone.GeozoneAdapter(groups, new app.ui.callbacks.ActionCallback(this, 4)));
    }

    /**
     * This initializer runs before onCreate, but findViewById inside it runs only when the
     * callback fires, which is after setContentView.
     */
    private final androidx.databinding.Observable.OnPropertyChangedCallback logLabel = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            ((TextView) findViewById(R.id.profile_log)).setText(app.logcat.LogcatHolder.isLogging ? R.string.log_stop : R.string.log_start);
        }
    };

    @Override
    protected void onDestroy() {
        app.logcat.LogcatHolder.instance.removeOnPropertyChangedCallback(logLabel);
        super.onDestroy();
    }

    /** Forgets the user and the cached land plots and restarts at the splash screen (as TorvaVioViewModel.logout). */
    public void logout() {
        // Mode 0 is MODE_PRIVATE; these keys hold the stored login and token state that the splash
        // would otherwise reuse.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("preferences", 0);
        prefs.edit().remove("userLogin").remove("userPassword").remove("auth_token").remove("refresh_token")
                .remove("loginTime").remove("expires_in").apply();
        // Clearing the organisation flag lets adsAllowed fall back to the purchase flags alone.
        BillingState.getPreferences().putBoolean("pref_org_ads_disable", false);
        UserManager.clearLoggedInUser();
        FieldsApp app = AppUtils.getApplication();
        app.getLandPlotDatabase().landPlotDao().clearLPA();
        app.getLandPlotDatabase().landPlotDao().clearLPT();
        app.getLandPlotDatabase().landPlotDao().clearLPDD();
        app.getLandPlotDatabaseNew().landPlotDaoNew().clearLPA();
        app.getLandPlotDatabaseNew().landPlotDaoNew().clearLPT();
        app.getLandPlotDatabaseNew().landPlotDaoNew().clearLPDD();
        app.getLandPlotDatabase01().landPlotDao01().clearLPA();
        app.getLandPlotDatabase01().landPlotDao01().clearLPT();
        app.getLandPlotDatabase01().landPlotDao01().clearLPDD();
        app.getLandPlotDatabase02().landPlotDao02().clearLPA();
        app.getLandPlotDatabase02().landPlotDao02().clearLPT();
        app.getLandPlotDatabase02().landPlotDao02().clearLPDD();
        app.getUserDatabase().userDao().clearBrancheInfo();
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the splash cannot return
        // to this logged-out profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
