package dependencies;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/** The app's debug log, and the text forms of a Bundle and an Intent that the log formatters print. */
public class Logger {
    private static final String TAG = "SoftFarm";
    /** The app-wide graph the GPS settings read their location service helper from. */
    public static di.AppGraph component = di.AppGraph.getInstance();

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Starts a non-fatal error report; the error itself goes to sink.record. */
    public static void reportError() {
        Log.e(TAG, "non-fatal error");
    }

    /** Where non-fatal errors are recorded: record(priority as in android.util.Log, throwable). */
    public static final Sink sink = new Sink();

    public static final class Sink {
        public void record(int priority, Throwable throwable) {
            Log.println(priority, TAG, Log.getStackTraceString(throwable));
        }
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Binding adapter of android:text (TextViewBindingAdapter.setText): sets the text only when it changed. */
    public static void setText(android.widget.TextView view, CharSequence text) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) return "null";
        StringBuilder sb = new StringBuilder("Bundle[{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) sb.append(", ");
            first = false;
            Object value = bundle.get(key);
            sb.append(key).append('=');
            sb.append(value instanceof Bundle ? bundleToString((Bundle) value) : String.valueOf(value));
        }
        return sb.append("}]").toString();
    }

    /** Appends the parts of the intent that are set, as Intent.toString does. */
    public static void appendIntent(Intent intent, StringBuilder sb) {
        boolean first = true;
        String action = intent.getAction();
        if (action != null) {
            sb.append("act=").append(action);
            first = false;
        }
        if (intent.getCategories() != null) {
            sb.append(first ? "" : " ").append("cat=").append(intent.getCategories());
            first = false;
        }
        Uri data = intent.getData();
        if (data != null) {
            sb.append(first ? "" : " ").append("dat=").append(data);
            first = false;
        }
        if (intent.getType() != null) {
            sb.append(first ? "" : " ").append("typ=").append(intent.getType());
            first = false;
        }
        if (intent.getFlags() != 0) {
            sb.append(first ? "" : " ").append("flg=0x").append(Integer.toHexString(intent.getFlags()));
            first = false;
        }
        if (intent.getPackage() != null) {
            sb.append(first ? "" : " ").append("pkg=").append(intent.getPackage());
            first = false;
        }
        ComponentName component = intent.getComponent();
        if (component != null) {
            sb.append(first ? "" : " ").append("cmp=").append(component.flattenToShortString());
            first = false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(first ? "" : " ").append("extras=").append(bundleToString(extras));
        }
    }
}
