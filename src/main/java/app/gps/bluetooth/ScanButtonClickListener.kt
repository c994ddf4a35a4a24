/*
 * One click listener class serves two buttons of the device-selection dialog: action 0 starts a
 * Bluetooth scan and any other value dismisses the dialog. The scan path shows loading, makes sure
 * Bluetooth is enabled, clears the device list, checks the scan permission and the GPS provider
 * from Android 12, then restarts discovery. Results and the end of loading arrive later through
 * GpsBluetoothReceiver's discovery branch.
 */
package app.gps.bluetooth

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.map.AppComponentHolder
import app.map.AppUtils
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R

class ScanButtonClickListener(private val dialog: BluetoothDeviceDialogFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // scan for devices
            0 -> {
                // Loading is switched on before any check, so each early return below leaves it
                // on; GpsBluetoothReceiver turns it off on ACTION_DISCOVERY_FINISHED.
                dialog.setLoading(true)

                val bluetoothAdapter = dialog.viewModel.bluetoothAdapter
                // A disabled adapter triggers the enable prompt and stops here; a null adapter
                // passes, and the safe call at the end then starts nothing.
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                    dialog.viewModel.enableBluetooth()
                    return
                }

                val activity = dialog.viewModel.activity
                val model = activity.viewModel
                model.devices.clear()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 a missing BLUETOOTH_SCAN permission is requested and this
                    // click returns without scanning.
                    if (ContextCompat.checkSelfPermission(
                            dialog.viewModel.appContext,
                            Manifest.permission.BLUETOOTH_SCAN
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.BLUETOOTH_SCAN),
                            755
                        )
                        return
                    }
                    val locationManager = (AppComponentHolder.provider.target as FieldsApp)
                        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // From Android 12 the GPS provider must also be enabled; otherwise a toast is
                    // shown and the selection dialog is dismissed.
                    if (!locationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER
                        )
                    ) {
                        Toast.makeText(
                            AppUtils.getApplication(),
                            R.string.gps_error_gps_disabled,
                            Toast.LENGTH_LONG
                        ).show()
                        dialog.viewModel.selectDialog?.dismiss()
                        return
                    }
                }

                // A discovery already in progress is cancelled so that startDiscovery begins a
                // fresh scan.
                if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering) {
                    bluetoothAdapter.cancelDiscovery()
                }
                bluetoothAdapter?.startDiscovery()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
