// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** The error part of a detailed log event. */
public final class zzgk {
    public int responseCode;
    public String debugMessage = "";
    public int failureType;

    public static zzgg zzy() {
        return new zzgg();
    }
}
