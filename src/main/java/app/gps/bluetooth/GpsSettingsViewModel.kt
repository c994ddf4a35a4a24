/*
 * GpsSettingsViewModel holds the observable state of the GPS settings screen and drives pairing
 * with and connecting to an external Bluetooth GPS. Connection state lives partly in companion
 * fields, so it outlives one view model, and init reads connectThread to choose between showing
 * "connecting" and reloading bonded devices. connectOrDisconnect toggles on the connecting flag:
 * when set, it closes the reader thread's socket and resets the screen; otherwise it either pairs
 * pendingDevice first or starts a GpsReaderThread for it. GpsBluetoothReceiver fills the text
 * observables from broadcasts and sets connecting. The gpsName preference is set to the phone's
 * manufacturer and model at construction and on disconnect.
 */
package app.gps.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.location.connection.ServiceLocationHelper
import app.map.AppUtils
import app.map.PermissionResultListener
import app.map.ShareFileUtils
import com.karumi.dexter.Dexter
import dependencies.Logger
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity
import java.io.IOException
import settings.AppPreferences
import settings.ui.ChooseAccuracyDialog
import settings.ui.ChoosePeriodDialog

class GpsSettingsViewModel(@JvmField val activity: GpsSettingsActivity) : BaseObservable() {

    /**
     * Companion fields are shared by all instances, so a view model built for a recreated activity
     * sees the thread and pending device left by the previous one.
     */
    companion object {
        @JvmField var connectRequested = false
        /**
         * The device the connect branch of connectOrDisconnect uses; while null, that branch does
         * nothing.
         */
        @JvmField var pendingDevice: BluetoothDeviceItem? = null
        /**
         * Most recently started reader thread; init checks isAlive on it to restore the connecting
         * state.
         */
        var connectThread: GpsReaderThread? = null
        /** Set while the external (Bluetooth) GPS is the source; the "use internal GPS" button clears it. */
        @JvmField var externalGpsActive = false
    }

    /**
     * Cleared and refilled by loadBondedDevices and appended to by discovery broadcasts.
     */
    @JvmField val devices = ObservableArrayList<BluetoothDeviceItem>()

    @JvmField val connected = ObservableBoolean(false)

    /**
     * The flag connectOrDisconnect branches on; GpsBluetoothReceiver sets it on each external fix.
     */
    @JvmField val connecting = ObservableBoolean(false)

    @JvmField val statusText = ObservableField<String>()

    @JvmField val timeText = ObservableField<String>()

    @JvmField val speedText = ObservableField<String>()

    @JvmField val bearingText = ObservableField<String>()

    @JvmField val accuracyText = ObservableField<String>()

    @JvmField val coordinatesText = ObservableField<String>()

    @JvmField val headingText = ObservableField<String>()

    @JvmField val altitudeText = ObservableField<String>()

    // The names the generated bindings read for the same observables.
    @JvmField val status = connecting
    @JvmField val coordinates = coordinatesText
    @JvmField val altitude = altitudeText
    @JvmField val timeAcquired = timeText
    @JvmField val speedDelay = speedText
    @JvmField val heading = headingText

    @JvmField var selectDialog: BluetoothDeviceDialogFragment? = null

    @JvmField var accuracyDialog: ChooseAccuracyDialog? = null

    @JvmField var periodDialog: ChoosePeriodDialog? = null

    val appContext: FieldsApp = AppUtils.getApplication()
    @JvmField val cache: AppPreferences = AppPreferences()
    /**
     * Same AppPreferences instance as cache, not a second one.
     */
    @JvmField val preferences: AppPreferences = cache
    /**
     * Request code passed to startActivityForResult for the enable-Bluetooth prompt.
     */
    @JvmField val requestCode = 12345
    @JvmField var currentLocation: Location? = null
    @JvmField var deviceModelName = ""
    val serviceLocationHelper: ServiceLocationHelper
    @JvmField val bluetoothAdapter: BluetoothAdapter?

    init {
        val gpsName = "gpsName"
        val preferences = "preferences"
        // A failure while writing gpsName is only printed, and deviceModelName may then stay
        // empty.
        try {
            // MANUFACTURER "M" and MODEL "N" give "M N", the same format saveDeviceName writes.
            deviceModelName = Build.MODEL.let { model ->
                "${Build.MANUFACTURER} $model"
            }
            ShareFileUtils.application
                .getSharedPreferences(preferences, Context.MODE_PRIVATE).edit()
                .putString(gpsName, deviceModelName)
                .apply()
        } catch (e : Exception) {
            e.printStackTrace()
        }

        serviceLocationHelper = Logger.component.provider.get()
        // From Android 12 the adapter comes from BluetoothManager, before that from the static
        // default; either may be null without Bluetooth hardware, and every use below checks for
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothAdapter =
                (AppUtils.getApplication()
                    .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }

        // No thread yet: list bonded devices and clear connectRequested; thread still running:
        // show as connecting and leave the list empty; thread finished: list bonded devices but
        // keep connectRequested.
        if (connectThread == null) {
            loadBondedDevices()
            connectRequested = false
        } else if (connectThread!!.isAlive) {
            connecting.set(true)
        } else {
            loadBondedDevices()
        }
    }

    fun enableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12, BLUETOOTH_CONNECT is requested at runtime, and the adapter is
            // looked up again inside the callback before asking the user to enable it.
            Dexter.withActivity(activity)
                .withPermissions(listOf(Manifest.permission.BLUETOOTH_CONNECT))
                .withListener(
                    PermissionResultListener {
                        val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                        val bluetoothAdapter = bluetoothManager?.adapter
                        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            activity.startActivityForResult(intent, requestCode)
                        }
                    }
                ).onSameThread().check()
        } else {
            // Below Android 12 no runtime permission is requested, and the enable prompt is
            // launched when the adapter is null or disabled.
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Toggles between disconnecting the running reader and connecting to pendingDevice, depending
     * on connecting.
     */
    fun connectOrDisconnect() {
        if (connecting.get()) {
            connectThread?.let { thread ->
                val model = thread.owner
                try {
                    // The socket is closed and cleared and stopped is set before the owner's UI
                    // state is reset.
                    if (thread.socket != null) {
                        thread.socket!!.close()
                        thread.socket = null
                    }
                    thread.stopped = true
                    model.run {
                        connecting.set(false)
                        saveDeviceName()
                        connected.set(false)
                        notifyChange()
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                } finally {
                    model.run {
                        serviceLocationHelper.source = "GPS"
                        serviceLocationHelper.stopUpdates()
                    }
                }
            }
            // This model is reset even when no thread exists: fields cleared, bonded list
            // reloaded, gpsName back to the phone model.
            clearFields()
            loadBondedDevices()
            connecting.set(false)
            saveDeviceName()
            notifyChange()
        } else {
            pendingDevice?.let { item ->
                val address = item.address.toString()
                try {
                    // getRemoteDevice throws for a malformed address; that exception is caught
                    // below and only logged, and control then continues to start the reader
                    // thread.
                    val device = bluetoothAdapter?.getRemoteDevice(address)
                    // not yet paired: pair first, the bond receiver connects afterwards
                    if (device == null || device.bondState != BluetoothDevice.BOND_BONDED) {
                        // Set before registering, so the bond branch of GpsBluetoothReceiver knows
                        // it has a receiver to unregister.
                        activity.receiverRegistered = true
                        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android 8 registration goes through
                            // NotificationChannels.registerGpsListener, below it through plain
                            // registerReceiver.
                            NotificationChannels.registerGpsListener(
                                activity,
                                activity.gpsReceiver,
                                filter
                            )
                        } else {
                            activity.registerReceiver(activity.gpsReceiver, filter)
                        }
                        device?.createBond()
                        // The reader is not started yet; GpsBluetoothReceiver calls
                        // connectOrDisconnect again once the bond reaches BOND_BONDED.
                        return
                    }
                } catch (e: Exception) {
                    Log.e("LOG", "Error in checkBondedDevice")
                }
                // Replaces the shared connectThread with a newly started reader for this address.
                connectThread = GpsReaderThread(this, address).also { it.start() }
            }
        }
    }

    fun loadBondedDevices() {
        bluetoothAdapter?.let { adapter ->
            devices.clear()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Dexter.withActivity(activity)
                    .withPermissions(listOf(Manifest.permission.BLUETOOTH_CONNECT))
                    .withListener(
                        PermissionResultListener {
                            adapter.bondedDevices.forEach {
                                devices.add(
                                    BluetoothDeviceItem(it)
                                )
                            }
                        }
                    ).onSameThread().check()
            } else {
                adapter.bondedDevices.forEach {
                    devices.add(BluetoothDeviceItem(it))
                }
            }
        }
    }

    /**
     * Only the text fields are emptied; statusText and the connected and connecting flags are left
     * unchanged.
     */
    fun clearFields() {
        timeText.set("")
        speedText.set("")
        bearingText.set("")
        accuracyText.set("")
        coordinatesText.set("")
        headingText.set("")
        altitudeText.set("")
    }

    /**
     * Recomputes the manufacturer and model string and writes it to gpsName, replacing any
     * external device name GpsBluetoothReceiver stored there.
     */
    fun saveDeviceName() {
        val m = Build.MODEL
        this.deviceModelName = Build.MANUFACTURER + " " + m
        val preferences = "preferences"
        val gpsName = "gpsName"
        val ctx =
            ShareFileUtils.application.getSharedPreferences(preferences, Context.MODE_PRIVATE)
        ctx.edit().putString(gpsName, this.deviceModelName).apply()
    }

    fun select(gpsSource: Int) = showPeriodDialog(gpsSource)

    fun showPeriodDialog(gpsSource: Int) {
        // The dialog receives this model and the chosen source, and its choices come from the
        // PeriodRequestExternalGps integer array.
        periodDialog = ChoosePeriodDialog().apply {
            model = this@GpsSettingsViewModel
            this.gpsSource = gpsSource
        }
        val array = activity.resources.getIntArray(R.array.PeriodRequestExternalGps)
        periodDialog?.listValues = ArrayList(array.toList())
        val fm = activity.supportFragmentManager
        val tag = "SettingsPeriodFragmentDialog"
        periodDialog?.show(fm.beginTransaction(), tag)
    }
}
