/*
 * Backs the field-measure screen's menu: it loads the logged-in user as LiveData, starts a
 * purchase check on construction, shows the buy dialog, reports HTTP cache usage as percentage
 * text, stores a result-activity name and performs logout. Logout removes stored credentials and
 * tokens, resets the ad-disable flag, clears the logged-in user and local land plot data across
 * four databases, then restarts at the splash screen in a new task. State lives in the
 * "preferences" SharedPreferences file and app-wide databases reached through
 * AppUtils.getApplication().
 */
package app.fields.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.ui.callbacks.SelectionDialogFragment;
import okhttp3.internal.cache.DiskLruCache;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import okhttp3.Cache;
import kotlin.Lazy;
import app.lorlavan.TorvaVioMenuAction;
import prefs.BillingState;
import app.purchase.PurchaseManager;
import settings.AppPreferences;
import app.map.AppUtils;

import java.util.Arrays;

public final class TorvaVioViewModel extends BaseObservable {
    public final FieldMeasureActivity activity;
    public final TorvaVioMenuAction dataModel;
    /**
     * Obtained from the user database's DAO at construction; observers get the currently logged-in
     * user through it.
     */
    public final LiveData currentUser;
    public PurchaseManager loader;
    public boolean initialized;
    // The menu's cadastre switch.
    public boolean kadastrEnabled;
    public final androidx.databinding.ObservableBoolean observableState;

    public TorvaVioViewModel(FieldMeasureActivity activity, TorvaVioMenuAction dataModel) {
        super();
        this.activity = activity;
        this.dataModel = dataModel;
        String userToken = FieldsApp.userToken;
        this.currentUser = AppUtils.getApplication().getUserDatabase().userDao().getCurrentlyLoggedInUser();

        // The purchase manager is tied to this activity, and its check starts as soon as the view
        // model is built.
        this.loader = new PurchaseManager(this.activity);
        PurchaseManager.checkPurchase(this.loader);
        this.initialized = true;

        Lazy lazyPrefs = AppPreferences.lazyInstance;
        BillingState.getPreferences();
        this.observableState = new androidx.databinding.ObservableBoolean();
    }

    // Share of the HTTP cache's maximum size that is currently in use.
    public static String cacheUsagePercent() {
        // Stays null when there is no shared HTTP cache or reading its size fails, which leaves
        // the percentage null.
        Float usedENS = null;
        Cache usedCache;
        if ((usedCache = HttpClientProvider.cache) != null) {
            DiskLruCache diskCache = usedCache.getCache$okhttp();
            // Holding the cache's lock keeps initialization and the size read together against
            // other users of the same cache.
            synchronized (diskCache) {
                try { diskCache.initialize(); } catch (java.io.IOException e) { }
                try { usedENS = (float) diskCache.size(); } catch (java.io.IOException e) { }
            }
        }
        Float totalENS = null;
        Cache totalCache;
        if ((totalCache = HttpClientProvider.cache) != null) {
            long r = totalCache.maxSize();
            totalENS = (float) r;
        }
        Float percLoadedENS = null;
        float total;
        // A percentage is computed only when both sizes are known; for example, 5,000,000 bytes
        // used of a 10,000,000-byte maximum gives 50.0, formatted as 50.00.
        if (totalENS != null) {
            total = (float) totalENS;
            if (usedENS != null) {
                float usedTemp = (float) usedENS;
                percLoadedENS = usedTemp / total * 100.0F;
            }
        }

        String userToken = FieldsApp.userToken;
        String format = AppUtils.getApplication().getString(R.string.cache_percent_format);
        // The two-decimal text uses the default locale, so the decimal separator can be a comma; a
        // missing percentage is passed to the resource format as null.
        String percentText = String.format(format, Arrays.copyOf(new Object[]{percLoadedENS != null ? String.format("%.2f", percLoadedENS) : null}, 1));

        return percentText + "%";
    }

    /**
     * Stores the name under the key resultActivity in the private preferences file; apply writes
     * in the background, so the value may not be on disk when this returns.
     */
    public static void saveResultActivity(String resultActivity) {
        String DNS = FieldsApp.userToken;
        SharedPreferences sharedPreferences = AppUtils.getApplication().getSharedPreferences("preferences", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("resultActivity", resultActivity);
        editor.apply();
    }

    /**
     * Shows a SelectionDialogFragment through the activity's fragment manager under a fixed tag.
     */
    public final void showBuyDialog(View view) {
        DialogFragment dialogFragment = new SelectionDialogFragment();
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        dialogFragment.show(supportFragmentManager.beginTransaction(), "BuyKadastrLayoutFragmentDialog");
    }

    // The menu's buy button (MenuClickListener kind 0).
    public final void onActionClick(View view) {
        showBuyDialog(view);
    }

    // The logout that waits for the internet check (kadastr.ua accounts, MeasureActionFunction kind 1).
    public final void performAction() {
        logout();
    }

    /**
     * Order matters: stored credentials and tokens go first, then the ad flag, the logged-in user
     * and the local land plot and branch data, and only then does the screen restart, so
     * everything is cleared before the splash screen starts.
     */
    public final void logout() {
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("preferences", 0);
        SharedPreferences sharedPrefs = sharedPreferences;
        // Each key is removed through its own editor and apply call; together these calls remove
        // the login, the password and both tokens.
        sharedPrefs.edit().remove("userLogin").apply();
        sharedPrefs.edit().remove("userPassword").apply();
        sharedPrefs.edit().remove("auth_token").apply();
        sharedPrefs.edit().remove("refresh_token").apply();
        Lazy lazyPrefs = AppPreferences.lazyInstance;
        BillingState.getPreferences().putBoolean("pref_org_ads_disable", false);
        UserManager.INSTANCE.clearLoggedInUser();
        String userToken = FieldsApp.userToken;
        // Each of the four land plot databases has clearLPA, clearLPT and clearLPDD called on its
        // DAO, followed by clearing branch info in the user database.
        AppUtils.getApplication().getLandPlotDatabase().landPlotDao().clearLPA();
        AppUtils.getApplication().getLandPlotDatabase().landPlotDao().clearLPT();
        AppUtils.getApplication().getLandPlotDatabase().landPlotDao().clearLPDD();
        AppUtils.getApplication().getLandPlotDatabaseNew().landPlotDaoNew().clearLPA();
        AppUtils.getApplication().getLandPlotDatabaseNew().landPlotDaoNew().clearLPT();
        AppUtils.getApplication().getLandPlotDatabaseNew().landPlotDaoNew().clearLPDD();
        AppUtils.getApplication().getLandPlotDatabase01().landPlotDao01().clearLPA();
        AppUtils.getApplication().getLandPlotDatabase01().landPlotDao01().clearLPT();
        AppUtils.getApplication().getLandPlotDatabase01().landPlotDao01().clearLPDD();
        AppUtils.getApplication().getLandPlotDatabase02().landPlotDao02().clearLPA();
        AppUtils.getApplication().getLandPlotDatabase02().landPlotDao02().clearLPT();
        AppUtils.getApplication().getLandPlotDatabase02().landPlotDao02().clearLPDD();
        AppUtils.getApplication().getUserDatabase().userDao().clearBrancheInfo();

        // Start the splash screen in a fresh task, clearing the back stack.
        Intent intent = new Intent(this.activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
