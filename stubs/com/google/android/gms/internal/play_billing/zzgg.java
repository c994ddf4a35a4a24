// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** Builder of zzgk. */
public final class zzgg {
    private final zzgk error = new zzgk();

    public zzgg zzn(int responseCode) { error.responseCode = responseCode; return this; }

    public zzgg zzm(String debugMessage) { error.debugMessage = debugMessage; return this; }

    public zzgg zzo(int failureType) { error.failureType = failureType; return this; }

    zzgk build() { return error; }
}
