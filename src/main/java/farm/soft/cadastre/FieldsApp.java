package farm.soft.cadastre;

import android.app.Application;

import app.map.FusedLocationCallback;
import app.providers.AuthHelperProvider;
import app.providers.DatabaseProvider;
import app.providers.OrganizationHelperProvider;
import app.torvavio.TorvaVioSuppliers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import di.ModuleContainer;

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import prefs.BillingState;
import provider.ContextProvider;

/**
 * The Application: builds the app-wide objects (providers, databases, preferences store) and holds the
 * configuration that the splash reads from Firebase.
 */
public class FieldsApp extends Application {
    public static FieldsApp application;
    /** The providers of the app-wide objects (AuthHelper, OrganizationDataHelper). */
    public static TorvaVioSuppliers dependencies;

    /** Firebase node kadastrInfo: the kadastr.ua service's base URL. */
    public static String configValue;
    /** Firebase node kadastrInfo2. */
    public static String userEmail;
    /** Firebase node v1clientdata1: the OAuth2 client id. */
    public static String userToken;
    /** Firebase node v1clientdata2: the app server's base URL. */
    public static String apiBaseUrl;
    /** Firebase node v1clientdata3: the OAuth2 client secret. */
    public static String apiKey;
    /** Firebase node kadastrInfoHead. */
    public static String remoteValue;
    public static String clientId;
    public static String regionCode;
    public static String userName;
    public static String label;
    /** Shared id counter (CallbackAdapter.nextId). */
    public static final AtomicLong idCounter = new AtomicLong();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider.cache = new okhttp3.Cache(new java.io.File(getCacheDir(), "http-cache"), 50L * 1024 * 1024);
        FusedLocationCallback.provider = new ContextProvider(this);
        // The application holder that the log capture and the Bluetooth scan read (target = this app).
        app.map.AppComponentHolder.provider = new app.splash.CallbackAdapter((Object) this, 12);
        BillingState.getInstance();
        ModuleContainer container = new ModuleContainer(this);
        Provider userDatabase = new DatabaseProvider(container, 6);
        TorvaVioSuppliers suppliers = new TorvaVioSuppliers();
        suppliers.factorySupplier = new AuthHelperProvider(container, userDatabase);
        suppliers.cachedValue = new OrganizationHelperProvider(container, suppliers.factorySupplier, userDatabase);
        dependencies = suppliers;
    }

    /** The screen in front (BaseActivity.onResume), on which an interstitial ad shows. */
    public static java.lang.ref.WeakReference<android.app.Activity> frontActivity = new java.lang.ref.WeakReference<>(null);

    /**
     * Whether ads of a kind may be requested: no purchase flag turns off all ads or this kind (pref_admob_banner_disable,
     * pref_admob_fullscreen_disable), and the user's organisation doesn't turn them off (pref_org_ads_disable).
     */
    public static boolean adsAllowed(String kindFlag) {
        BillingState prefs = BillingState.getInstance();
        return !prefs.getBoolean("pref_admob_disable") && !prefs.getBoolean(kindFlag) && !prefs.getBoolean("pref_org_ads_disable");
    }

    /** Shows an interstitial ad on the screen in front, while the purchases allow full-screen ads. */
    public void showAd() {
        if (!adsAllowed("pref_admob_fullscreen_disable")) {
            return;
        }
        InterstitialAd.load(this, "interstitial", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                android.app.Activity front = frontActivity.get();
                if (front != null && !front.isFinishing()) {
                    ad.show(front);
                }
            }
        });
    }

    public static String getUserToken() {
        return userToken;
    }

    /** The interstitial that map and list actions end with (their callers don't check the ad flags: showAd does). */
    public void ensureAdsConstantsProvider() {
        showAd();
    }

    public UserDatabase getUserDatabase() {
        return DataBaseKeeper.getUserDatabase();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.FieldsDataBase getFieldsDataBase() {
        return DataBaseKeeper.getFieldsDatabase();
    }

    /** The fields database under the other names the code reads it by. */
    public farm.soft.cadastre.softfarmsupport.helpers.database.FieldsDataBase getDatabase() {
        return DataBaseKeeper.getFieldsDatabase();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.FieldsDataBase getDataBase() {
        return DataBaseKeeper.getFieldsDatabase();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase getLandPlotDatabase() {
        return DataBaseKeeper.getLandPlotDatabase();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBaseNew getLandPlotDatabaseNew() {
        return DataBaseKeeper.getLandPlotDatabaseNew();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase01 getLandPlotDatabase01() {
        return DataBaseKeeper.getLandPlotDatabase01();
    }

    public farm.soft.cadastre.softfarmsupport.helpers.database.LandPlotDataBase02 getLandPlotDatabase02() {
        return DataBaseKeeper.getLandPlotDatabase02();
    }

    /** Readies billing before the purchase dialog: a purchase check is under way until the Play purchases answer (PurchaseCallback). */
    public void prepareBilling() {
        BillingState.getInstance().setBusy(true);
    }

    /** Called after the settings screen stored new organisation data: the app starts again from the splash (config and access check). */
    public void reload() {
        startActivity(new android.content.Intent(this, farm.soft.cadastre.screens.splah.SplashActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
