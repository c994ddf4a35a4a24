// Stand-in for Google Play Billing (not served here): the background task of a purchase-history query (internal).
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class RetryCallable implements Callable<Object> {
    private final BillingClientImpl client;
    private final PurchaseHistoryResponseListener listener;

    public RetryCallable(BillingClientImpl client, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.queryPurchaseHistoryAsync("inapp", listener);
        return null;
    }
}
