package app.log

import android.util.Log

/** The app's log facade (an XLog-style logger): messages go to logcat under the tag "SoftFarm". */
object Logger {
    private const val TAG = "SoftFarm"

    /** Writes any object at an android.util.Log priority. */
    class Printer {
        fun log(priority: Int, message: Any?) {
            Log.println(priority, TAG, message.toString())
        }
    }

    @JvmField
    val printer = Printer()

    /** Nothing to set up: logcat is always ready. */
    @JvmStatic
    fun ensureInitialized() {
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun trace(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
