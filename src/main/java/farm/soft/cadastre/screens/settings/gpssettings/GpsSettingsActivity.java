package farm.soft.cadastre.screens.settings.gpssettings;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.gps.bluetooth.GpsBluetoothReceiver;
import app.gps.bluetooth.GpsPagerAdapter;
import app.gps.bluetooth.GpsSettingsViewModel;
import app.gps.bluetooth.GpsTabSelectionListener;
import app.gps.bluetooth.NotificationChannels;
import app.ui.binding.GpsInfoBinding;
import app.ui.binding.GpsSettingsBinding2;
import app.ui.binding.MainPagerBindingImpl;
import farm.soft.cadastre.R;
import settings.AppPreferences;
import ui.BaseActivity;

/**
 * GPS settings: the device's own GPS and an external Bluetooth GPS receiver (pair, connect, live
 * fix). The view model does the work; the receivers feed it the Bluetooth and position broadcasts.
 */
public class GpsSettingsActivity extends BaseActivity {
    /** Broadcast of the current location (extra "CurrentLocation") that the map screen sends with each built-in fix. */
    public final String locationAction = "farm.soft.cadastre.gps.location.broadcast";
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
    /** Screen events (what, name) for the map screen. */
    public final EventMessenger messenger = new EventMessenger(this);
    public MainPagerBindingImpl binding;

    /**
     * Sends a screen event to the app's other screens: a broadcast of this package whose action is
     * the event's name, with "what" as its extra (the map screen closes its action menu on
     * "close_toggle_menu").
     */
    public static final class EventMessenger {
        private final android.content.Context context;

        public EventMessenger(android.content.Context context) {
            this.context = context;
        }

        public void post(int what, String event) {
            context.sendBroadcast(new android.content.Intent(event).putExtra("what", what).setPackage(context.getPackageName()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppPreferences.getInstance();
        gpsReceiver = new GpsBluetoothReceiver(this, 0);
        viewModel = new GpsSettingsViewModel(this);
        model = viewModel;
        // The pager screen; its two pages are bound to the view model and handed to the pager.
        binding = new MainPagerBindingImpl(getLayoutInflater().inflate(R.layout.activity_gps_settings, null));
        setContentView(binding.getRoot());
        ((android.widget.TextView) findViewById(R.id.toolbar_title)).setText(R.string.button_gps_settings);
        GpsInfoBinding internalPage = new GpsInfoBinding(getLayoutInflater().inflate(R.layout.page_gps_internal, binding.pager, false));
        internalPage.setViewModel(viewModel);
        GpsSettingsBinding2 externalPage = new GpsSettingsBinding2(getLayoutInflater().inflate(R.layout.page_gps_external, binding.pager, false));
        externalPage.setPresenter(viewModel);
        binding.pager.setAdapter(new GpsPagerAdapter(internalPage, externalPage, this));
        binding.tabs.setupWithViewPager(binding.pager);
        binding.tabs.addOnTabSelectedListener(new GpsTabSelectionListener(this));
        // The map screen's GPS button opens the external receiver's page.
        if (getIntent().getBooleanExtra("OPEN_EXTERNAL_GPS_SETTINGS", false)) binding.pager.setCurrentItem(1);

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
