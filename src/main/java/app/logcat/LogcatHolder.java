package app.logcat;

import kotlin.jvm.internal.Intrinsics;

import farm.soft.cadastre.FieldsApp;

import java.io.File;

import androidx.databinding.BaseObservable;

import app.map.AppComponentHolder;
import app.splash.CallbackAdapter;

// Holds the logcat writer task, its flag and the log file in the app's cache directory.
public final class LogcatHolder extends BaseObservable {

    /**
     * Created before logFile is assigned, because static initializers run in textual order.
     */
    public static final LogcatHolder instance = new LogcatHolder();

    // The current logcat writer task.
    public static LogcatWriter task;

    public static boolean isLogging;

    // File object pointing to the log file path in the app's cache directory.
    public static final File logFile;

    static {
        CallbackAdapter provider = AppComponentHolder.provider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
        }

        // Initialize the logFile to store the log output. The file will be saved in the app's cache directory.
        logFile = new File(((FieldsApp) provider.target).getCacheDir(), LogFileNames.logFileName);
    }

}
