/*
 * Robolectric tests of TabListActivity, the lists of saved fields, starred parcels and history
 * that open from FieldMeasureActivity's drawer. start builds the main screen through Screens,
 * which closes every screen it built in stop. Each test stores rows with the dao, clicks a drawer
 * row, then builds TabListActivity from the intent the main screen started for result 3. It finds
 * rows by their visible text, renames, deletes or clicks them, and hands the list's result back to
 * the main screen with receiveResult. The main screen's map, mode state and editor polygon then
 * show what was picked.
 */
package farm.soft.cadastre;

import static farm.soft.cadastre.Screens.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.tabslist.TabListActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDaoKt;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.StandIns;

/** The drawer's lists (TabListActivity): each tab lists what is stored, renames a row, and a picked row goes back to the map. */
@RunWith(RobolectricTestRunner.class)
public class DrawerListsTest {
    /**
     * Taken only after StandIns.start, so it belongs to the database of this test run.
     */
    private FieldsDao dao;
    private FieldMeasureActivity main;

    @Before public void start() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start; an unanswered request would block later ones
        dao = DataBaseKeeper.getFieldsDatabase().fieldsDao();
        main = build(FieldMeasureActivity.class, new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class));
        idle();
    }

    @After public void stop() throws InterruptedException {
        // Screens are closed before the server stops and before the databases close, since they
        // may still use both while finishing.
        screens.close();
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * Set when the test instance is created, before start runs, so build can use it there.
     */
    private final Screens screens = new Screens();

    private <T extends android.app.Activity> T build(Class<T> type, Intent intent) { return screens.build(type, intent); }

    private static void idle() { shadowOf(getMainLooper()).idle(); }


    /**
     * The starred flag decides the list: starred rows appear in the starred tab, and the others
     * only in history.
     */
    private static KadastrInfo parcel(String number, boolean starred, double lat, double lon) {
        KadastrInfo info = new KadastrInfo();
        info.kadastrNumber = number;
        info.starred = starred;
        info.setLatLng(new LatLng(lat, lon));
        return info;
    }

    /** The drawer row opens the lists for result 3; the lists screen as the app starts it. */
    private ShadowActivity.IntentForResult openList(int row) {
        main.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(TabListActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static View row(Activity a, String text) throws InterruptedException {
        // Waits until a shown TextView carries the text, because the lists load their rows
        // asynchronously.
        await("a row '" + text + "'", () -> byText(a.getWindow().getDecorView(), text) != null);
        View v = byText(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    private static void rename(Activity a, View row, String name) {
        ((ViewGroup) row).findViewById(R.id.saved_rename).performClick();
        idle();
        // The rename button opens a DialogFragment under RENAME_TAG. idle has run the transaction
        // that adds it.
        DialogFragment dialog = (DialogFragment) ((TabListActivity) a).getSupportFragmentManager().findFragmentByTag("RENAME_TAG");
        assertNotNull("the rename dialog", dialog);
        ((TextView) dialog.getView().findViewById(R.id.rename_input)).setText(name);
        dialog.getView().findViewById(R.id.rename_ok).performClick();
        idle();
    }

    /** The lists screen ends with its result, which goes back to the main screen. */
    private Intent pick(ShadowActivity.IntentForResult started, Activity lists, View row) {
        row.performClick();
        // A click on a row ends the list screen at once with RESULT_OK. receiveResult then
        // delivers that result to the main screen.
        assertTrue(lists.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lists).getResultCode());
        Intent result = shadowOf(lists).getResultIntent();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        return result;
    }

    /** A saved field as the lists show it, with the camera at (50, 30) that reopening it moves to. */
    private static TorvaVioData field(long uId, String name, LatLng... points) {
        // date carries the name the lists show and rename changes; zoom and camera position are
        // what reopening the field moves the map to.
        TorvaVioData field = new TorvaVioData();
        field.uId = uId;
        field.date = name;
        field.zoom = 16f;
        field.cameraPosition = new LatLng(50, 30);
        field.points = Arrays.asList(points);
        return field;
    }

    @Test public void savedFieldIsRenamedAndPickedForTheEditor() throws Exception {
        // 100 m as a degree of latitude, taking 111 195 m per degree. The last point repeats the
        // first, so four points are stored.
        double d = 100 / 111_195.0;
        TorvaVioData field = field(7, "South field", new LatLng(50, 30), new LatLng(50, 30 + d), new LatLng(50 + d, 30 + d), new LatLng(50, 30));
        field.area = "1.0000 ha";
        FieldsDaoKt.saveField(dao, field);

        ShadowActivity.IntentForResult started = openList(R.id.menu_saved);
        TabListActivity lists = build(TabListActivity.class, started.intent);
        // Tab indices as the tests use them: starred 0, saved 1, history 2.
        assertEquals("the saved tab", 1, lists.viewPager.getCurrentItem());
        rename(lists, row(lists, "South field"), "Lower meadow");
        // The new name reaches the database through getTitle, not only the list.
        await("renamed in the database", () -> "Lower meadow".equals(dao.getListAllSavedFields().get(0).getTitle()));

        Intent result = pick(started, lists, row(lists, "Lower meadow"));
        assertEquals(7L, result.getLongExtra("FIELD_MEASURE_DATA_ID", 0));
        assertEquals("reopened in the editor", 4, main.getBinding().measureMapController.polygon.getPoints().size());
    }

    @Test public void savedFieldPickedWhileALineIsMeasuredOpensInTheEditor() throws Exception {
        // Dividing by cos 50° makes the east-west side 100 m as well, so the square is 100 m × 100
        // m = 1.0000 ha with a perimeter of 400 m = 0.400 km.
        double dLat = 100 / 111_195.0, dLon = dLat / Math.cos(Math.toRadians(50)); // a 100 m square
        FieldsDaoKt.saveField(dao, field(8, "East field", new LatLng(50, 30), new LatLng(50, 30 + dLon), new LatLng(50 + dLat, 30 + dLon), new LatLng(50 + dLat, 30)));
        // Starts line mode and taps two points, so a line is in progress when the saved field is
        // picked.
        main.findViewById(R.id.fab_line).performClick();
        main.getBinding().measureMapController.map.performClick(new LatLng(50.01, 30.01));
        main.getBinding().measureMapController.map.performClick(new LatLng(50.02, 30.01));
        idle();

        ShadowActivity.IntentForResult started = openList(R.id.menu_saved);
        TabListActivity lists = build(TabListActivity.class, started.intent);
        pick(started, lists, row(lists, "East field"));
        assertEquals("Measurement", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        // The four stored corners come back as five points in the editor. The title, area and
        // perimeter switch from the line to the field.
        assertEquals(5, main.getBinding().measureMapController.polygon.getPoints().size());
        assertEquals("1.0000 ha", ((TextView) main.findViewById(R.id.area_value)).getText().toString());
        assertEquals("0.400 km", ((TextView) main.findViewById(R.id.perimeter_value)).getText().toString());
    }

    @Test public void savedFieldIsDeletedFromTheDatabaseAndTheList() throws Exception {
        FieldsDaoKt.saveField(dao, field(8, "Old pasture", new LatLng(50, 30), new LatLng(50, 30.001), new LatLng(50.001, 30.001)));

        com.google.android.gms.maps.GoogleMap map = main.getBinding().measureMapController.map;
        // Draws the saved fields now, so the polygon exists before it is deleted.
        torvavio.map.MapController.reloadFields(main.getBinding().measureMapController.mapController);
        await("drawn on the map", () -> map.getPolygons().size() == 1);

        ShadowActivity.IntentForResult started = openList(R.id.menu_saved);
        TabListActivity lists = build(TabListActivity.class, started.intent);
        ((ViewGroup) row(lists, "Old pasture")).findViewById(R.id.saved_delete).performClick();
        await("gone from the database", () -> dao.getListAllSavedFields().isEmpty());
        await("gone from the list", () -> byText(lists.getWindow().getDecorView(), "Old pasture") == null);
        // The list screen was left with back, so the main screen receives RESULT_CANCELED with no
        // intent and still removes the deleted polygon.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null); // the lists left with back
        await("gone from the map", () -> map.getPolygons().isEmpty());
    }

    @Test public void starredParcelIsRenamedAndPickedOntoTheMap() throws Exception {
        dao.addKadastrInfoData(parcel("3222486200:03:001:0001", true, 50.45, 30.52));
        dao.addKadastrInfoData(parcel("3222486200:03:001:0002", false, 50.46, 30.53)); // history only

        ShadowActivity.IntentForResult started = openList(R.id.menu_starred);
        TabListActivity lists = build(TabListActivity.class, started.intent);
        assertEquals("the starred tab", 0, lists.viewPager.getCurrentItem());
        View first = row(lists, "3222486200:03:001:0001");
        // The history-only parcel must not appear in the starred tab.
        assertTrue("only starred parcels", byText(lists.getWindow().getDecorView(), "3222486200:03:001:0002") == null);
        rename(lists, first, "Orchard");
        View renamed = row(lists, "Orchard");

        Intent result = pick(started, lists, renamed);
        KadastrInfo picked = dao.getKadastrInfo(result.getLongExtra("KADASTR_DATA_ID", 0));
        // The new name is stored in the additional field; the parcel number stays unchanged.
        assertEquals("Orchard", picked.additional);
        // Mode state 1 is the cadastre mode that a picked parcel switches the map into.
        assertEquals("the map shows the cadastre", 1, main.getBinding().measureMapController.getModeState());
    }

    @Test public void historyParcelIsPickedOntoTheMap() throws Exception {
        dao.addKadastrInfoData(parcel("3222486200:03:001:0002", false, 50.46, 30.53));

        ShadowActivity.IntentForResult started = openList(R.id.menu_history);
        TabListActivity lists = build(TabListActivity.class, started.intent);
        assertEquals("the history tab", 2, lists.viewPager.getCurrentItem());
        Intent result = pick(started, lists, row(lists, "3222486200:03:001:0002"));
        assertEquals("3222486200:03:001:0002", dao.getKadastrInfo(result.getLongExtra("KADASTR_DATA_ID", 0)).kadastrNumber);
        assertEquals(1, main.getBinding().measureMapController.getModeState());
    }

    private static View byText(View v, String text) {
        // Hidden subtrees are skipped, so a row that is gone or off screen counts as not found.
        if (!v.isShown()) return null;
        // contentEquals compares the CharSequence directly, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
