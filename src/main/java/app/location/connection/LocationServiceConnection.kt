/*
 * Links a bound location service to the activity held by ServiceLocationHelper, and unlinks it
 * again. On connect it stores the binder in the helper and hands the activity to the binder. It
 * then moves the service to the foreground under notification id 2 and gives the service a new
 * LocationHelper. Only when the helper has a callback does it copy the service's provider into
 * that LocationHelper and start updates. On disconnect it disconnects the Google API client,
 * cancels pending tasks, stops updates, leaves the foreground and clears the helper's binder.
 */
package app.location.connection

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import app.alleno.NotificationHelper
import app.gps.bluetooth.NotificationChannels
import app.splash.CallbackAdapter
import com.google.android.gms.common.api.GoogleApiClient
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService
import location.LocationHelper
import notification.NotificationBuilder

class LocationServiceConnection(
    val serviceHelper: ServiceLocationHelper
) : ServiceConnection {

    override fun onServiceConnected(
        componentName: ComponentName?,
        binder_: IBinder?
    ) {
        // The cast throws if the service returns any other binder type; the binder must be stored
        // in the helper first, because the steps below read it back from there.
        val binder : LocationBinder = binder_ as LocationBinder
        serviceHelper.binder = binder
        val activity = serviceHelper.activity
        binder.appcompatActivity = activity

        val service = serviceHelper.binder ?.service
        if (service != null) {

            val service2 = service
            // The notification is built with the activity held by the service's own binder
            val appcompatActivity = service2.binder.appcompatActivity
            val notificationBuilder = NotificationBuilder(
                appcompatActivity,
                2.toString()
            )
            notificationBuilder . contentTitle =
                NotificationBuilder.limitCharSequenceLength("Service")
            val notificationManager = service2.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // Notification channels exist only from Android O; the location channel is created
            // only when the lookup finds none, so repeated connects reuse it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (NotificationHelper.LocationChannel(notificationManager) == null) {
                    NotificationChannels.reserved()
                    notificationManager.createNotificationChannel(NotificationHelper.createLocationChannel())
                }
                notificationBuilder.channelId =
                    "softfarm.helpers.ux.location_channel_notification"
            }
            val notification: Notification = notificationBuilder.build()
            service2.startForeground(2, notification)
        }
        val boundService: SoftFarmLocationService? = serviceHelper.binder?.service
        if (boundService != null) {
            boundService.locationHelper = LocationHelper(activity)
        }
        // Without a callback no updates start, although the service still holds a fresh
        // LocationHelper.
        val callback1 = serviceHelper.callback
        if (callback1 != null) {
            val binder2 = serviceHelper.binder
            if (binder2 != null) {
                binder2.callback = callback1
                val locationService: SoftFarmLocationService = binder2.service
                val locationProvider = locationService.provider
                // The non-null assertion relies on the LocationHelper assigned just above; it
                // throws if that assignment was skipped.
                val locationHelper = locationService.locationHelper!!
                locationHelper.provider = locationProvider
                locationService.locationHelper!!.startWithListener(CallbackAdapter(binder2, 7))
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        val binder = serviceHelper.binder
        if (binder != null) {
            // Throws if the service never received a LocationHelper.
            val locationHelper : LocationHelper = binder.service.locationHelper!!
            val googleApiClient : GoogleApiClient ? = locationHelper.googleApiClient
            if (googleApiClient != null) {
                googleApiClient.disconnect()
            }
            locationHelper.cancelPendingTasks()
            locationHelper.stopLocationUpdates()
        }
        val binder2 = serviceHelper.binder
        if (binder2 != null) {
            val service = binder2.service
            service?.stopForeground(true)
        }
        // Cleared last so the cleanup above can still reach the service; later reads of the helper
        // see no connection.
        serviceHelper.binder = null
    }

}
