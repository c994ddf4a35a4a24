/*
 * Exercises the GPS settings screen and the external receiver path end to end under Robolectric,
 * with BluetoothGpsReceiver objects acting as devices the app finds, pairs and reads. setUp binds
 * a real SoftFarmLocationService into the application and records every broadcast that reports a
 * lost receiver; tearDown stops the receivers, waits for the reader thread, destroys screens and
 * the service, and resets the static fields the view model keeps between tests. Many steps run on
 * other threads, so await alternates short sleeps with idling the main looper until a condition
 * holds. Values are read from the screen by visible text or by the row a label sits in.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.fields.map.MeasureMapController;
import app.gps.bluetooth.BluetoothDeviceDialogFragment;
import app.gps.bluetooth.GpsSettingsViewModel;
import com.google.android.gms.maps.model.LatLng;
import di.Injector;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition;
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;
import farm.soft.cadastre.start.BluetoothGpsReceiver;
import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import prefs.BillingState;
import stubs.StandIns;

/**
 * The GPS settings screen (tabs, period and accuracy, use the built-in GPS, back to the map) and the external
 * Bluetooth receiver (devices listed, searched, picked; pairing; connect, positions on the page and in the location
 * service, a recorded track on the map; disconnect; a lost link), with the receiver stand-in sending its NMEA file.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsSettingsTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every receiver made here, stopped in tearDown so no device thread outlives the test.
     */
    private final List<BluetoothGpsReceiver> receivers = new ArrayList<>();
    /**
     * Every screen built, destroyed in tearDown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<SoftFarmLocationService> service;
    private GpsSettingsActivity activity;
    /**
     * Broadcasts whose GPS_DISCONNECTED is 1, collected by the receiver registered in setUp.
     */
    private final List<Intent> disconnects = new ArrayList<>();

    @Before public void setUp() {
        StandIns.start();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent bind = new Intent(app, SoftFarmLocationService.class); // bindService hands the app the service's binder
        service = Robolectric.buildService(SoftFarmLocationService.class, bind).create();
        // Registers the service's binder for the bind intent's component, so a bindService call
        // from a screen reaches this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        // Only lost-link reports are kept; broadcasts with the flag 0 carry positions and are
        // ignored here.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("GPS_DISCONNECTED", 0) == 1) disconnects.add(intent);
            }
        }, new IntentFilter("farm.soft.cadastre.externalgpsdata.servicebackbroadcast"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** The screens, the receiver stand-ins and the reader thread go; the shared statics are reset for the next test. */
    @After public void tearDown() throws Exception {
        for (BluetoothGpsReceiver r : receivers) r.stop();
        // Stopping the receivers first lets the reader thread end; the join waits at most 5 s.
        if (GpsSettingsViewModel.Companion.getConnectThread() != null) GpsSettingsViewModel.Companion.getConnectThread().join(5000);
        for (ActivityController<?> s : screens) s.pause().stop().destroy();
        service.destroy();
        // These statics outlive the test instance, so without clearing them a later test would
        // start with a stale thread, picked device or connect request.
        GpsSettingsViewModel.Companion.setConnectThread(null);
        GpsSettingsViewModel.pendingDevice = null;
        GpsSettingsViewModel.connectRequested = false;
        // commit writes at once, so the next test finds no leftover minimum accuracy.
        BillingState.getPreferences().sharedPref.edit().remove("min_accuracy_gps_for_record").commit();
        Injector.attach(null);
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * Creates a receiver with the given name, bond state and sending period in ms, and keeps it
     * for tearDown.
     */
    private BluetoothGpsReceiver receiver(String name, boolean bonded, long periodMs) throws Exception {
        BluetoothGpsReceiver r = new BluetoothGpsReceiver(name, ADDRESS, bonded, periodMs);
        receivers.add(r);
        return r;
    }

    /**
     * Builds and sets up the settings screen, keeps its controller for tearDown, and makes it the
     * screen the helpers below read from.
     */
    private GpsSettingsActivity open(Intent intent) {
        ActivityController<GpsSettingsActivity> c = Robolectric.buildActivity(GpsSettingsActivity.class, intent).setup();
        screens.add(c);
        activity = c.get();
        idle();
        return activity;
    }

    private GpsSettingsActivity open() { return open(new Intent(app, GpsSettingsActivity.class)); }

    private static void idle() { shadowOf(getMainLooper()).idle(); }

    /** Runs the main looper while the app's and the stand-in's threads work, until the condition holds (at most 8 s). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any wait, so a condition already true returns at once;
        // otherwise each round fails past the deadline, idles, then sleeps 20 ms.
        for (long end = System.currentTimeMillis() + 8_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("waited for: " + what, System.currentTimeMillis() < end);
            idle();
        }
    }

    /**
     * Fails with the text in its message when no view shows it.
     */
    private View view(String text) {
        View v = byText(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, v);
        return v;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, null if none.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the view, or the row that holds it. */
    private static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The walk goes up from the view to the first one with a click listener, since a label
        // inside a row may have none.
        v.performClick();
        idle();
    }

    private void click(int id) { click(activity.findViewById(id)); }

    private String text(int labelId) { // the value next to a label
        ViewGroup row = (ViewGroup) activity.findViewById(labelId).getParent();
        // Takes the row's last child, so the label must share a parent with its value and the
        // value must come last.
        return ((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString();
    }

    private BluetoothDeviceDialogFragment deviceDialog() {
        // Opens the device dialog through its button, found by the button's string.
        click(view(activity.getString(R.string.gps_devices_button)));
        BluetoothDeviceDialogFragment d = (BluetoothDeviceDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BluetoothSelectDeviceFragmentDialog");
        assertNotNull(d);
        return d;
    }

    private void pick(BluetoothDeviceDialogFragment dialog, int row) {
        // Clicks the row at that position with no view and id 0, as the list's item listener
        // receives it.
        dialog.deviceList.performItemClick(null, row, 0);
        idle();
    }

    @Test public void tabsPeriodAndAccuracyDialogsAndTheBuiltInGps() {
        open();
        assertEquals("the built-in page first", 0, activity.binding.pager.getCurrentItem());
        assertEquals(activity.getString(R.string.internal_gps_tab_title), activity.binding.tabs.getTabAt(0).getText());
        Location here = new Location("fused"); // the map screen's built-in fix, as it broadcasts it
        here.setLatitude(50.45);
        here.setLongitude(30.52);
        here.setAccuracy(3.5f);
        here.setSpeed(2.5f);
        app.sendBroadcast(new Intent("farm.soft.cadastre.gps.location.broadcast").putExtra("CurrentLocation", here));
        idle();
        // Coordinates are shown to five decimals.
        assertEquals("50.45000 / 30.52000", text(R.id.tv_label_coordinates));
        // 3.5 m accuracy shows in centimetres, 350.00 cm; 2.5 m/s × 3.6 = 9.00 km/h.
        assertEquals("350.00 cm", text(R.id.tv_label_accuracy));
        assertEquals("9.00 km/h", text(R.id.tv_label_speed));
        click(R.id.iv_gps_info); // the minimum accuracy row
        // Item 1 of the accuracy list stores 5, shown as 5 m.
        activity.viewModel.accuracyDialog.listView.performItemClick(null, 1, 0);
        idle();
        assertEquals(5, activity.viewModel.cache.getInt("min_accuracy_gps_for_record"));
        // The accuracy value is the second child of the icon's grandparent row, not the last
        // child, so text() does not fit here.
        assertEquals("5 m", ((TextView) ((ViewGroup) activity.findViewById(R.id.iv_gps_info).getParent().getParent()).getChildAt(1)).getText());
        click(R.id.tv_label_period); // the built-in period row
        // In the period list item 2 stores 3 s and, on the external page, item 0 stores 1 s: the
        // item index plus one.
        activity.viewModel.periodDialog.listView.performItemClick(null, 2, 0);
        idle();
        assertEquals(3, activity.viewModel.cache.getInt("period_request_internal_gps"));
        assertEquals("3 s", text(R.id.tv_label_period));

        activity.binding.tabs.getTabAt(1).select(); // the external tab
        idle();
        assertEquals(1, activity.binding.pager.getCurrentItem());
        click(R.id.tv_settings_period);
        activity.viewModel.periodDialog.listView.performItemClick(null, 0, 0);
        idle();
        assertEquals(1, activity.viewModel.cache.getInt("period_request_external_gps"));
        assertEquals("1 s", text(R.id.tv_settings_period));
        assertEquals("the internal period stays", 3, activity.viewModel.cache.getInt("period_request_internal_gps"));

        // after a lost link the built-in page offers the built-in GPS again
        GpsSettingsViewModel.connectRequested = true;
        activity.viewModel.getServiceLocationHelper().source = "BLUETOOTH_GPS";
        // notifyChange makes the bindings reread the view model so the use-internal button
        // appears.
        activity.viewModel.notifyChange();
        idle();
        click(view(activity.getString(R.string.gps_use_internal)));
        assertEquals("GPS", activity.viewModel.getServiceLocationHelper().source);
        // A positive value is stored under this preference once the built-in GPS is picked.
        assertTrue(activity.viewModel.cache.sharedPref.getLong("pref_use_internal_gps", 0) > 0);
    }

    /** The map's action menu: measure by walking, then start recording. */
    private static void record(FieldMeasureActivity map) {
        // Opens the floating action menu so its items can be clicked.
        map.getBinding().fabMenu.open(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the items show one after another
        map.findViewById(R.id.fab_walk).performClick();
        idle();
        map.findViewById(R.id.fab_mode).performClick();
        idle();
    }

    @Test public void theBuiltInGpsPickedDuringARecordingKeepsItFed() throws Exception {
        LocationManager locations = app.getSystemService(LocationManager.class);
        // The GPS provider is enabled so the recording can ask it for updates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BooleanSupplier requested = () -> { // the location client connects on a thread of its own, then asks
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            // Each check first advances the main looper 500 ms so a request posted from the
            // client's thread gets handled.
            return !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty();
        };
        ActivityController<FieldMeasureActivity> map = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        screens.add(map);
        idle();
        // Recording starts while the built-in GPS is the source.
        record(map.get()); // with the built-in GPS
        await("GPS updates requested", requested);
        open();
        GpsSettingsViewModel.connectRequested = true; // as after a lost receiver link
        activity.viewModel.notifyChange();
        idle();
        // Picking the built-in GPS during the recording must leave the GPS update requests in
        // place.
        click(view(activity.getString(R.string.gps_use_internal)));
        await("the recording still asks for GPS updates", requested);
    }

    @Test public void backGoesToTheMapWhoseActionMenuCloses() {
        ActivityController<FieldMeasureActivity> map = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        screens.add(map);
        idle();
        map.get().getBinding().fabMenu.open(false);
        // Opened with this extra, the settings screen starts on the external page.
        open(new Intent(app, GpsSettingsActivity.class).putExtra("OPEN_EXTERNAL_GPS_SETTINGS", true));
        assertEquals("the map's GPS button opens the external page", 1, activity.binding.pager.getCurrentItem());
        click(view(activity.getString(R.string.gps_back_to_map)));
        // CLEAR_TOP brings back the map already in the task instead of stacking a new one.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(FieldMeasureActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse("the map's action menu closed", map.get().getBinding().fabMenu.isOpened());
    }

    @Test public void devicesAreListedSearchedAndPicked() throws Exception {
        // A bonded receiver is listed from the bonded devices without a search.
        receiver("GNSS-Receiver", true, 100);
        open();
        BluetoothDeviceDialogFragment dialog = deviceDialog();
        assertEquals("the bonded receiver", 1, dialog.deviceList.getCount());
        // getView builds row 0 outside the window just to read its text.
        assertEquals("GNSS-Receiver", ((TextView) dialog.deviceList.getAdapter().getView(0, null, dialog.deviceList)).getText());

        receivers.get(0).stop(); // out of range; another one, not paired, is in range
        receivers.add(new BluetoothGpsReceiver("Field-Rover", "00:11:22:33:44:66", false, 100));
        dialog.refreshButton.performClick(); // seen before the receiver's answer is handled
        assertEquals("searching", View.VISIBLE, dialog.progressBar.getVisibility());
        assertFalse(dialog.refreshButton.isEnabled());
        // The progress bar hides when the search completes, on the main looper after the device
        // thread answers.
        await("the search ends", () -> dialog.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, dialog.deviceListLayout.getVisibility());
        // Only the unpaired receiver is found, since the bonded one was stopped.
        assertEquals("found by the search", 1, dialog.deviceList.getCount());
        pick(dialog, 0);
        // Picking stores the device in the static pendingDevice, which tearDown clears.
        assertEquals("00:11:22:33:44:66", GpsSettingsViewModel.pendingDevice.address);
        assertNull("the dialog closed", activity.getSupportFragmentManager().findFragmentByTag("BluetoothSelectDeviceFragmentDialog"));
        assertEquals("Field-Rover", text(R.id.tv_settings_device));
        assertTrue(view(activity.getString(R.string.bluetooth_gps_connect)).isEnabled());
    }

    @Test public void bluetoothOffAsksToTurnItOnAndAMissingPermissionIsRequested() throws Exception {
        receiver("GNSS-Receiver", true, 100);
        open();
        BluetoothDeviceDialogFragment dialog = deviceDialog();
        // With Bluetooth off, refresh asks for it to be turned on instead of searching.
        shadowOf(activity.viewModel.bluetoothAdapter).setEnabled(false);
        click(dialog.refreshButton);
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        shadowOf(activity.viewModel.bluetoothAdapter).setEnabled(true);
        // Bluetooth is back on but scanning is denied, so refresh must ask for the permission and
        // start no discovery.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        click(dialog.refreshButton);
        assertEquals(755, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse("no search without it", activity.viewModel.bluetoothAdapter.isDiscovering());
    }

    /** Connects to the picked receiver and waits for its first fix on the page. */
    private void connect() throws InterruptedException {
        // Waits until the source row shows the receiver's latitude, which starts with 50.45.
        click(view(activity.getString(R.string.bluetooth_gps_connect)));
        await("a position on the page", () -> text(R.id.tv_settings_source).startsWith("50.45"));
    }

    @Test public void anUnbondedReceiverIsPairedFirstThenConnected() throws Exception {
        receiver("Field-Rover", false, 50);
        open();
        BluetoothDeviceDialogFragment dialog = deviceDialog();
        // The unpaired receiver is only found by a search.
        click(dialog.refreshButton);
        await("the search ends", () -> dialog.progressBar.getVisibility() == View.GONE);
        pick(dialog, 0);
        BluetoothDevice device = receivers.get(0).device;
        // Not paired when picked, so connect() has to pair first.
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        connect();
        assertEquals(BluetoothDevice.BOND_BONDED, device.getBondState());
        // Once bonded, the screen unregisters its bond-state receiver.
        assertFalse("the bond receiver is gone", activity.receiverRegistered);
    }

    @Test public void aConnectedReceiverFeedsThePageTheLocationServiceAndTheMapsRecording() throws Exception {
        // A minimum accuracy of 5 m is set for recording.
        BillingState.getPreferences().putInt(5, "min_accuracy_gps_for_record");
        app.getSharedPreferences("preferences", 0).edit().putInt("period_request_external_gps", 1).commit(); // the receiver is polled each second
        ActivityController<FieldMeasureActivity> map = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        screens.add(map);
        idle();
        MeasureMapController controller = map.get().getBinding().measureMapController;
        // This receiver sends every 150 ms.
        receiver("GNSS-Receiver", true, 150);
        // The map's GPS settings button starts the settings screen, which is then built from the
        // started intent.
        click(map.get().findViewById(R.id.button_gps_settings));
        open(shadowOf(app).getNextStartedActivity());
        pick(deviceDialog(), 0);
        connect();
        // Both texts must be shown once connected; view fails otherwise.
        view(activity.getString(R.string.bluetooth_gps_disconnect));
        view(activity.getString(R.string.bluetooth_gps_device_in_use));
        assertTrue("altitude", text(R.id.tv_settings_mode).startsWith("15"));
        assertTrue("time of the fix", text(R.id.tv_settings_interval).startsWith("10:15:"));
        // The map's location helper switched to the receiver as well.
        assertEquals("BLUETOOTH_GPS", controller.getServiceLocationHelper().source);

        // back on the map: record by walking with the receiver's fixes, which the location service keeps
        for (ActivityController<?> s : screens) if (s != map) s.pause().stop();
        record(map.get());
        // Each round sleeps 150 ms of real time so the receiver thread sends, then advances the
        // looper one second, the polling period; at most 60 rounds, ending once 10 track points
        // are in.
        for (int i = 0; i < 60 && controller.trackPoints.size() < 10; i++) { // the service is polled each second
            Thread.sleep(150);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Location fix = service.get().externalLocation;
        assertEquals("external_gps", fix.getProvider());
        // Stopping the recording closes the track into the field polygon.
        map.get().findViewById(R.id.fab_mode_stop).performClick();
        idle();
        List<LatLng> field = controller.polygon.getPoints();
        assertTrue("the track closed into the field: " + field.size(), field.size() >= 10);
        // Metres per degree: 111 195 north and 111 195 × cos 50.45° ≈ 70 810 east.
        double mLat = 111_195.0, mLon = mLat * Math.cos(Math.toRadians(50.45));
        for (LatLng p : field) { // each on the receiver's 100 m square
            double north = (p.latitude - 50.45) * mLat, east = (p.longitude - 30.52) * mLon;
            // A point at latitude 50.45 + 100/111 195 and longitude 30.52 gives north 100, east 0:
            // inside the square and 0 m from its west edge.
            assertTrue(p + " in the square", north > -1 && north < 101 && east > -1 && east < 101);
            assertTrue(p + " on its edge", Math.min(Math.min(Math.abs(north), Math.abs(north - 100)),
                    Math.min(Math.abs(east), Math.abs(east - 100))) < 1);
        }
    }

    @Test public void disconnectReturnsToTheBuiltInGpsAndALostLinkIsReported() throws Exception {
        // This receiver sends every 400 ms, leaving gaps the test waits into.
        BluetoothGpsReceiver receiver = receiver("GNSS-Receiver", true, 400);
        open();
        pick(deviceDialog(), 0);
        connect();
        String shown = text(R.id.tv_settings_source);
        await("the next fix just shown", () -> !text(R.id.tv_settings_source).equals(shown)); // none in flight now
        click(view(activity.getString(R.string.bluetooth_gps_disconnect)));
        assertEquals("GPS", activity.viewModel.getServiceLocationHelper().source);
        // The source row empties once disconnected.
        assertEquals("", text(R.id.tv_settings_source));
        assertTrue(view(activity.getString(R.string.bluetooth_gps_connect)).isEnabled());
        // The reader thread is joined for at most 5 s.
        GpsSettingsViewModel.Companion.getConnectThread().join(5000);
        assertFalse("the reader ended", GpsSettingsViewModel.Companion.getConnectThread().isAlive());
        // Idling delivers any pending broadcast or toast before checking that none came.
        idle();
        assertTrue("a disconnect by the user is no failure", disconnects.isEmpty());
        assertNull(ShadowToast.getLatestToast());

        connect(); // again, then the receiver goes out of range
        // switchOff makes the link drop without the user disconnecting.
        receiver.switchOff();
        await("the lost link is reported", () -> !disconnects.isEmpty());
        idle();
        assertEquals(activity.getString(R.string.bluetooth_gps_error), ShadowToast.getTextOfLatestToast());
        assertTrue(disconnects.get(0).getSerializableExtra("GPS_INFO_POSITION") instanceof GPSPosition);
        view(activity.getString(R.string.bluetooth_gps_connect));
        // A lost link leaves connectRequested set, the same state the first test sets by hand.
        assertTrue("the built-in page offers the built-in GPS", GpsSettingsViewModel.connectRequested);
    }
}
