// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** The feature part of a log event. */
public final class zzhb {
    public int feature;

    public static zzgz zzy() {
        return new zzgz();
    }
}
