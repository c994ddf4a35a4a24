// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** Builder of zzga. */
public final class zzfz {
    private zzgk error = new zzgk();
    private int operation;
    private zzhb feature;

    public zzfz zzl(zzgg errorBuilder) { this.error = errorBuilder.build(); return this; }

    public zzfz zzn(int operation) { this.operation = operation; return this; }

    public zzfz zzm(zzhb feature) { this.feature = feature; return this; }

    public zzga zzf() {
        zzga event = new zzga(error.failureType, operation, error.responseCode, error.debugMessage);
        event.feature = feature;
        return event;
    }
}
