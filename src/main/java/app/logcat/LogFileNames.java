package app.logcat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.os.Build;

import app.map.AppComponentHolder;
import app.map.AppUtils;
import app.splash.CallbackAdapter;

import farm.soft.cadastre.outline.Outline;

import sources.LogFileSource;

/**
 * Utility class for generating the log file name based on device model and a timestamp.
 * The log file name is dynamically generated based on the device's manufacturer and model.
 */
public abstract class LogFileNames implements LogFileSource {

    // String constant to hold the log file name, generated based on device info and timestamp.
    public static final String logFileName;

    static {
        // The provider must be initialized before the name is built
        CallbackAdapter provider = AppComponentHolder.provider;
        // The static block runs on first access to logFileName and stops here if provider is still
        // unset.
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            // Keeps the block from continuing with a null provider.
            throw null;
        }

        // If the model name starts with the manufacturer's name, use the model in TitleCase;
        // otherwise prefix the model with the manufacturer's name in TitleCase.
        String modelName = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String deviceModel = StringsKt.startsWith(modelName, manufacturer, false)
                ? AppUtils.toTitleCase(modelName)
                : Outline.concat(AppUtils.toTitleCase(manufacturer), " ", modelName);

        // Generate the final log file name using the device model and the current timestamp.
        logFileName = deviceModel + '-' + System.currentTimeMillis() + ".txt";
    }
}
