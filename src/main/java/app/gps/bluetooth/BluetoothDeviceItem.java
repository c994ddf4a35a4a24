/*
 * Wraps a BluetoothDevice as list data. name is the device name, else its address, else empty;
 * address is the address or empty. displayName copies name once at construction and does not
 * follow later changes to name. toString returns name, and falls back to address only when a
 * caller has set name to null after construction.
 */
package app.gps.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceItem {
    public String name;
    public String address;
    /** The name the GPS screen shows (the name, or the address when the device reports none). */
    public String displayName;

    public BluetoothDeviceItem(BluetoothDevice device) {
        name = "";
        address = "";
        if (device.getName() != null) {
            String deviceName = device.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deviceName, "device.name");
            name = deviceName;
        } else if (device.getAddress() != null) {
            String deviceAddress = device.getAddress();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deviceAddress, "device.address");
            name = deviceAddress;
        }

        // The address is stored even when it was also used as the name, so the two fields can hold
        // the same text.
        if (device.getAddress() != null) {
            String deviceAddress = device.getAddress();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deviceAddress, "device.address");
            address = deviceAddress;
        }
        displayName = name;

    }

    public final String toString() {
        if (name == null && address != null) {
            return address;
        } else {
            String displayName = name;
            kotlin.jvm.internal.Intrinsics.checkNotNull(displayName);
            return displayName.toString();
        }
    }
}
