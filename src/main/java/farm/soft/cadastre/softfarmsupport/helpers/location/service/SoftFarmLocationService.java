package farm.soft.cadastre.softfarmsupport.helpers.location.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.IBinder;

import app.gps.bluetooth.NotificationChannels;
import app.location.connection.LocationBinder;
import app.receiver.ActionReceiver;
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition;
import location.LocationHelper;

/**
 * The app's bound location service. LocationServiceConnection puts it in the foreground and starts
 * its LocationHelper; while the source is the external Bluetooth GPS, the fixes that
 * GpsReaderThread broadcasts are kept here (by ActionReceiver) as externalLocation.
 */
public class SoftFarmLocationService extends Service {
    // The running instance, read by the helpers that poll the external fix.
    public static SoftFarmLocationService current;

    public final String gpsAction = "farm.soft.cadastre.externalgpsdata.servicebackbroadcast";
    // "GPS" (the device's own receiver) or "BLUETOOTH_GPS" (the external receiver).
    public String provider = "GPS";
    public LocationBinder binder;
    public LocationHelper locationHelper;
    public GPSPosition gpsPosition;
    // The last external fix; its time field carries the status (0 no fix, 1 fix, 2 disconnected).
    public Location externalLocation;
    public ActionReceiver gpsReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        binder = new LocationBinder(this);
        gpsReceiver = new ActionReceiver(this, 4);
        NotificationChannels.registerServiceReceiver(this, gpsReceiver, new IntentFilter(gpsAction));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("provider") != null) {
            provider = intent.getStringExtra("provider");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && intent.getStringExtra("provider") != null) {
            provider = intent.getStringExtra("provider");
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        if (gpsReceiver != null) {
            unregisterReceiver(gpsReceiver);
        }
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    // The source the external fixes are accepted for (the same value as provider).
    public String getLocationSource() {
        return provider;
    }

    // The service keeps the external fix itself.
    public SoftFarmLocationService getLocationStore() {
        return this;
    }
}
