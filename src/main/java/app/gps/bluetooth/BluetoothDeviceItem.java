package app.gps.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceItem {
    public String name;
    public String address;

    /**
     * The name falls back to the address when the device reports none; both stay "" when neither
     * is known.
     */
    public BluetoothDeviceItem(BluetoothDevice device) {
        name = "";
        address = "";
        if (device.getName() != null) {
            String deviceName = device.getName();
            J2.i_2.f(deviceName, "device.name");
            name = deviceName;
        } else if (device.getAddress() != null) {
            String deviceAddress = device.getAddress();
            J2.i_2.f(deviceAddress, "device.address");
            name = deviceAddress;
        }

        if (device.getAddress() != null) {
            String deviceAddress = device.getAddress();
            J2.i_2.f(deviceAddress, "device.address");
            address = deviceAddress;
        }

    }

    /**
     * The address is used only if name was later set to null.
     */
    public final String toString() {
        if (name == null && address != null) {
            return address;
        } else {
            String displayName = name;
            J2.i_2.d(displayName);
            return displayName.toString();
        }
    }
}
