/*
 * Robolectric tests of a tap on the cadastral map and of the search by parcel number, run against
 * the server StandIns starts with its parcel data. open sets the client id, may log in a user,
 * builds FieldMeasureActivity and places the camera. Each test then taps or searches and waits
 * with await until the sheet's number text or an AlertDialog appears. The tests then check the
 * sheet's fields, the map markers, the kadastr_info rows, and the order of lookups the server
 * recorded. idle, await, logIn and dialog are static so that CadastreLayersTest can reuse them.
 * stop resets every preference, user and static the tests change.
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import prefs.BillingState;
import settings.AppPreferences;
import stubs.ParcelRoutes;
import stubs.StandInServer;
import stubs.StandIns;

/** The cadastral map's tap: the lookup through the stand-in server's parcels, the sheet, "not found", the zoom prompt. */
@RunWith(RobolectricTestRunner.class)
public class CadastreMapTest {
    /**
     * INSIDE, at 49.9995 N 29.9990 E, lies within this parcel's bounds. OUTSIDE, at 50.005 N
     * 30.005 E, lies north-east of them.
     */
    static final String PARCEL = "3222480800:01:001:0101"; // 49.999-50.001 N, 29.9985-30.0015 E in parcels.json
    static final LatLng INSIDE = new LatLng(49.9995, 29.9990), OUTSIDE = new LatLng(50.005, 30.005);

    private ActivityController<FieldMeasureActivity> screen;
    private FieldMeasureActivity activity;
    private GoogleMap map;

    @Before public void start() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        // State 0 means the paid layer is not bought, so lookups start at the public register.
        // boughtLayerAsksThePaidSourceElseThePublicOne raises it to 2, and stop sets it back.
        AppPreferences.getInstance().putInt(0, "pref_kadastr_layout_is_buyed");
    }

    @After public void stop() {
        // screen is null when a test fails before open has run.
        if (screen != null) screen.pause().stop().destroy();
        AppPreferences.getInstance().putInt(0, "pref_kadastr_layout_is_buyed");
        AppPreferences.getInstance().putBoolean("pref_show_favorites2", false);
        UserManager.clearLoggedInUser();
        // A static that open sets, cleared so the next test starts without a client id.
        FieldsApp.clientId = null;
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /** Logs the farmer in at the server (as StartApp's -Duser does) and opens the main screen at the parcels. */
    void open(boolean user, float zoom) {
        FieldsApp.clientId = StandIns.server().clientId(); // as the start-up reads it (node v1clientdata1)
        // user = false only skips this login. Tests that call logIn before open stay logged in.
        if (user) logIn("farmer@example.com", "farmer123", 101L);
        screen = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        activity = screen.get();
        idle();
        map = GoogleMap.getLastInstance();
        // The zoom decides the path: 16 runs a lookup, while 12 gets the zoom prompt in
        // zoomedOutTapAsksToZoomInAndNoLeavesTheMap.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50, 30), zoom));
        idle();
    }

    /**
     * Gets real tokens from the server for the login and password and stores them as the logged-in
     * user with the given id, so later requests carry a token the server knows.
     */
    static void logIn(String login, String password, long id) {
        StandInServer.Tokens t = StandIns.server().login(login, password);
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(id, login, null, new AuthData(t.accessToken(), t.refreshToken())));
    }

    /**
     * Runs only the main-looper tasks that are already due. Work on background threads is left to
     * await.
     */
    static void idle() { shadowOf(getMainLooper()).idle(); }

    /** Runs the main looper while the app's background lookups work, until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // A 10 s wall-clock deadline. The 20 ms sleep gives the app's background threads time to
        // post their results, and each idle delivers them.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition that turned true at the deadline
        // still passes, and a false one fails with "timed out".
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a showing AlertDialog, so await(() -> dialog() != null)
        // also waits past a dismissed dialog.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    String text(int id) {
        TextView v = activity.findViewById(id);
        // Null when the view is not in the current layout. The tests use that to show that no
        // parcel sheet opened.
        return v == null ? null : v.getText().toString();
    }

    /**
     * With a user logged in, a tap should fill the sheet, add a titled marker and store an
     * unstarred history row.
     */
    @Test public void tapInsideParcelShowsItsSheetAndMarkerAndAddsItToHistory() throws Exception {
        open(true, 16);
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        assertEquals("4.7700 ha", text(R.id.area_text));
        assertEquals("01.01 For commercial agricultural production", text(R.id.note_text));
        assertEquals("Private", text(R.id.owner_text));
        // Visible only because a user is logged in; the next test checks that it is hidden without
        // one.
        assertEquals("the user's DRRP order frame", android.view.View.VISIBLE, activity.findViewById(R.id.drrp_frame).getVisibility());
        Marker marker = map.getMarkers().get(0);
        assertEquals(PARCEL, marker.getTitle());
        // The history row is found by the marker's position, which ties the stored row to the
        // drawn marker.
        KadastrInfo saved = DataBaseKeeper.getFieldsDatabase().fieldsDao().getSavedHisFavItem(marker.getPosition());
        assertEquals(PARCEL, saved.getKadastrNumber());
        assertFalse(saved.getStarred());
        // the public NSDI register first, then the registry with the user's token
        List<String> asked = StandIns.server().parcels().lookups();
        // The order is checked: the first lookup must go to the public register, and the registry
        // lookup with the token comes at some later point.
        assertEquals(asked.toString(), ParcelRoutes.NSDI + " " + PARCEL, asked.get(0));
        assertTrue(asked.toString(), asked.contains(ParcelRoutes.LOCATION + " " + PARCEL));
    }

    @Test public void sheetWithoutAUserShowsTheParcelsDataWithoutTheDrrpFrame() throws Exception {
        open(false, 16);
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        for (int id : new int[] {R.id.number_text, R.id.area_text, R.id.note_text, R.id.owner_text}) {
            // isShown also checks every parent's visibility, so this proves the sheet itself is on
            // screen.
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        }
        assertEquals("4.7700 ha", text(R.id.area_text));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.drrp_frame).getVisibility());
    }

    @Test public void signedInLookupOfAUserThatTheAccessCheckRefusesFindsNothing() throws Exception {
        // This login happens before open(false), so the user stays signed in but is one whose
        // access check the server refuses.
        logIn("noaccess@example.com", "noaccess123", 102L);
        open(false, 16);
        map.performClick(INSIDE);
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found), message(dialog()));
        assertNull(text(R.id.number_text));
        List<String> asked = StandIns.server().parcels().lookups();
        // Only the public register's lookup is recorded. The refused call adds nothing, and the
        // tap ends in the not-found message.
        assertEquals("the public register answers, the refused method records nothing", List.of(ParcelRoutes.NSDI + " " + PARCEL), asked);
    }

    @Test public void tapOutsideEveryParcelSaysNotFound() throws Exception {
        open(true, 16);
        map.performClick(OUTSIDE);
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found), message(dialog()));
        // No parcel, so no marker is drawn and no sheet opens.
        assertTrue(map.getMarkers().isEmpty());
        assertNull(text(R.id.number_text));
    }

    @Test public void zoomedOutTapAsksToZoomInAndNoLeavesTheMap() throws Exception {
        open(true, 12);
        map.performClick(INSIDE);
        await(() -> dialog() != null);
        assertEquals(activity.getString(R.string.kadastr_zoom_msg), message(dialog()));
        // The negative button closes the prompt and leaves the map as it is. The zoom stays 12 and
        // no lookup opens the sheet.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(dialog());
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        assertNull(text(R.id.number_text));
    }

    /** A kadastr.ua user's lookups are counted for kadastr.ua (the start-up sends the count). */
    @Test public void kadastrUaUserTapIsCounted() throws Exception {
        // A negative user id, logged in before open as in the refused-access test.
        logIn("surveyor@example.com", "surveyor123", -201L);
        // BillingState persists between tests, so the count is cleared both before and after the
        // tap; one tap must raise it from 0 to 1.
        BillingState.getInstance().putInt(0, BillingState.KADASTR_UA_CLICK_COUNT);
        open(false, 16);
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        assertEquals(1, BillingState.getInstance().getInt(BillingState.KADASTR_UA_CLICK_COUNT));
        BillingState.getInstance().putInt(0, BillingState.KADASTR_UA_CLICK_COUNT);
    }

    /** The paid source only when the cadastre layer is bought (state 2) and shown; else the public NSDI register. */
    @Test public void boughtLayerAsksThePaidSourceElseThePublicOne() throws Exception {
        open(false, 16); // no user: the public source and the open methods
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        // State 0 from start, and no user: the first lookup goes to the public register.
        assertEquals(ParcelRoutes.NSDI + " " + PARCEL, StandIns.server().parcels().lookups().get(0));

        AppPreferences.getInstance().putInt(2, "pref_kadastr_layout_is_buyed");
        AppPreferences.getInstance().putBoolean("pref_show_buyed_kadastr", true);
        // The number of lookups before the second tap, so asked.get(before) is the first lookup of
        // that tap.
        int before = StandIns.server().parcels().lookups().size();
        // 30.0030 E lies east of PARCEL's 30.0015 E edge, in the neighbouring parcel numbered
        // 0102.
        map.performClick(new LatLng(50.0004, 30.0030)); // the next parcel
        await(() -> "3222480800:01:001:0102".equals(text(R.id.number_text)));
        List<String> asked = StandIns.server().parcels().lookups();
        assertEquals(ParcelRoutes.PAID + " 3222480800:01:001:0102", asked.get(before));
        // Every lookup of this tap is checked, not only the first, so a fallback to the public
        // register would fail here.
        assertFalse(asked.subList(before, asked.size()).toString(), asked.subList(before, asked.size()).toString().contains(ParcelRoutes.NSDI));
    }

    /** A parcel starred at that point stays a favourite: a new tap adds no history row over it. */
    @Test public void starredParcelIsNotAddedToHistoryAgain() throws Exception {
        open(true, 16);
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        LatLng at = map.getMarkers().get(0).getPosition();
        KadastrInfo row = DataBaseKeeper.getFieldsDatabase().fieldsDao().getSavedHisFavItem(at);
        row.setStarred(true);
        // The starred copy is written back through the dao over the history row the first tap
        // stored.
        DataBaseKeeper.getFieldsDatabase().fieldsDao().addKadastrInfoData(row);
        // Clearing the title makes the await below wait for the second tap's result, not the first
        // tap's.
        activity.showFieldTitle("");
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.toolbar_title)));
        // One row in the table: the second tap neither adds a history row nor clears the star.
        assertEquals(1, DataBaseKeeper.getFieldsDatabase().query("SELECT * FROM kadastr_info", null).getCount());
        assertTrue(DataBaseKeeper.getFieldsDatabase().fieldsDao().getSavedHisFavItem(at).getStarred());
    }

    /** The parcel's actions: favourite on (a starred row, a favourite marker) and off, navigation, sharing its info. */
    @Test public void parcelActionsToggleTheFavouriteNavigateAndShare() throws Exception {
        // Favourites are shown on the map, so starring adds a second marker at the parcel's point.
        AppPreferences.getInstance().putBoolean("pref_show_favorites2", true);
        open(true, 16);
        map.performClick(INSIDE);
        await(() -> PARCEL.equals(text(R.id.number_text)));
        LatLng at = map.getMarkers().get(0).getPosition();
        action(R.id.ll_action_favorite);
        assertTrue(DataBaseKeeper.getFieldsDatabase().fieldsDao().getSavedHisFavItem(at).getStarred());
        // The favourite marker is added asynchronously, so this waits for two markers at the same
        // position.
        await(() -> map.getMarkers().stream().filter(m -> m.getPosition().equals(at)).count() == 2); // the parcel's and the favourite's

        action(R.id.ll_action_navigation);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals("google.navigation:q=" + at.latitude + "," + at.longitude, navigation.getDataString());
        action(R.id.ll_action_share);
        // Sharing goes through a chooser, and the share intent itself is stored under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(PARCEL));

        action(R.id.ll_action_favorite);
        assertFalse(DataBaseKeeper.getFieldsDatabase().fieldsDao().getSavedHisFavItem(at).getStarred());
        // Unstarring keeps the row as history instead of deleting it.
        assertEquals(1, DataBaseKeeper.getFieldsDatabase().query("SELECT * FROM kadastr_info", null).getCount());
    }

    /** The sheet's actions button, then one of the actions dialog's rows. */
    private void action(int row) {
        // The sheet's save_button opens the actions dialog, a DialogFragment found by its tag once
        // idle has run the transaction.
        activity.findViewById(R.id.save_button).performClick();
        idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("KadastrNavigationFragmentDialog");
        dialog.requireView().findViewById(row).performClick();
        idle();
    }

    /** Search: a known number centres the map on its parcel and shows it; an unknown one is queued for its polygon. */
    @Test public void searchByNumberShowsTheParcelElseNotFound() throws Exception {
        // A search works at zoom 12, and the found parcel moves the camera to about 50.00282 N at
        // zoom 17.
        open(true, 12);
        search("3222480800:01:002:0015");
        await(() -> "3222480800:01:002:0015".equals(text(R.id.number_text)));
        assertEquals(50.00282, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);

        search("3222480800:01:009:9999");
        await(() -> dialog() != null && message(dialog()).equals(
                activity.getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found)));
        // The unknown number is both reported as not found and queued at the server.
        await(() -> StandIns.server().parcels().queued().contains("3222480800:01:009:9999"));
        // Dismissed so that dialog() returns null until the next not-found dialog appears.
        dialog().dismiss();

        int asked = StandIns.server().parcels().lookups().size();
        // Too short to be a parcel number, so the app answers not found on its own. The unchanged
        // lookup count shows that no request was sent.
        search("32224808"); // malformed: not asked of the server
        await(() -> dialog() != null && message(dialog()).equals(
                activity.getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found)));
        assertEquals(asked, StandIns.server().parcels().lookups().size());
    }

    /** The camera is stored as it moves (MapEventListener) and a new main screen goes back to it at its first fix (FieldsDownloadAction 3). */
    @Test public void cameraOfOneMainScreenIsRestoredOnTheNext() throws Exception {
        // The static application field is saved here and restored in the finally block, because
        // later tests in the same JVM read it.
        FieldsApp first = app.map.ShareFileUtils.application; // the first app of this test JVM, where the restore reads
        FieldFilesTest.setStatic(app.map.ShareFileUtils.class, "application", RuntimeEnvironment.getApplication()); // one app, as on a device
        try {
            open(false, 16); // moved to 50 N 30 E
            // The first screen has stored the camera at 50 N 30 E while it moved; it is destroyed
            // before the second one is built.
            screen.pause().stop().destroy();
            android.location.LocationManager gps = activity.getSystemService(android.location.LocationManager.class);
            // GPS must be enabled for the new screen's location client to register a request for
            // the gps provider.
            shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            screen = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
            map = GoogleMap.getLastInstance();
            // Idles the main looper in 500 ms steps, for up to 5 s, until the gps request exists.
            // Without it the simulated fix below would reach no listener.
            for (long end = System.currentTimeMillis() + 5_000; shadowOf(gps).getLocationRequests("gps").isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20))
                shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the location client connects on a thread of its own
            // Before the first fix the camera is not yet at the stored point: its latitude is more
            // than 1 degree away from 50.
            assertNotEquals(50, map.getCameraPosition().target.latitude, 1);
            android.location.Location fix = new android.location.Location("gps");
            fix.setLatitude(48.5);
            fix.setLongitude(35);
            // The fix at 48.5 N 35 E is not where the camera goes. Its arrival makes the screen
            // restore the stored 50 N 30 E, at zoom 15.
            shadowOf(gps).simulateLocation(fix);
            idle();
            assertEquals(new LatLng(50, 30), map.getCameraPosition().target);
            assertEquals(15f, map.getCameraPosition().zoom, 0f);
        } finally {
            FieldFilesTest.setStatic(app.map.ShareFileUtils.class, "application", first);
        }
    }

    /**
     * Opens the search dialog, types the number and presses search without idling, so callers wait
     * for the result with await.
     */
    private void search(String number) {
        activity.findViewById(R.id.button_search).performClick();
        idle();
        AlertDialog search = dialog();
        ((TextView) search.findViewById(R.id.search_query)).setText(number);
        search.findViewById(R.id.search_button).performClick();
    }
}
