package debug;

import android.util.Log;

// R8 outline role: string building and logging shared by several classes.
public abstract class DebugLog {
    /** prefix + value + suffix, e.g. format(3, "count ", " left") gives "count 3 left". */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Logs prefix + message as an error under tag. */
    public static void log(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }
}
