/*
 * Keeps the FieldsApp taken from FusedLocationCallback.provider when the class first loads, so
 * showToast can show toasts without a caller context. formatDate is an independent helper. The
 * provider must be set before first use.
 */
package app.map;

import android.widget.Toast;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import provider.ContextProvider;

public abstract class DisplayUtils {

    public static final FieldsApp application;

    static {

        ContextProvider provider = FusedLocationCallback.provider;
        if (provider == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        ((FieldsApp) provider.target).getString(R.string.error_application_not_available);
        ContextProvider provider1 = FusedLocationCallback.provider;
        if (provider1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        ((FieldsApp) provider1.target).getString(R.string.location_unavailable_error);
        ContextProvider provider2 = FusedLocationCallback.provider;
        if (provider2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        application = (FieldsApp) provider2.target;
    }

    public static String formatDate(Long l, String str, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
        simpleDateFormat.setTimeZone(timeZone);
        // l is unboxed, so a null timestamp throws NullPointerException. Example: pattern
        // "dd.MM.yyyy" with UTC and 0 gives "01.01.1970".
        return simpleDateFormat.format(new Date(l.longValue()));
    }


    public static void showToast(int msgId) {
        Toast.makeText(application, msgId, Toast.LENGTH_SHORT).show();
    }

}
