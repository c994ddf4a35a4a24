// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** A detailed log event: failure type, operation, result code and message, feature. */
public final class zzga {
    public int failureType;
    public int operation;
    public int responseCode;
    public String debugMessage;
    public zzhb feature;

    public zzga(int failureType, int operation, int responseCode, String debugMessage) {
        this.failureType = failureType;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static zzfz zzy() {
        return new zzfz();
    }
}
