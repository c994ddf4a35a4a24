/*
 * Default logging configuration that warns through Android Log under tag XLog on repeated
 * initialization and uses the platform line separator.
 */
package app.logging2;

import android.util.Log;

public final class DefaultLogConfig extends LogConfig {

    @Override // app.logging2.LogConfig
    public final void warnAlreadyInitialized() {
        Log.w("XLog", "XLog is already initialized, do not initialize again");
    }

    @Override // app.logging2.LogConfig
    public final String getLineSeparator() {
        return System.lineSeparator();
    }
}
