// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** A simple log event: operation and feature. */
public final class zzge {
    public int operation;
    public zzhb feature;

    public zzge(int operation) {
        this.operation = operation;
    }

    public static zzgd zzy() {
        return new zzgd();
    }
}
