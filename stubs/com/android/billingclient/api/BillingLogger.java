// Stand-in for Google Play Billing (not served here): the library's usage-log payloads (internal); the stand-in sends nothing.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

public final class BillingLogger {
    public static final int EVENT_CODE = 0;

    private BillingLogger() {}

    public static zzga createLogEvent(int failureType, int operation, BillingResult result) {
        return new zzga(failureType, operation, result.getResponseCode(), result.getDebugMessage());
    }

    public static zzge createSimpleLogEvent(int operation) {
        return new zzge(operation);
    }
}
