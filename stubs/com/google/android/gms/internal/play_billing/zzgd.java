// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** Builder of zzge. */
public final class zzgd {
    private final zzge value = new zzge(0);

    public zzgd zzm(int operation) { value.operation = operation; return this; }

    public zzgd zzl(zzhb feature) { value.feature = feature; return this; }

    public zzge zzf() { return value; }
}
