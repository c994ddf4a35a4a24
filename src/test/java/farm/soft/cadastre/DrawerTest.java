/*
 * Exercises the main screen's drawer rows under Robolectric: each test opens FieldMeasureActivity
 * through the shared Screens helper, clicks a row, drains the main looper with idle(), then checks
 * toasts, labels, stored preferences and the current user. start() saves the two unit preferences
 * and resets both to index 0, and stop() closes the opened screens before writing the saved values
 * back, stopping StandIns and closing the databases, so one test's changes do not carry into the
 * next. The last test also walks into SettingsActivity, picks units in its dialogs, and draws a
 * square on the map to read the converted area and perimeter.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.fields.map.MeasureMapController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.settings.SettingsActivity;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.io.File;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import settings.AppPreferences;
import stubs.StandInServer;
import stubs.StandIns;

/** The main screen's drawer rows (MenuClickListener): cache, cadastre switch, logout, and the settings seen on the map. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private final AppPreferences prefs = AppPreferences.getInstance(); // one store for the whole run
    /**
     * The user's unit indexes as found in start(); stop() writes them back so the shared store
     * ends the test as it began.
     */
    private int areaUnit, distanceUnit;

    @Before public void start() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start; an unanswered request would block later ones
        areaUnit = prefs.getInt("pref_area_unit_id");
        distanceUnit = prefs.getInt("pref_distance_unit_id");
        // Index 0 is the starting point the settings test relies on: with it, the area row reads
        // "ha" before any choice is made.
        prefs.putInt(0, "pref_area_unit_id");
        prefs.putInt(0, "pref_distance_unit_id");
    }

    @After public void stop() throws InterruptedException {
        // The opened screens are closed first, while StandIns and the databases they may still use
        // are up; the databases are closed last.
        screens.close();
        prefs.putInt(areaUnit, "pref_area_unit_id");
        prefs.putInt(distanceUnit, "pref_distance_unit_id");
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }


    /**
     * Records every activity built through build() so that stop() can close all of them after each
     * test.
     */
    private final Screens screens = new Screens();

    private <T extends android.app.Activity> T build(Class<T> type, Intent intent) { return screens.build(type, intent); }

    /**
     * Builds the main screen with an explicit intent and then idles, so that start-up work posted
     * to the main looper has run before the caller asserts anything.
     */
    private FieldMeasureActivity open() {
        FieldMeasureActivity activity = build(FieldMeasureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class));
        idle();
        return activity;
    }

    /**
     * Robolectric holds posted work on the main looper until told; idle() runs everything queued
     * there now.
     */
    private static void idle() { shadowOf(getMainLooper()).idle(); }


    /**
     * Reads a label by id; an id that is not a TextView fails with a ClassCastException, an absent
     * one with a NullPointerException.
     */
    private static String text(android.app.Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test public void clearCacheEvictsTheHttpCacheAndShowsTheUsageAgain() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drawer-test-cache");
        // A 20,000-byte cache makes one stored feed a visible share of it; the usage label shows a
        // percentage with two decimals, and the check below needs only that it is not 0.00%.
        HttpClientProvider.cache = new okhttp3.Cache(dir, 20_000); // small, so that one feed shows as a share
        // The request goes through the app's own client so that its answer lands in
        // HttpClientProvider.cache, the cache the drawer row reports and clears.
        try (Response r = HttpClientProvider.getUnsafeOkHttpClient(false, 10)
                .newCall(new Request.Builder().url("https://land.gov.ua/category/news/feed/").build()).execute()) {
            assertEquals(200, r.code());
            // OkHttp writes an answer into its cache as the body is read, so the body must be
            // consumed here or the size check below would find nothing stored.
            r.body().string();
        }
        assertTrue("the app's client stored the answer", HttpClientProvider.cache.size() > 0);
        FieldMeasureActivity activity = open();
        String before = text(activity, R.id.menu_cache_usage);
        // The label itself is the failure message, so a wrong text shows in the report.
        assertTrue(before, before.startsWith("Map cache used: ") && !before.equals("Map cache used: 0.00%"));

        activity.findViewById(R.id.menu_clear_cache).performClick();
        idle();
        assertEquals("Map cache cleared", ShadowToast.getTextOfLatestToast());
        // A zero size proves the entries were evicted, not only that the label was reset.
        assertEquals(0, HttpClientProvider.cache.size());
        assertEquals("Map cache used: 0.00%", text(activity, R.id.menu_cache_usage));
    }

    @Test public void cadastreSwitchTurnsTheModeOnAndOffAndRemembersIt() {
        FieldMeasureActivity activity = open();
        MeasureMapController controller = activity.getBinding().viewModel;
        // The toggle row is a ViewGroup whose first child is the switch; the test clicks the row
        // and reads the state from that child.
        CompoundButton toggle = (CompoundButton) ((android.view.ViewGroup) activity.findViewById(R.id.menu_kadastr_toggle)).getChildAt(0);
        boolean was = toggle.isChecked();
        activity.findViewById(R.id.menu_kadastr_toggle).performClick();
        idle();
        assertEquals(!was, toggle.isChecked());
        // These expect the mode to start off: the first click must turn it on both in the
        // observable kadastrMode and under the kadastrMode preference key, whatever the switch
        // showed before.
        assertEquals(Boolean.TRUE, controller.mapLayerHelper.kadastrMode.get());
        // The default false means the check passes only if true was actually written.
        assertTrue(controller.mapLayerHelper.preferences.getBoolean("kadastrMode", false));

        activity.findViewById(R.id.menu_kadastr_toggle).performClick();
        idle();
        assertEquals(was, toggle.isChecked());
        assertEquals(Boolean.FALSE, controller.mapLayerHelper.kadastrMode.get());
        // The default true means the check passes only if false was actually written, not merely
        // if the key is absent.
        assertFalse(controller.mapLayerHelper.preferences.getBoolean("kadastrMode", true));
    }

    @Test public void logoutForgetsTheUserAndStartsOver() throws Exception {
        // A real login on the server from StandIns yields tokens; the user is stored with id 101
        // and both tokens, and the access token is also put under auth_token so logout can be seen
        // removing it.
        StandInServer.Tokens t = StandIns.server().login("farmer@example.com", "farmer123");
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(101L, "farmer@example.com", null,
                new AuthData(t.accessToken(), t.refreshToken())));
        // commit() writes synchronously, so the token is in the preferences file before the screen
        // opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putString("auth_token", t.accessToken()).commit();
        FieldMeasureActivity activity = open();
        assertEquals("the header shows the e-mail", "farmer@example.com", text(activity, R.id.menu_profile_name));

        activity.findViewById(R.id.menu_login).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // getNextStartedActivity() takes the recorded intent off the queue; logout must start
        // SplashActivity and finish the main screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserManager.INSTANCE.getCurrentUser());
        assertFalse(activity.getSharedPreferences("preferences", 0).contains("auth_token"));
    }

    @Test public void unitsChosenInSettingsRewriteTheMainScreensTexts() {
        FieldMeasureActivity main = open();
        main.findViewById(R.id.menu_settings).performClick();
        // Robolectric records the started intent but does not launch it, so the test builds
        // SettingsActivity itself from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = build(SettingsActivity.class, intent);
        assertEquals("ha", text(settings, R.id.settings_area_unit_value));

        // Position 1 in each list: the area row then reads "m²" and the distance row "m".
        choose(settings, R.id.settings_area_unit, "AreaUnitDialog", 1);
        assertEquals("m²", text(settings, R.id.settings_area_unit_value));
        choose(settings, R.id.settings_distance_unit, "DistanceUnitDialog", 1);
        assertEquals("m", text(settings, R.id.settings_distance_unit_value));
        settings.findViewById(R.id.settings_coordinates_dms).performClick();
        // Only the stored flag is checked: the DMS row must write true under coordinate_format in
        // the "preferences" file.
        assertTrue("the share reads it there", settings.getSharedPreferences("preferences", 0).getBoolean("coordinate_format", false));

        // a 100 m square on the main screen: its area and perimeter come in the chosen units
        MeasureMapController controller = main.getBinding().measureMapController;
        controller.startEditing();
        // One degree of latitude is about 111,195 m, so dLat is about 0.000899°; longitude degrees
        // shrink by cos 50° ≈ 0.643, so dLon is about 0.001399°, both spanning 100 m.
        double dLat = 100 / 111_195.0, dLon = dLat / Math.cos(Math.toRadians(50));
        GoogleMap map = controller.map;
        // The camera is centred on the middle of the square at zoom 17 before the corners are
        // tapped.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50 + dLat / 2, 30 + dLon / 2), 17));
        // The four taps walk the corners in turn, south-west, south-east, north-east, north-west,
        // closing a 100 m by 100 m ring: 10,000 m² and a 400 m perimeter.
        map.performClick(new LatLng(50, 30));
        map.performClick(new LatLng(50, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30));
        idle();
        assertEquals("10000 m²", text(main, R.id.area_value));
        // The pattern accepts both "400 m" and "400.0 m", so the check does not depend on whether
        // one decimal is printed.
        assertTrue(text(main, R.id.perimeter_value), text(main, R.id.perimeter_value).matches("400(\\.0)? m"));
    }

    /**
     * Opens a unit dialog by clicking its row, finds the dialog fragment by tag, and picks one
     * position; the idles let the dialog appear and then let the choice reach the settings row.
     */
    private static void choose(SettingsActivity settings, int row, String tag, int position) {
        settings.findViewById(row).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        // The tag's prefix picks the list: a tag starting with "Area" uses the area list, any
        // other the distance list.
        ListView list = (ListView) dialog.getView().findViewById(tag.startsWith("Area") ? R.id.lv_area_unit_dialog : R.id.lv_distance_unit_dialog);
        // The adapter builds a fresh row view, and performItemClick hands it to the list's item
        // listener with both position and id set to position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
