package app.alleno;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The location service's notification channel (API 26+), as NotificationChannels makes it. */
public final class NotificationHelper {
    public static final String LOCATION_CHANNEL_ID = "softfarm.helpers.ux.location_channel_notification";

    private NotificationHelper() {
    }

    /** The location channel if it was created already, else null. */
    public static NotificationChannel LocationChannel(NotificationManager manager) {
        return app.gps.bluetooth.NotificationChannels.getLocationChannel(manager);
    }

    /** A new location channel, high importance. */
    public static NotificationChannel createLocationChannel() {
        return app.gps.bluetooth.NotificationChannels.createLocationChannel();
    }
}
