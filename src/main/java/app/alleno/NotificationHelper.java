package app.alleno;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The location service's notification channel (API 26+). */
public final class NotificationHelper {
    public static final String LOCATION_CHANNEL_ID = "softfarm.helpers.ux.location_channel_notification";

    private NotificationHelper() {
    }

    /** The location channel if it was created already, else null. */
    public static NotificationChannel LocationChannel(NotificationManager manager) {
        return manager.getNotificationChannel(LOCATION_CHANNEL_ID);
    }

    /** A new location channel, high importance. */
    public static NotificationChannel createLocationChannel() {
        return new NotificationChannel(LOCATION_CHANNEL_ID, "Location", NotificationManager.IMPORTANCE_HIGH);
    }
}
