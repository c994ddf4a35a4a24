package app.util;

import android.util.Log;

// R8 outline role: writes a debug line made of a message and a detail under the given tag.
public abstract class LogHelper {
    public static void log(String message, String detail, String tag) {
        Log.d(tag, message + detail);
    }
}
