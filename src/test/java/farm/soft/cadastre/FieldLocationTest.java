package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import app.fields.map.MeasureMapController;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import di.Injector;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import prefs.BillingState;
import stubs.StandIns;

/** Through the main screen's buttons: GPS recording and its rules, centring and adding a point at the user, map type. */
@RunWith(RobolectricTestRunner.class)
public class FieldLocationTest {
    private static final double LAT = 50, LON = 30, M_LAT = 1 / 111_195.0, M_LON = M_LAT / Math.cos(Math.toRadians(LAT));

    private ServiceController<SoftFarmLocationService> service;
    private ActivityController<FieldMeasureActivity> screen;
    private FieldMeasureActivity activity;
    private MeasureMapController controller;
    private GoogleMap map;
    private LocationManager locationManager;

    @Before public void openScreen() {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent bind = new Intent(app, SoftFarmLocationService.class); // bindService hands the app the service's binder
        service = Robolectric.buildService(SoftFarmLocationService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BillingState.getPreferences().putInt(10, "min_accuracy_gps_for_record");
        screen = Robolectric.buildActivity(FieldMeasureActivity.class, new Intent(app, FieldMeasureActivity.class)).setup();
        activity = screen.get();
        idle();
        controller = activity.getBinding().measureMapController;
        map = controller.map;
    }

    /**
     * What outlives a test in the one JVM: the recording's 15 s accuracy wait (a thread; it ends quietly on a
     * finishing screen), the service's static current instance, the preferences singleton (bound to the first
     * test's application) and the static measure graph with its corrector (side, offset, track). The add-point
     * button's 2 s thread is waited for in its test: its later setMyLocationEnabled(true) would land in the next
     * test, which may not have the location permission (StartSequenceTest).
     */
    @After public void closeScreen() {
        activity.finish();
        screen.pause().stop().destroy();
        service.destroy();
        BillingState.getPreferences().sharedPref.edit()
                .remove("min_accuracy_gps_for_record").remove("pref_user_map_type").commit();
        Injector.attach(null);
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    private void click(int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " shows", view.isShown());
        view.performClick();
        idle();
    }

    /** 3 s later (the request interval is 2 s), a fix northMetres/eastMetres from the start point, heading north. */
    private void fix(double northMetres, double eastMetres, float accuracy) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT + northMetres * M_LAT);
        l.setLongitude(LON + eastMetres * M_LON);
        l.setAccuracy(accuracy);
        l.setBearing(0);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(l);
        idle();
    }

    private String text(int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

    private Polyline track() {
        List<Polyline> lines = map.getPolylines();
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    /** Runs the main looper for the given real time, for the app's background threads that post to it. */
    private static void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) idle();
        idle();
    }

    /** The action menu's measure item (its menu opened first). */
    private void walk() {
        activity.getBinding().fabMenu.open(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the items show one after another
        click(R.id.fab_walk);
    }

    /** The mode button starts recording; the location service asks for fixes once its client connects (on a thread of its own). */
    private void startRecording() throws InterruptedException {
        click(R.id.fab_mode);
        for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end && gpsRequests().isEmpty(); Thread.sleep(20))
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("GPS updates requested", 1, gpsRequests().size());
    }

    private List<?> gpsRequests() { return shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER); }

    /** The drawer of map types and the side offset, swiped in from the end edge. */
    private void openEndDrawer() {
        View drawer = (View) activity.findViewById(R.id.map_types).getParent().getParent();
        ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        idle();
    }

    @Test public void walkingRecordsTheTrackAndStopMergesItIntoTheField() throws Exception {
        walk();
        assertEquals("measure mode, ready to record", 2, controller.getEditStateInt().get());
        String emptyArea = text(R.id.area_value);
        startRecording();
        assertEquals("recording", 3, controller.getEditStateInt().get());
        assertNotNull("the location service runs in the foreground", shadowOf(service.get()).getLastForegroundNotification());
        double[][] corners = {{0, 0}, {0, 50}, {50, 50}, {50, 0}}; // a 50 m square: 0.25 ha
        for (double[] c : corners) fix(c[0], c[1], 3);
        assertEquals(4, controller.trackPoints.size());
        assertEquals("the recording line", 4, track().getPoints().size());

        click(R.id.fab_mode_stop);
        assertEquals("ready to record again", 2, controller.getEditStateInt().get());
        assertTrue("GPS updates stopped", gpsRequests().isEmpty());
        assertEquals(0, controller.trackPoints.size());
        List<LatLng> field = controller.polygon.getPoints();
        assertEquals("4 corners and the closing one", 5, field.size());
        assertEquals(LAT + 50 * M_LAT, field.get(2).latitude, 1e-7);
        assertNotEquals(emptyArea, text(R.id.area_value));
        assertEquals("hectares", 0.25, Double.parseDouble(text(R.id.area_value).split(" ")[0].replace(',', '.')), 0.01);
    }

    @Test public void recordingKeepsGoodFixesShiftedToTheChosenSideAndAsksAboutAccuracy() throws Exception {
        walk();
        openEndDrawer();
        click(R.id.correction_row); // the side offset: 4 m
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MEASURE_CORRECTION_DIALOG");
        ViewGroup root = (ViewGroup) dialog.requireView();
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(4);
        root.getChildAt(2).performClick();
        idle();
        click(R.id.direction_backward);
        startRecording();
        for (int i = 0; i < 4; i++) fix(10 * i, 0, 3); // walking north, 10 m steps
        List<LatLng> line = track().getPoints();
        assertEquals(4, line.size());
        LatLng first = line.get(0);
        assertEquals("shifted east (right of north)", 4, SphericalUtil.computeDistanceBetween(first, new LatLng(LAT, LON)), 0.1);
        assertTrue(first.longitude > LON);

        fix(40, 0, 25); // worse than the 10 m minimum
        assertEquals("a coarse fix is not recorded", 4, controller.trackPoints.size());
        fix(400, 0, 3); // a 360 m jump after 10 m steps
        assertEquals("a jump is not recorded", 4, controller.trackPoints.size());
        fix(410, 0, 25); // coarse again: 15 s into the recording the app asks whether to record anyway

        AlertDialog prompt = null;
        for (long end = System.currentTimeMillis() + 20_000; prompt == null && System.currentTimeMillis() < end; ) {
            settle(200);
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertNotNull("the low-accuracy prompt", prompt);
        assertEquals(activity.getString(R.string.dialog_low_accuracy_message),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        fix(420, 0, 25);
        assertEquals("accepted: coarse fixes are recorded now", 5, controller.trackPoints.size());
        click(R.id.fab_mode_stop);
    }

    @Test public void addPointAtPositionSkipsOneWithinFiveMetresAndMyLocationCentres() throws Exception {
        walk();
        fix(0, 0, 3);
        click(R.id.fab_add_point);
        assertEquals(1, controller.polygonOptions.getPoints().size());
        assertEquals(new LatLng(LAT, LON), controller.polygonOptions.getPoints().get(0));
        fix(3, 0, 3);
        click(R.id.fab_add_point);
        assertEquals("3 m from the first: none added", 1, controller.polygonOptions.getPoints().size());
        fix(30, 0, 3);
        click(R.id.fab_add_point);
        assertEquals(2, controller.polygonOptions.getPoints().size());

        LatLng here = new LatLng(LAT + 30 * M_LAT, LON);
        assertTrue(SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, here) > 100);
        click(R.id.button_my_location);
        assertEquals(0, SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, here), 0.01);
        assertEquals(15, map.getCameraPosition().zoom, 0.01);
        settle(2_500); // the add-point button turned the my-location layer off, and turns it on 2 s later
        assertTrue(map.isMyLocationEnabled());
    }

    @Test public void mapStyleButtonsSetTheMapTypeAndStoreIt() {
        int[][] styles = {{R.id.map_style_terrain, GoogleMap.MAP_TYPE_TERRAIN, 4}, {R.id.map_style_hybrid, GoogleMap.MAP_TYPE_HYBRID, 1},
                {R.id.map_style_standard, GoogleMap.MAP_TYPE_NORMAL, 2}, {R.id.map_style_satellite, GoogleMap.MAP_TYPE_SATELLITE, 3},
                {R.id.map_style_ortho, GoogleMap.MAP_TYPE_NONE, 5}};
        openEndDrawer();
        for (int[] s : styles) {
            click(s[0]);
            assertEquals(s[1], map.getMapType());
            assertEquals(s[2], BillingState.getPreferences().getInt("pref_user_map_type"));
        }
    }
}
