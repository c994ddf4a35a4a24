// Stand-in for Google Play Billing (not served here): what a query reports when it times out (internal).
package com.android.billingclient.api;

public final class TimeoutTask implements Runnable {
    private final BillingClientImpl client;
    private final int operation;
    private final PurchaseHistoryResponseListener listener;
    private final boolean flag;

    public TimeoutTask(BillingClientImpl client, int operation, PurchaseHistoryResponseListener listener, boolean flag) {
        this.client = client;
        this.operation = operation;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public void run() {
        BillingResult result = BillingResponses.SERVICE_TIMEOUT;
        client.logDetailed(BillingLogger.createLogEvent(24, operation, result));
        listener.onPurchaseHistoryResponse(result, null);
    }
}
