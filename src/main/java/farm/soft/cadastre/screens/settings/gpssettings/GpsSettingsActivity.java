package farm.soft.cadastre.screens.settings.gpssettings;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.gps.bluetooth.GpsBluetoothReceiver;
import app.gps.bluetooth.GpsSettingsViewModel;
import app.gps.bluetooth.NotificationChannels;
import app.location.connection.ServiceLocationHelper;
import dependencies.Logger;
import settings.AppPreferences;
import ui.BaseActivity;

/**
 * GPS settings: the device's own GPS and an external Bluetooth GPS receiver (pair, connect, live
 * fix). The view model does the work; the receivers feed it the Bluetooth and position broadcasts.
 */
public class GpsSettingsActivity extends BaseActivity {
    /** Broadcast of the current location (extra "CurrentLocation"). */
    public final String locationAction = "farm.soft.cadastre.gpssettings.currentlocation";
    /** Broadcast of the external GPS fixes that GpsReaderThread sends. */
    public final String gpsPositionAction = "farm.soft.cadastre.externalgpsdata.servicebackbroadcast";

    public GpsSettingsViewModel viewModel;
    /** The same view model, as the tab listener reads it. */
    public GpsSettingsViewModel model;
    public AppPreferences preferences;
    /** Bond-state receiver: connects once the chosen device is paired. */
    public BroadcastReceiver gpsReceiver;
    /** Whether gpsReceiver is registered (set just before pairing). */
    public boolean receiverRegistered;
    public BroadcastReceiver scanReceiver;
    public BroadcastReceiver locationReceiver;
    public BroadcastReceiver positionReceiver;
    /** Screen events (what, name) for the map screen; nothing in the tree listens to them, so they are only logged. */
    public final EventMessenger messenger = new EventMessenger();

    public static final class EventMessenger {
        public void post(int what, String event) {
            android.util.Log.d("GpsSettingsActivity", "event " + what + ": " + event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.getInstance();
        gpsReceiver = new GpsBluetoothReceiver(this, 0);
        if (Logger.component.provider == null) {
            Logger.component.provider = () -> new ServiceLocationHelper(null);
        }
        viewModel = new GpsSettingsViewModel(this);
        model = viewModel;

        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("android.bluetooth.device.action.FOUND");
        scanFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
        scanFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        scanReceiver = new GpsBluetoothReceiver(this, 1);
        locationReceiver = new GpsBluetoothReceiver(this, 2);
        positionReceiver = new GpsBluetoothReceiver(this, 3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.registerGpsReceiver(this, scanReceiver, scanFilter);
            NotificationChannels.registerGpsReceiver(this, locationReceiver, new IntentFilter(locationAction));
            NotificationChannels.registerGpsReceiver(this, positionReceiver, new IntentFilter(gpsPositionAction));
        } else {
            registerReceiver(scanReceiver, scanFilter);
            registerReceiver(locationReceiver, new IntentFilter(locationAction));
            registerReceiver(positionReceiver, new IntentFilter(gpsPositionAction));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(scanReceiver);
        unregisterReceiver(locationReceiver);
        unregisterReceiver(positionReceiver);
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(gpsReceiver);
        }
        super.onDestroy();
    }
}
