package location;

import android.location.Location;

import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;
import listeners.LocationResultListener;

/**
 * Polls the external (Bluetooth) GPS fix that the location service keeps, hands it to the helper's
 * listener, and polls again after the helper's period while the provider stays BLUETOOTH_GPS.
 */
public final class BluetoothStartTask implements Runnable {
    public final LocationHelper helper;
    public final int kind;

    public BluetoothStartTask(LocationHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper.getCancel() || !"BLUETOOTH_GPS".equals(helper.provider)) {
            return;
        }
        SoftFarmLocationService service = SoftFarmLocationService.current;
        Location location = service != null ? service.externalLocation : null;
        if (location != null) {
            helper.setLastLocation(location);
            LocationResultListener listener = helper.getListenerLocation();
            if (listener != null) {
                listener.onLocation(location);
            }
        }
        if (helper.getHandler() != null) {
            helper.getHandler().postDelayed(this, Math.max(1, helper.getPeriodSeconds()) * 1000L);
        }
    }
}
