/*
 * Receives broadcasts for several owners and routes each one by the type fixed at construction: it
 * forwards to a work constraint tracker, refreshes a network tracker, pokes a menu object, turns
 * airplane-mode and connectivity changes into messages for a dispatcher, or records an external
 * GPS position for a location service.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import androidx.work.Logger
import dispatch.Dispatcher
import farm.soft.cadastre.softfarmsupport.helpers.externalsignal.GPSPosition
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService
import java.io.Serializable

/**
 * Broadcast receiver shared by several owners; [type] selects how [target] handles the broadcast.
 */
class ActionReceiver : BroadcastReceiver {
    /**
     * 0 is a constraint tracker, 1 a network tracker, 2 a d_2, 3 a dispatcher, and any other value
     * a location service.
     */
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) : super() {
        this.type = type
        this.target = target
    }

    /**
     * Fixes the type at 3, so broadcasts go to the dispatcher's handler.
     */
    constructor(dispatcher: Dispatcher) : super() {
        type = 3
        target = dispatcher
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            // Broadcasts with a null intent are ignored.
            0 -> {
                if (intent != null) {
                    (target as androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent)
                }
            }
            1 -> {
                if (intent != null && intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    Logger.get().debug(NetworkTracker.TAG, "Network broadcast received")
                    val tracker = target as NetworkTracker
                    // The state is read again rather than taken from the intent.
                    tracker.setState(tracker.readState())
                }
            }
            2 -> {
                (target as androidx.appcompat.view.menu.d_2).g()
            }
            3 -> {
                if (intent != null) {
                    val action: String? = intent.action
                    val dispatcher = target as Dispatcher
                    // The state extra becomes arg1 as 1 or 0; a broadcast without it sends
                    // nothing.
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            val state: Boolean = intent.getBooleanExtra("state", false)
                            val handler: Handler = dispatcher.handler
                            handler.sendMessage(
                                handler.obtainMessage(
                                    10,
                                    if (state) 1 else 0,
                                    0
                                )
                            )
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        // The active network info may be null when nothing is connected, and it is
                        // sent as it is.
                        val activeNetworkInfo: NetworkInfo? =
                            (context!!.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        val handler: Handler = dispatcher.handler
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo))
                    }
                }
            }
            else -> {
                // Both the intent and its action must be non-null here, or the !! throws.
                val action: String = intent!!.action!!
                val service = target as SoftFarmLocationService
                if (action == service.gpsAction && service.locationSource == "BLUETOOTH_GPS") {
                    val location = Location("external_gps")
                    // The location's time field carries the status of the external fix.
                    if (intent.getIntExtra("GPS_DISCONNECTED", 0) == 0) {
                        // A missing GPS_DISCONNECTED extra counts as connected, and the position
                        // extra must then be present, since a null fails this cast.
                        val serializableExtra: Serializable? = intent.getSerializableExtra("GPS_INFO_POSITION")
                        service.gpsPosition = serializableExtra as GPSPosition
                        // 0 marks a fix that is not valid, and 1 marks a valid fix.
                        location.time = 0L
                        if (service.gpsPosition!!.fixed) {
                            location.time = 1L
                        }
                        location.accuracy = 1.0f
                        location.latitude = service.gpsPosition!!.latitude
                        location.longitude = service.gpsPosition!!.longitude
                    } else {
                        // 2 marks a disconnected device; latitude and longitude are left unset.
                        location.time = 2L
                    }
                    // Only broadcasts that match the service's GPS action while its source is
                    // BLUETOOTH_GPS update the stored location.
                    service.getLocationStore().externalLocation = location
                }
            }
        }
    }
}
