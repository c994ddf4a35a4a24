// Stand-in for Google Play Billing (not served here): the library's internal log helper.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {}

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
