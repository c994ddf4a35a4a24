// Stand-in for Google Play Billing (not served here): the subscription-update options of a purchase flow (optional: no old purchase needed).
package com.android.billingclient.api;

public final class SubscriptionUpdateParams {
    public boolean optional;
}
