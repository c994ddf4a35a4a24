/*
 * One BroadcastReceiver class plays four roles, chosen by the constructor's mode: 0 handles
 * bond-state changes, 1 handles discovery events, 2 handles location broadcasts matching
 * activity.locationAction, and any other value handles external GPS position broadcasts matching
 * activity.gpsPositionAction. Each branch writes into the activity's GpsSettingsViewModel and most
 * end with notifyChange so bound views refresh. The bond branch completes a handshake with
 * GpsSettingsViewModel.connectOrDisconnect, which registers activity.gpsReceiver, sets
 * receiverRegistered and calls createBond; once bonding finishes this branch calls
 * connectOrDisconnect again and unregisters that receiver.
 */
package app.gps.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition as GpsInfo
import app.map.AppUtils
import app.map.ShareFileUtils
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity

/**
 * mode is fixed per instance, so one instance serves only its own branch; broadcasts whose action
 * does not match that branch fall through without effect.
 */
class GpsBluetoothReceiver(private val activity: GpsSettingsActivity, private val mode: Int) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            // bond state of the chosen device
            0 -> {
                // A broadcast without an action throws here instead of being skipped.
                val action = intent.action!!
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A missing device extra or any state other than BOND_BONDED, such as
                    // BOND_BONDING, is ignored, so connecting waits until pairing has finished.
                    if (device?.bondState == BluetoothDevice.BOND_BONDED) {
                        // connecting is still false on the pairing path, so this takes the connect
                        // branch; if pendingDevice is the device just bonded, it now reports
                        // BOND_BONDED and a GpsReaderThread is started instead of a second
                        // pairing.
                        activity.viewModel.connectOrDisconnect()
                        if (activity.receiverRegistered) {
                            try {
                                // The flag is cleared before unregistering, so it stays false even
                                // if unregisterReceiver throws; that exception is only logged.
                                activity.receiverRegistered = false
                                activity.unregisterReceiver(activity.gpsReceiver)
                            } catch (e: Exception) {
                                Log.e("LOG", e.message.toString())
                            }
                        }
                    }
                }
            }

            // device discovery
            1 -> {
                val action = intent.action!!
                when (action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        // The !! makes a found broadcast without a device extra throw.
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                        val name = device.name ?: ""
                        val address = device.address
                        val model = activity.viewModel
                        val item = BluetoothDeviceItem(device)
                        // Every report is appended with no duplicate check, so a device found
                        // twice is listed twice; ScanButtonClickListener clears the list before
                        // each scan.
                        model.devices.add(item)
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                        val model = activity.viewModel
                        // The loading indicator is changed only while a fragment with this tag is
                        // attached, and selectDialog may still be null, hence the safe call.
                        if (model.activity.supportFragmentManager.findFragmentByTag(
                                "BluetoothSelectDeviceFragmentDialog"
                            ) != null
                        ) {
                            model.selectDialog?.setLoading(true)
                        }
                        model.notifyChange()
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        // Any failure while updating the dialog is logged and swallowed, so this
                        // branch never throws out of onReceive.
                        try {
                            val model = activity.viewModel
                            if (model.activity.supportFragmentManager.findFragmentByTag(
                                    "BluetoothSelectDeviceFragmentDialog"
                                ) != null
                            ) {
                                model.selectDialog?.setLoading(false)
                            }
                            model.notifyChange()
                        } catch (e: Exception) {
                            Log.e("LOG", e.message.toString())
                        }
                    }
                }
            }

            // current location
            2 -> {
                val action = intent.action!!
                if (activity.locationAction == action) {
                    // A matching broadcast without a CurrentLocation extra throws.
                    val location = intent.getParcelableExtra<Location>("CurrentLocation")!!
                    val model = activity.viewModel
                    model.currentLocation = location
                    model.notifyChange()
                }
            }

            // position from the external GPS
            else -> {
                val action = intent.action!!
                // A GPS_DISCONNECTED extra that is absent counts as 0; any non-zero value makes
                // the whole broadcast ignored, leaving the last shown position in place.
                if (activity.gpsPositionAction == action &&
                    intent.getIntExtra("GPS_DISCONNECTED", 0) == 0
                ) {
                    // Unchecked cast: a missing or differently typed GPS_INFO_POSITION extra
                    // throws.
                    val gpsInfo = intent.getSerializableExtra("GPS_INFO_POSITION") as GpsInfo
                    val model = activity.viewModel
                    model.timeText.set(gpsInfo.time)
                    model.altitudeText.set(gpsInfo.altitude.toString())
                    model.speedText.set(gpsInfo.speed.toString())
                    // Latitude and longitude each go through formatDecimal with 5 decimals and are
                    // joined as "lat / lon".
                    model.coordinatesText.set(
                        "${AppUtils.formatDecimal(gpsInfo.latitude, 5)} / ${AppUtils.formatDecimal(gpsInfo.longitude, 5)}"
                    )
                    // Every accepted fix sets connecting, the flag connectOrDisconnect branches
                    // on, so the next call disconnects.
                    model.connecting.set(true)

                    val ctx = ShareFileUtils.application
                    val prefs = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                    // Copies the stored gpsDeviceName into gpsName in the same preferences file,
                    // with an absent key giving an empty string; saveDeviceName later puts the
                    // phone model back.
                    val name = prefs.getString("gpsDeviceName", "").toString()
                    val prefs2 = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                    prefs2.edit().putString("gpsName", name).apply()

                    model.statusText.set(activity.resources.getString(R.string.gps_connected))
                    model.notifyChange()
                }
            }
        }
    }
}
