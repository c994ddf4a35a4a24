/*
 * Static helpers for notification channels and broadcast receivers. The location channel id is the
 * same literal in createLocationChannel and getLocationChannel, so reserved() can look the channel
 * up before creating it. The other two factories take caller-chosen ids and differ only in the
 * importance level they pass to NotificationChannel. The three register methods forward to
 * Context.registerReceiver with a flags argument: the two activity variants pass the same value
 * and the service variant a different one.
 */
package app.gps.bluetooth;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;

public abstract class NotificationChannels {
    public static NotificationChannel createLocationChannel() {
        // Importance 4, the same level createHighPriorityChannel passes.
        return new NotificationChannel("softfarm.helpers.ux.location_channel_notification", "Location channel", 4);
    }

    public static NotificationChannel getLocationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("softfarm.helpers.ux.location_channel_notification");
    }

    public static NotificationChannel createLowImportanceChannel(String channelId, String channelName) {
        // Importance 2, numerically lower than the level the other two factories use.
        return new NotificationChannel(channelId, channelName, 2);
    }

    public static void registerGpsReceiver(GpsSettingsActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        // Same call and flag as registerGpsListener; only the parameter names differ.
        activity.registerReceiver(receiver, filter, 2);
    }

    public static void registerGpsListener(GpsSettingsActivity activity, BroadcastReceiver locationLambda, IntentFilter filter) {
        activity.registerReceiver(locationLambda, filter, 2);
    }

    public static void registerServiceReceiver(SoftFarmLocationService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 4);
    }

    public static NotificationChannel createHighPriorityChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, 4);
    }

    /** Reserves the location channel in the app's notification manager (created once, high importance). */
    public static void reserved() {
        NotificationManager manager = app.map.AppUtils.getApplication().getSystemService(NotificationManager.class);
        if (getLocationChannel(manager) == null) {
            manager.createNotificationChannel(createLocationChannel());
        }
    }
}
