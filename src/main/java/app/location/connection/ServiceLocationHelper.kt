package app.location.connection

import android.content.Context
import android.content.Intent
import app.splash.CallbackAdapter
import app.ui.callbacks.ActionCallback
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService

/**
 * Starts and stops location updates through the bound SoftFarmLocationService. The fixes go to the
 * callback given to startUpdates; source ("GPS" or "BLUETOOTH_GPS") picks the receiver.
 */
class ServiceLocationHelper(@JvmField var activity: FieldMeasureActivity?) {
    /** The bound service's binder; null while unbound. Once bound, the service takes this helper's source. */
    var binder: LocationBinder? = null
        set(value) {
            field = value
            value?.service?.provider = source
        }

    /** The callback the next connection hands the fixes to. */
    @JvmField
    var callback: ActionCallback? = null

    /** The callback of the last started updates, kept across a stop (a restart reuses it). */
    @JvmField
    var caseId: ActionCallback? = null

    /** A callback waiting for the external receiver to connect. */
    @JvmField
    var pendingCallback: ActionCallback? = null

    @JvmField
    var source = "GPS"

    var providerType: String
        get() = source
        set(value) {
            source = value
        }

    private var connection: LocationServiceConnection? = null

    private fun context(): Context? = FieldsApp.application ?: activity

    fun startLocationUpdates(callback: ActionCallback) = startUpdates(callback)

    fun startUpdates(callback: ActionCallback) {
        this.callback = callback
        caseId = callback
        val bound = binder
        if (bound != null) {
            // Already bound: restart the service's helper with this callback and source.
            bound.callback = callback
            bound.service.provider = source
            val helper = bound.service.locationHelper ?: return
            helper.provider = source
            helper.startWithListener(CallbackAdapter(bound, 7))
            return
        }
        // A binding is already pending: it picks up this callback and source once connected.
        if (connection != null) return
        val context = context() ?: return
        val intent = Intent(context, SoftFarmLocationService::class.java).putExtra("provider", source)
        val newConnection = LocationServiceConnection(this)
        connection = newConnection
        context.bindService(intent, newConnection, Context.BIND_AUTO_CREATE)
    }

    fun cancelPendingTasks() = stopUpdates()

    fun stopUpdates() {
        val bound = binder
        if (bound != null) {
            val helper = bound.service.locationHelper
            if (helper != null) {
                helper.cancelRequests()
                if (helper.locationCallback != null) {
                    helper.stopLocationUpdates()
                }
                helper.googleApiClient?.disconnect()
            }
            bound.service.stopForeground(true)
        }
        val oldConnection = connection
        if (oldConnection != null) {
            try {
                context()?.unbindService(oldConnection)
            } catch (e: IllegalArgumentException) {
                // Not bound any more.
            }
        }
        connection = null
        binder = null
        callback = null
    }

    fun clearPending() {
        pendingCallback = null
    }

    fun runCallback(action: ActionCallback) = startUpdates(action)
}
