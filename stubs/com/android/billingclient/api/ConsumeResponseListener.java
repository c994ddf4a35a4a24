// Stand-in for Google Play Billing (not served here): listener interface of the billing API.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
