package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.BillingState;
import stubs.StandInServer;
import stubs.StandIns;

/**
 * The start-up sequence as the app joins it: SplashActivity (Firebase Auth stand-in, internet check,
 * the six config nodes of the Firebase stand-in, SplashStep 21's access check against StandInServer)
 * up to the main screen that it opens, or the stop short of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    @Before public void startStandIns() {
        StandIns.start();
        SplashActivity.accessResult = null;
    }

    @After public void stopStandIns() {
        StandIns.stop(); // also restores firebase.database.file and cadastre.hosts
        DataBaseKeeper.closeAll();
    }

    // ---- outcomes that open the main screen ----

    @Test public void noLoggedInUserContinuesWithoutCadastre() throws Exception {
        UserManager.clearLoggedInUser();
        assertMainScreen(start(10_000), SplashActivity.WITHOUT_KADASTR);
    }

    @Test public void softfarmUserWithAccessIsGrantedAndRefusedUserDenied() throws Exception {
        String oldToken = logIn("farmer@example.com", "farmer123", 101);
        assertMainScreen(start(10_000), SplashActivity.ACCESS_GRANTED);
        assertNotEquals("the token was refreshed and stored", oldToken,
                UserManager.getCurrentUser().getAuthData().getAccess_token());

        oldToken = logIn("noaccess@example.com", "noaccess123", 102); // check-access answers 1000
        assertMainScreen(start(10_000), SplashActivity.ACCESS_DENIED);
        assertNotEquals("refused after a good refresh", oldToken,
                UserManager.getCurrentUser().getAuthData().getAccess_token());
    }

    @Test public void kadastrUaUserUploadsClickCountWhichIsReset() throws Exception {
        logIn("surveyor@example.com", "surveyor123", -201);
        BillingState.getInstance().putInt(5, BillingState.KADASTR_UA_CLICK_COUNT);
        assertMainScreen(start(10_000), SplashActivity.ACCESS_GRANTED);
        assertEquals(5, StandIns.server().clickCount("surveyor@example.com"));
        assertEquals(0, BillingState.getInstance().getInt(BillingState.KADASTR_UA_CLICK_COUNT));
    }

    // (one screen with a user a test: its token refresh, still running, would give the next user its tokens)
    @Test public void grantedOutcomeOpensTheCadastreModeOnAndTheSwitchFollowsIt() throws Exception {
        logIn("farmer@example.com", "farmer123", 101);
        assertModeAndSwitch(start(10_000), true);
    }

    @Test public void otherOutcomesOpenTheCadastreModeOffAndTheSwitchFollowsIt() throws Exception {
        UserManager.clearLoggedInUser();
        assertModeAndSwitch(start(10_000), false);
        logIn("noaccess@example.com", "noaccess123", 102);
        assertModeAndSwitch(start(10_000), false);
    }

    /** The opened main screen's cadastre mode and drawer switch are both on (off); a click turns both the other way. */
    private static void assertModeAndSwitch(Intent next, boolean on) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.android.controller.ActivityController<FieldMeasureActivity> screen =
                Robolectric.buildActivity(FieldMeasureActivity.class, next).setup();
        shadowOf(getMainLooper()).idle();
        FieldMeasureActivity activity = screen.get();
        android.view.View row = activity.findViewById(R.id.menu_kadastr_toggle);
        android.widget.CompoundButton toggle = (android.widget.CompoundButton) ((android.view.ViewGroup) row).getChildAt(0);
        for (boolean mode : new boolean[] {on, !on}) {
            assertEquals(mode, toggle.isChecked());
            assertEquals(mode, activity.getBinding().viewModel.mapLayerHelper.kadastrMode.get());
            row.performClick();
            shadowOf(getMainLooper()).idle();
        }
        screen.pause().stop().destroy();
    }

    // ---- outcomes that stop short of it ----

    @Test public void offlineShowsNoConnectionToastAndNoMainScreen() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { closedPort = s.getLocalPort(); }
        System.setProperty(StandIns.HOSTS_PROPERTY,
                URI.create(ApiCore.INTERNET_CHECK_URL).getHost() + "=http://127.0.0.1:" + closedPort + "/");
        assertNull("no main screen", start(10_000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection),
                ShadowToast.getTextOfLatestToast());
    }

    @Test public void missingConfigNodeStopsTheChain() throws Exception {
        File standIn = new File(System.getProperty(FirebaseDatabase.FILE_PROPERTY)); // StandIns' copy, server URLs in
        JsonObject config = JsonParser.parseString(Files.readString(standIn.toPath())).getAsJsonObject();
        config.remove("kadastrInfoHead");
        Path noHead = Files.createTempFile("firebase-no-head", ".json");
        noHead.toFile().deleteOnExit();
        Files.writeString(noHead, config.toString());
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, noHead.toString());
        FieldsApp.apiKey = null;
        FieldsApp.remoteValue = null;

        assertNull("no main screen", start(10_000)); // the time the other starts get for the whole chain
        assertEquals("the five nodes before it were read", StandIns.server().clientSecret(), FieldsApp.apiKey);
        assertNull(FieldsApp.remoteValue);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    // ---- helpers ----

    /** Logs in at the stand-in server and stores the user with its tokens as the app does; the access token. */
    private static String logIn(String login, String password, long id) {
        StandInServer.Tokens t = StandIns.server().login(login, password);
        UserManager.updateCurrentlyLoggedInUser(
                new OrganizationData(id, login, null, new AuthData(t.accessToken(), t.refreshToken())));
        return t.accessToken();
    }

    /**
     * Starts the launcher and settles (idle the main looper, let the background threads work, repeat)
     * until an activity was started or a toast shown, or maxMs passed; the started activity's intent.
     */
    private static Intent start(long maxMs) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end
                && shadowOf(splash).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == 0) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertMainScreen(Intent next, String accessResult) {
        assertNotNull("the main screen was not opened", next);
        assertEquals(FieldMeasureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(accessResult, SplashActivity.accessResult);
    }
}
