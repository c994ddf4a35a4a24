package farm.soft.cadastre.outline;

import android.util.Log;

import farm.soft.cadastre.FieldsApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's own R8 outline helpers: a string resource of the app, string joins, and an error log line.
 * R8 had placed them in the borrowed package org.conscrypt, which Robolectric (the Android host here)
 * loads outside its sandbox, away from the app's classes; so they stand in an app package.
 */
public final class Outline {
    private Outline() {
    }

    /** FieldsApp.application.getString(resId); expression names the Kotlin expression for the null check. */
    public static String getString(int resId, String expression) {
        String value = FieldsApp.application.getString(resId);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Logs message followed by the throwable's text. */
    public static void logError(String message, Throwable throwable) {
        Log.e("FieldsApp", message + throwable, throwable);
    }
}
