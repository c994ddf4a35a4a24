// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** Builder of zzhb. */
public final class zzgz {
    private final zzhb value = new zzhb();

    public zzgz zzl(int feature) { value.feature = feature; return this; }

    public zzhb zzf() { return value; }
}
