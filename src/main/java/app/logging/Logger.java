package app.logging;

import android.util.Log;

/** The app's debug log line (logcat, tag "SoftFarm"). */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("SoftFarm", String.valueOf(message));
    }
}
