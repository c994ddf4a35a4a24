/*
 * Handles the outcome of a Bluetooth permission request for a GpsSettingsViewModel. The request
 * type fixed at construction decides what a grant leads to: type 0 asks the user to turn the
 * adapter on, and any other type fills the owner's device list. A denial shows the same short
 * toast whatever the request type.
 */
package app.gps.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.map.AppUtils;
import location.LocationListenerInterface;
import farm.soft.cadastre.R;

import java.util.Set;

public final class BluetoothPermissionListener implements LocationListenerInterface {
    public final int requestType;
    public final GpsSettingsViewModel owner;

    public BluetoothPermissionListener(GpsSettingsViewModel owner, int requestType) {
        this.requestType = requestType;
        this.owner = owner;
    }

    @Override
    public final void onDenied() {
        switch (requestType) {
            case 0: {
                Toast.makeText(AppUtils.getApplication(), R.string.no_bluetooth_permission, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText((Context) AppUtils.getApplication(), R.string.no_bluetooth_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onGranted() {
        switch (requestType) {
            // Request type 0 asks to turn the adapter on, any other lists the paired devices
            case 0: {
                GpsSettingsViewModel owner = this.owner;
                BluetoothAdapter bluetoothAdapter = (owner).bluetoothAdapter;
                // The system enable prompt is started only when there is no adapter or it is
                // switched off. Its result goes back to the owner's activity under
                // owner.requestCode.
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    (owner).activity.startActivityForResult(intent, (owner).requestCode);
                }
                break;
            }
            default: {
                BluetoothAdapter adapter = this.owner.bluetoothAdapter;
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                // Each bonded device is wrapped in a new BluetoothDeviceItem and appended. Nothing
                // here clears owner.devices first, so items already in the list stay.
                for (BluetoothDevice device : devices) {
                    (this.owner).devices.add(new BluetoothDeviceItem(device));
                }
            }
        }
    }
}
