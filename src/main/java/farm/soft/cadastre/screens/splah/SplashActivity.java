package farm.soft.cadastre.screens.splah;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.map.AppUtils;
import app.splash.CallbackAdapter;
import app.ui.ActionDispatcher;

import com.google.firebase.auth.FirebaseAuth;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import prefs.BillingState;

/**
 * The launcher. Signs in to Firebase, and ActionDispatcher.onComplete starts the start-up sequence of
 * app.splash (config from Firebase, then the cadastre access check), which ends in onAccessGranted,
 * onAccessDenied or continueWithoutKadastr; each opens the main screen, in the cadastre mode that the outcome gives.
 */
public class SplashActivity extends AppCompatActivity {
    public static final int SPLASH_REQUEST_CODE = 1001;
    public static int requestCode = SPLASH_REQUEST_CODE;

    /** Whether the cadastre access is checked at all (intent extra EXTRA_KADASTR_CHECK, default on). */
    public static final String EXTRA_KADASTR_CHECK = "KADASTR_CHECK";

    public BillingState prefs;
    public boolean kadastrCheckEnabled = true;
    /** Package names of known ad blockers, for the ad-blocker scan (SplashStep > 28). */
    public ArrayList<String> adBlockPackages = new ArrayList<>(Arrays.asList(
            "org.adaway", "com.adguard.android", "org.blokada.alarm.dnschanger", "com.getadblock.android"));
    /** Its target is the app's AuthHelper, which SplashResultStep 3 uses to refresh the token. */
    public CallbackAdapter splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = BillingState.getInstance();
        kadastrCheckEnabled = getIntent().getBooleanExtra(EXTRA_KADASTR_CHECK, true);
        splashViewModel = new CallbackAdapter(AppUtils.getBaseComponent().factorySupplier.get(), 1);
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this, new ActionDispatcher(this, 6));
    }

    /** The start-up's outcome (what the cadastre access check answered): ACCESS_GRANTED, ACCESS_DENIED or WITHOUT_KADASTR. */
    public static final String ACCESS_GRANTED = "access granted", ACCESS_DENIED = "access denied", WITHOUT_KADASTR = "without cadastre";
    public static String accessResult;

    public static void onAccessGranted(SplashActivity activity) {
        activity.openMainScreen(ACCESS_GRANTED);
    }

    public static void onAccessDenied(SplashActivity activity) {
        activity.openMainScreen(ACCESS_DENIED);
    }

    public void continueWithoutKadastr() {
        openMainScreen(WITHOUT_KADASTR);
    }

    private void openMainScreen(String result) {
        accessResult = result;
        // The main screen's cadastre mode follows the outcome (KadastrMapController reads it when it is made).
        getSharedPreferences("preferences", MODE_PRIVATE).edit().putBoolean("kadastrMode", ACCESS_GRANTED.equals(result)).apply();
        farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData user =
                farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager.INSTANCE.getCurrentUser();
        farm.soft.cadastre.FieldsApp.userName = user == null ? null : user.getEmail(); // the logged-in user (a tile layer's Referer)
        Intent intent = new Intent(this, FieldMeasureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
