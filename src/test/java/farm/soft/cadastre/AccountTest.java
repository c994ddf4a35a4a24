/*
 * Robolectric tests that drive the login screen through its views against a local test server,
 * then check dialogs, started activities, the stored user, the preferences file and cached land
 * plots. Before each test the server is started, location permissions are granted, configure()
 * points the static base URLs and client credentials at that server, and any logged-in user is
 * cleared. After each test the user, the statics, the server and the databases are released in
 * that order. attempt() types, clicks and then polls with settle(), which idles the main looper
 * between short sleeps so that work posted back from background threads runs.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.map.AppUtils;
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;
import farm.soft.cadastre.screens.login.LoginActivity;
import farm.soft.cadastre.screens.registration.RegistrationActivity;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.StandInServer;
import stubs.StandIns;

/** Login (app server and kadastr.ua) through the login screen's views, the profile's logout, and the token upkeep. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Used for the string resources of the expected messages and for the "preferences" file whose
     * keys the login and logout steps write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void start() {
        // The server must be running before configure(), which reads its base URL and client
        // credentials.
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        configure();
        // Clears any user an earlier test stored, so each test begins logged out.
        UserManager.clearLoggedInUser();
    }

    @After public void stop() {
        // The user is cleared while the databases are still open; closeAll runs last, after the
        // server has stopped.
        UserManager.clearLoggedInUser();
        unconfigure();
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /** What the splash reads from the Firebase config: the servers' base URLs and the OAuth2 client. */
    static void configure() {
        // the settings store is made once a run, as BillingState is (FieldsApp.onCreate): over the same first application
        settings.AppPreferences.getInstance();
        StandInServer s = StandIns.server();
        // Both services share one server base URL and differ only by path prefix, so requests of
        // either kind reach the same test server.
        FieldsApp.apiBaseUrl = s.baseUrl() + "softfarm/";
        FieldsApp.configValue = s.baseUrl() + "kadastrua/";
        // The client id and secret come from that same server, so the token requests it receives
        // carry its own credentials.
        FieldsApp.userToken = s.clientId();
        FieldsApp.apiKey = s.clientSecret();
    }

    /** As before any start-up: the other test classes read these (static) settings. */
    static void unconfigure() {
        // The chained assignment sets all four fields to null.
        FieldsApp.apiBaseUrl = FieldsApp.configValue = FieldsApp.userToken = FieldsApp.apiKey = null;
    }

    @Test public void loginRefusedThenAcceptedStoresUserAndProfileLogsOut() throws Exception {
        LoginActivity login = open(null);
        // Three refusals come first, each checked by its dialog text: a wrong password, an unknown
        // account, and an account without access.
        String message = attempt(login, "farmer@example.com", "wrong-password");
        assertEquals(app.getString(R.string.login_wrong_password), message);

        message = attempt(login, "nobody@example.com", "whatever1");
        assertEquals(app.getString(R.string.login_registration_needed), message);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the started intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        assertEquals(app.getString(R.string.login_no_access), attempt(login, "office@example.com", "office123"));

        // Null means no alert was shown: on success the login screen finishes and opens the home
        // screen instead.
        assertNull(attempt(login, "farmer@example.com", "farmer123"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("the home screen", farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        OrganizationData user = UserManager.getCurrentUser();
        assertEquals(Long.valueOf(101), user.getId());
        assertEquals("Green Acres", user.getName());
        // Login stores the email under userLogin and the access token under auth_token in this
        // file.
        SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
        assertEquals("farmer@example.com", prefs.getString("userLogin", ""));
        assertEquals(user.getAuthData().getAccess_token(), prefs.getString("auth_token", ""));

        // the profile shows the user; logout forgets the user, its tokens and the cached land plots
        DataBaseKeeper.getLandPlotDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO land_plot_area (id, cadastral_number, data) VALUES (?, ?, ?)", new Object[] {1, "3222", "x"});
        // One cached plot row has been inserted just above, so logout's clearing shows up as a row
        // count of 0 below.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Green Acres", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        // Logout is checked against the current user, the saved token and the land-plot table, and
        // then by the splash screen being started.
        profile.findViewById(R.id.profile_logout).performClick();
        assertNull(UserManager.getCurrentUser());
        assertEquals("", prefs.getString("auth_token", ""));
        try (Cursor c = DataBaseKeeper.getLandPlotDatabase().getOpenHelper().getReadableDatabase().query("SELECT * FROM land_plot_area")) {
            assertEquals(0, c.getCount());
        }
        assertEquals(SplashActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void kadastrUaLoginGoesThroughItsService() throws Exception {
        // With the KADASTR extra, the same form logs in against the other service, whose accounts
        // differ from the app server's.
        LoginActivity login = open("KADASTR");
        assertEquals(app.getString(R.string.login_wrong_password), attempt(login, "surveyor@example.com", "surveyor12"));
        assertEquals("a kadastr.ua login is unknown to the app's server", app.getString(R.string.login_registration_needed),
                attempt(login, "farmer@example.com", "farmer123"));
        assertNull(attempt(login, "surveyor@example.com", "surveyor123"));
        OrganizationData user = UserManager.getCurrentUser();
        // This kind's user is stored with a negative id (-201), unlike the 101 of the app-server
        // login.
        assertEquals(Long.valueOf(-201), user.getId());
        assertEquals("Land Surveyor", user.getName());
    }

    @Test public void serverErrorAtLoginEndsTheWaitWithTheRegistrationDialog() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() below.
        com.sun.net.httpserver.HttpServer failing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets status 500 with no body (length -1).
        failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        failing.start();
        try {
            // Only apiBaseUrl is redirected; stop() resets it through unconfigure().
            FieldsApp.apiBaseUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            assertEquals(app.getString(R.string.login_registration_needed), attempt(open(null), "farmer@example.com", "farmer123"));
        } finally {
            // Stops the failing server even when the assertion throws; 0 means no wait for open
            // exchanges.
            failing.stop(0);
        }
    }

    @Test public void validationErrorsShowTheirTextsOnTheInputs() throws Exception {
        LoginActivity login = open(null);
        // With empty inputs, each field gets its own empty-field error.
        attempt(login, "", "");
        assertEquals(app.getString(R.string.login_error_email_empty), String.valueOf(login.binding.nameInput.getError()));
        assertEquals(app.getString(R.string.login_error_password_empty), String.valueOf(login.binding.surnameInput.getError()));
        // An address without a domain and a five-character password give the invalid-email and
        // too-short errors.
        attempt(login, "farmer@", "12345");
        assertEquals(app.getString(R.string.login_error_email_invalid), String.valueOf(login.binding.nameInput.getError()));
        assertEquals(app.getString(R.string.login_error_password_short), String.valueOf(login.binding.surnameInput.getError()));
        // A valid address clears the email error, while the five-character password still keeps
        // the form from sending.
        attempt(login, "farmer@example.com", "12345");
        assertNull(login.binding.nameInput.getError());
        assertNull("nothing was sent", UserManager.getCurrentUser());
    }

    @Test public void expiredTokenIsRefreshedAndRefusedRefreshLogsOut() throws Exception {
        // Takes a token pair straight from the server and stores the user with it, bypassing the
        // login screen.
        StandInServer.Tokens t = StandIns.server().login("farmer@example.com", "farmer123");
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(101L, "farmer@example.com", "Green Acres",
                new AuthData(t.accessToken(), t.refreshToken())));
        SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
        long now = System.currentTimeMillis();
        // A login time 3 599 000 ms ago with expires_in 3600 leaves one second. It is not expired
        // at now but is expired at now + 1 000, which fits expires_in being seconds against
        // millisecond times.
        prefs.edit().putLong("loginTime", now - 3_599_000).putLong("expires_in", 3600).commit();
        // The AuthHelper is taken from the base component's factorySupplier and cast.
        AuthHelper auth = (AuthHelper) AppUtils.getBaseComponent().factorySupplier.get();
        assertFalse(auth.isExpired(now));
        assertEquals("a fresh token is used as it is", t.accessToken(), auth.getValidToken());
        assertTrue(auth.isExpired(now + 1_000));

        // Exactly one hour ago is past the limit, so getValidToken must refresh and store the new
        // token on the user and under auth_token.
        prefs.edit().putLong("loginTime", now - 3_600_000).commit();
        String refreshed = auth.getValidToken();
        assertNotEquals(t.accessToken(), refreshed);
        assertEquals(refreshed, UserManager.getCurrentUser().getAuthData().getAccess_token());
        assertEquals(refreshed, prefs.getString("auth_token", ""));
        assertFalse(auth.isExpired(System.currentTimeMillis()));

        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(101L, "farmer@example.com", "Green Acres",
                new AuthData(refreshed, "not-a-refresh-token")));
        // Login time 0 forces expiry; the refresh with a bad refresh token is refused, so
        // getValidToken returns an empty string and the user is logged out.
        prefs.edit().putLong("loginTime", 0).commit();
        assertEquals("", auth.getValidToken());
        assertNull("the refused refresh logged the user out", UserManager.getCurrentUser());
        assertEquals("", prefs.getString("userLogin", ""));
    }

    @Test public void kadastrModeStartRefreshesTheStoredTokens() throws Exception {
        AuthHelper auth = (AuthHelper) AppUtils.getBaseComponent().factorySupplier.get();
        // Logs in directly through AuthHelper; the callback ignores its arguments and returns
        // null.
        auth.logIn("farmer@example.com", "farmer123", (FieldsApp) app, (data, error) -> null);
        SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
        String old = prefs.getString("auth_token", "");
        assertEquals(old, UserManager.getCurrentUser().getAuthData().getAccess_token());
        farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity screen =
                Robolectric.buildActivity(farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity.class).setup().get();
        // The map controller appears only after the activity has started, so the test waits for it
        // before using its layer helper.
        settle(() -> screen.getBinding().measureMapController != null);
        new app.cadastre.map.TorvaVioTask(screen.getBinding().measureMapController.mapLayerHelper, 4).invoke(); // as onMapReady does
        // The refresh is visible only through the preference changing, so the test polls for a
        // token different from the one stored at login.
        settle(() -> !old.equals(prefs.getString("auth_token", "")));
        String refreshed = prefs.getString("auth_token", "");
        assertNotEquals(old, refreshed);
        assertEquals(refreshed, UserManager.getCurrentUser().getAuthData().getAccess_token());
    }

    // ---- helpers ----

    private static LoginActivity open(String serverKind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Without a kind, the extra is absent and the screen uses its default server.
        if (serverKind != null) intent.putExtra(LoginActivity.LOGIN_SERVER_KIND, serverKind);
        // setup() drives the activity through create, start and resume, so its views are ready to
        // use.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types and clicks login, waits for the answer; the message of the dialog it shows, or null. */
    private static String attempt(LoginActivity login, String email, String password) throws InterruptedException {
        // A dialog left from an earlier attempt is dismissed, so the message read below can only
        // come from this click.
        AlertDialog before = latestAlert();
        if (before != null) before.dismiss();
        // nameInput takes the email and surnameInput the password, as the validation test's errors
        // show.
        login.binding.nameInput.setText(email);
        login.binding.surnameInput.setText(password);
        login.findViewById(R.id.login_button).performClick();
        // First wait: until any outcome shows, whether an alert, the screen finishing, or an error
        // on either field.
        settle(() -> latestAlert() != null || login.isFinishing() || login.binding.nameInput.getError() != null
                || login.binding.surnameInput.getError() != null);
        // Second wait: until the loading dialog fragment is gone, so the alert read is the one
        // shown once the request has ended.
        settle(() -> login.getSupportFragmentManager().findFragmentByTag("LOADING_DIALOG_TAG") == null);
        AlertDialog shown = latestAlert();
        // Null when no alert is showing, for example on success or when only field errors
        // appeared.
        return shown == null ? null : ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
    }

    private static AlertDialog latestAlert() {
        // Only a showing AlertDialog counts; a dismissed one or another dialog type gives null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Runs the main looper while the background threads work, until the condition holds (15 s at most). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15 000 ms from now; on timeout the loop just ends and the caller's
        // asserts report the failure.
        long end = System.currentTimeMillis() + 15_000;
        do {
            // Idling runs the callbacks that background threads posted to the main looper, and the
            // condition is checked only after that.
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) break;
            // The 30 ms sleep gives background threads time to progress between checks.
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
        // A last idle runs anything posted after the condition turned true or the time ran out.
        shadowOf(getMainLooper()).idle();
    }
}
