package app.bluetooth.ui

import android.widget.TextView

/** The views of one row of the Bluetooth device list. */
class DeviceViewHolder {
    var deviceName: TextView? = null
}
