/*
 * Tests DRRP extract orders in three places: the orders page merges rows stored in the fields
 * database with the server's orders on a pull to refresh, the extracts page saves a done extract
 * under Documents and opens it through a chooser, and the DRRP frame on a parcel's sheet in the
 * main screen acts on the stored order's status. start() grants location, points external storage,
 * sets FieldsApp.configValue and signs the farmer in; stop() tears down every screen in the shared
 * list, clears the static config, StandInBilling and the user, and closes the databases. Purchases
 * are observed through StandInBilling.launchedFlows and supplied through nextFlowPurchase.
 * Background work is waited for with Screens.await rather than one idle.
 */
package farm.soft.cadastre;

import static farm.soft.cadastre.Screens.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.DrrpFragment;
import app.ui.DrrpListFragment;
import app.ui.DrrpViewHolder;
import farm.soft.cadastre.screens.drrp.DrrpActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import stubs.StandIns;
import com.android.billingclient.api.StandInBilling;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import stubs.StandInServer;

/** DRRP extracts: the orders page synced with the service, the extracts page (download, then open). */
@RunWith(RobolectricTestRunner.class)
public class DrrpTest {
    static final String FARMER = "farmer@example.com";
    /**
     * The server holds orders for these numbers as done, waiting and error; the first test expects
     * rows reading Ready, Waiting and Error for them.
     */
    static final String DONE = "3222480800:01:001:0102", WAITING = "3222480800:01:002:0015", ERROR = "3222480800:01:003:0021";

    @Before public void start() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        // one external storage, as on a device (Robolectric keeps the public directories apart from it)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // what the start-up sequence reads from the Firebase config (node kadastrInfo)
        FieldsApp.configValue = StandIns.server().baseUrl() + StandInServer.KADASTR_UA.substring(1);
        // Each test starts signed in as the farmer with id 101; tests needing another session
        // replace the user afterwards.
        login(FARMER, "farmer123", 101);
    }

    /** The screens a test opened: closed after it, so that no running screen is left to the next test class. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @After public void stop() {
        // Each screen goes through pause, stop and destroy in lifecycle order, and the static list
        // is emptied for the next test.
        for (org.robolectric.android.controller.ActivityController<?> s : screens) s.pause().stop().destroy();
        screens.clear();
        // Static fields outlive a test in the same JVM, so each one set by a test is reset here.
        FieldsApp.configValue = null;
        FieldsApp.clientId = null;
        StandInBilling.reset();
        StandIns.stop();
        UserManager.clearLoggedInUser();
        DataBaseKeeper.closeAll();
    }

    /**
     * The server issues the tokens, and the stored user keeps both the access and the refresh
     * token.
     */
    static void login(String email, String password, long id) {
        StandInServer.Tokens t = StandIns.server().login(email, password);
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(id, email, null, new AuthData(t.accessToken(), t.refreshToken())));
    }


    /**
     * The controller joins the list before the idle, so stop() tears it down even if later steps
     * fail.
     */
    private static DrrpActivity open() {
        org.robolectric.android.controller.ActivityController<DrrpActivity> screen = Robolectric.buildActivity(DrrpActivity.class).setup();
        screens.add(screen);
        DrrpActivity activity = screen.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first fragment of the requested type among the screen's pages, or fails the test
     * if none is attached.
     */
    private static <T> T page(DrrpActivity activity, Class<T> type) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** A pull on the list: the listener that SwipeRefreshLayout calls when the user drags it down. */
    private static void pull(View list) throws Exception {
        // SwipeRefreshLayout offers no public way to fire a pull, so the private mListener field
        // is read by reflection; setRefreshing(true) first lets the test see the screen turn the
        // spinner off again.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The order rows on screen by cadastral number. */
    private static Map<String, DrrpViewHolder> rows(RecyclerView list) {
        // An exact 480 by 1600 layout makes the list create its rows; only rows laid out are
        // mapped, and a repeated cadastral number would overwrite the earlier row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        Map<String, DrrpViewHolder> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            DrrpViewHolder holder = (DrrpViewHolder) list.getChildViewHolder(list.getChildAt(i));
            rows.put(holder.binding.kadastrText.getText().toString(), holder);
        }
        return rows;
    }

    /**
     * Checks a row's status text, its colour when one is given (null skips that check) and whether
     * its edit button is visible.
     */
    private static void assertRow(Map<String, DrrpViewHolder> rows, String number, String text, String colour, boolean edit) {
        DrrpViewHolder row = rows.get(number);
        assertNotNull("a row for " + number, row);
        assertEquals(text, row.binding.numberText.getText().toString());
        if (colour != null) assertEquals(Color.parseColor(colour), row.binding.numberText.getCurrentTextColor());
        assertEquals(edit, row.binding.editButton.getVisibility() == View.VISIBLE);
    }

    /**
     * A locally stored paid order; the first test expects it shown as "Paid" with this date string
     * as given.
     */
    private static DrrpInfo paid(String number) {
        DrrpInfo info = new DrrpInfo();
        info.setKadastrNumber(number);
        info.setStatus("purchased");
        info.setDate(System.currentTimeMillis());
        info.setDateString("01.06.26-10:00");
        return info;
    }

    @Test public void ordersPageSyncsStatusesFromTheService() throws Exception {
        // This order exists only in the local database, so after the sync the list must keep it: 1
        // local plus 3 from the server gives 4 rows.
        DataBaseKeeper.getFieldsDatabase().fieldsDao().addDrrpInfo(paid("3222480800:01:003:0999"));
        DrrpActivity activity = open();
        RecyclerView list = (RecyclerView) page(activity, DrrpListFragment.class).binding.applicationId;
        await("the stored order is listed", () -> rows(list).size() == 1);

        pull(list);
        await("the service's orders are added", () -> rows(list).size() == 4);
        Map<String, DrrpViewHolder> rows = rows(list);
        assertRow(rows, DONE, "Ready", "#76a932", false);
        assertRow(rows, WAITING, "Waiting", "#FFFF00", false);
        assertRow(rows, ERROR, "Error", "#ffff4444", true);
        assertRow(rows, "3222480800:01:003:0999", "Paid", "#5488FB", true);
        assertEquals("01.06.26-10:00", ((android.widget.TextView) rows.get("3222480800:01:003:0999").binding.dateText).getText().toString());
        assertFalse("the spinner stops", ((SwipeRefreshLayout) list.getParent()).isRefreshing());
        // The sync also stores the done order's download link in the database.
        assertTrue(DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(DONE).getDownloadLink().contains("/drrp/7001.pdf"));

        // the service finishes the waiting order: the next pull shows it done
        StandIns.server().drrp().setStatus(FARMER, WAITING, "done");
        // A second pull fetches the changed status.
        pull(list);
        await("the waiting order is done", () -> "Ready".contentEquals(rows(list).get(WAITING).binding.numberText.getText()));

        // the failed order's button sends it again (the service takes it back as waiting)
        rows(list).get(ERROR).binding.editButton.performClick();
        // The server's status is checked first, then the row, since the row follows the server's
        // answer.
        await("the order is placed again", () -> "waiting".equals(StandIns.server().drrp().status(FARMER, ERROR)));
        await("and shown waiting", () -> "Waiting".contentEquals(rows(list).get(ERROR).binding.numberText.getText()));

        // delete a row
        rows(list).get(ERROR).binding.deleteButton.performClick();
        await("the row is gone", () -> !rows(list).containsKey(ERROR));
        // Deleting removes the order from the database as well, not only from the list.
        assertEquals(null, DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(ERROR));
    }

    /**
     * Depth-first search for the first view with a click listener, starting with the view itself;
     * null if none has one.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test public void extractIsDownloadedThenOpened() throws Exception {
        DrrpActivity activity = open();
        RecyclerView list = (RecyclerView) page(activity, DrrpFragment.class).binding.applicationId;
        // The extracts page lists only the done order, so it holds exactly one item.
        await("the done extract is listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertNotNull("a text with the number", byText(row, DONE));

        // The expected file name is the cadastral number with its colons replaced by underscores.
        File saved = new File(Environment.getExternalStoragePublicDirectory("Documents"), "3222480800_01_001_0102.pdf");
        clickable(row).performClick();
        await("the PDF is saved", saved::isFile);
        await("and opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The saved bytes must equal the fixture file the server serves.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/stubs/server/drrp-extract.pdf")), Files.readAllBytes(saved.toPath()));
        assertOpens(shadowOf(activity).getNextStartedActivity());

        // a second click opens the saved file, with no service to download from
        StandIns.stop();
        // With StandIns stopped no download can happen, so this click can only open the file saved
        // before.
        clickable(row).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpens(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The started intent must be a chooser wrapping a VIEW of the file's content URI with read
     * permission granted, so the chosen app can read it.
     */
    private static void assertOpens(Intent chooser) {
        assertNotNull("an intent was started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://farm.soft.cadastre.drrp.provider/documents/3222480800_01_001_0102.pdf"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // ---- the DRRP frame of a parcel row (the cadastral sheet) ----

    static final String PARCEL = "3222480800:01:001:0101"; // in stubs/stubs/server/parcels.json, no order yet

    /** The main screen at the parcels, a tap on [PARCEL], and a click on its row's DRRP frame. */
    private static FieldMeasureActivity orderFromRow() throws Exception {
        // Runs the flow with nothing to do before the frame is clicked.
        return orderFromRow(() -> { });
    }

    private static FieldMeasureActivity orderFromRow(Runnable beforeClick) throws Exception {
        // Set before the screen is built, since its start-up reads it.
        FieldsApp.clientId = StandIns.server().clientId(); // as the start-up reads it (node v1clientdata1)
        org.robolectric.android.controller.ActivityController<FieldMeasureActivity> screen = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        screens.add(screen);
        FieldMeasureActivity activity = screen.get();
        shadowOf(getMainLooper()).idle();
        // The map the screen just created, driven directly by the test.
        GoogleMap map = GoogleMap.getLastInstance();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50, 30), 16));
        // A tap just south-west of the camera's centre; the wait below confirms it selects PARCEL.
        map.performClick(new LatLng(49.9995, 29.9990));
        await("the sheet shows the parcel", () -> activity.findViewById(R.id.number_text) != null
                && PARCEL.contentEquals(((android.widget.TextView) activity.findViewById(R.id.number_text)).getText()));
        View frame = activity.findViewById(R.id.drrp_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // Runs after the sheet shows and before the click, so a test can change the session after
        // start-up has used the valid one.
        beforeClick.run();
        frame.performClick();
        return activity;
    }

    /** A parcel with no order: the frame starts the DRRP purchase; unpaid, it ends cancelled and nothing is ordered. */
    @Test public void rowWithoutOrderStartsThePurchaseWhichEndsCancelled() throws Exception {
        orderFromRow();
        // Unpaid, the flow ends with no order stored locally and none on the server.
        await("the DRRP purchase flow is launched", () -> StandInBilling.launchedFlows.contains("sf_kadastr_purchasable_drrp_1"));
        shadowOf(getMainLooper()).idle();
        assertEquals(null, DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(PARCEL));
        assertEquals(null, StandIns.server().drrp().status(FARMER, PARCEL));
    }

    /** Only a purchase (here the test's own) makes an order: handlePurchases saves it paid, processPurchase sends it. */
    @Test public void purchaseGivenByTheTestIsSavedAndSent() throws Exception {
        // A purchase built from JSON: purchaseState 1 is the billing library's purchased state,
        // not yet acknowledged, with an empty signature; the next purchase flow returns it.
        StandInBilling.nextFlowPurchase = new com.android.billingclient.api.Purchase(new org.json.JSONObject()
                .put("productId", "sf_kadastr_purchasable_drrp_1").put("purchaseToken", "token-drrp").put("purchaseState", 1)
                .put("acknowledged", false).toString(), "");
        orderFromRow();
        // Waits first for the server to hold the order, then for the local row to take the
        // server's status.
        await("the service has the order", () -> "waiting".equals(StandIns.server().drrp().status(FARMER, PARCEL)));
        await("the row takes the service's state", () -> "waiting".equals(DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(PARCEL).getStatus()));
    }

    /**
     * Stores an order for PARCEL with the given status and link on top of a paid order.
     */
    private static void storeOrder(String status, String link) {
        DrrpInfo info = paid(PARCEL);
        info.setStatus(status);
        info.setDownloadLink(link);
        DataBaseKeeper.getFieldsDatabase().fieldsDao().addDrrpInfo(info);
    }

    /**
     * Returns the message of the latest dialog, or null if no dialog is showing or it has no
     * message view.
     */
    private static String dialogMessage() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.widget.TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    @Test public void waitingAndErrorOrdersTellTheirState() throws Exception {
        storeOrder("waiting", null);
        FieldMeasureActivity activity = orderFromRow();
        await("the waiting message", () -> activity.getString(R.string.drrp_order_waiting).equals(dialogMessage()));
        // A second main screen is opened; the first is used only to read the expected strings.
        storeOrder("error", null);
        orderFromRow();
        await("the error message", () -> activity.getString(R.string.drrp_order_error).equals(dialogMessage()));
        // Neither a waiting nor an error order starts a purchase.
        assertTrue("nothing is bought", StandInBilling.launchedFlows.isEmpty());
    }

    @Test public void doneOrderOpensTheExtract() throws Exception {
        // A done order with a link: the frame opens that link in a VIEW intent.
        storeOrder("done", "http://127.0.0.1/kadastrua/drrp/7001.pdf?key=1");
        FieldMeasureActivity activity = orderFromRow();
        await("a view intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/kadastrua/drrp/7001.pdf?key=1"), view.getData());
    }

    /** A paid order that the service does not know yet: the frame sends it under the user's token. */
    @Test public void paidOrderIsSentFromTheRow() throws Exception {
        storeOrder("purchased", null);
        orderFromRow();
        await("the service has the order", () -> "waiting".equals(StandIns.server().drrp().status(FARMER, PARCEL)));
        await("the row is waiting", () -> "waiting".equals(DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(PARCEL).getStatus()));
        assertTrue("nothing is bought again", StandInBilling.launchedFlows.isEmpty());
    }

    /** A token the service refuses (wrong or expired: 401): the paid order keeps its state and the user is told. */
    @Test public void refusedTokenKeepsThePaidOrder() throws Exception {
        storeOrder("purchased", null);
        // The refused token replaces the session only after the sheet shows, just before the frame
        // is clicked.
        FieldMeasureActivity activity = orderFromRow(() -> UserManager.updateCurrentlyLoggedInUser(
                new OrganizationData(101L, FARMER, null, new AuthData("expired-token", "refresh"))));
        await("the service's message", () -> activity.getString(R.string.drrp_error_service).equals(dialogMessage()));
        // On refusal the order stays purchased locally and never reaches the server.
        assertEquals("purchased", DataBaseKeeper.getFieldsDatabase().fieldsDao().getDrrpInfo(PARCEL).getStatus());
        assertEquals(null, StandIns.server().drrp().status(FARMER, PARCEL));
    }

    /** A signed-in user whose session has no refresh token is asked to sign in; yes opens the login screen. */
    @Test public void userWithoutRefreshTokenIsAskedToSignIn() throws Exception {
        StandInServer.Tokens t = StandIns.server().login(FARMER, "farmer123");
        // The access token is valid but the refresh token is null.
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(101L, FARMER, null, new AuthData(t.accessToken(), null)));
        FieldMeasureActivity activity = orderFromRow();
        await("the sign-in question", () -> activity.getString(R.string.drrp_auth_required).equals(dialogMessage()));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer must start LoginActivity, and no purchase is launched.
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(farm.soft.cadastre.screens.login.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(StandInBilling.launchedFlows.isEmpty());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, starting with
     * the view itself; null if none matches.
     */
    static View byText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
