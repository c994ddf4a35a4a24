// Stand-in for Google Play Billing (not served here): the client; it answers unpaid (owns no purchases unless a test adds one; a purchase flow ends cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final Context context;
    public ReceiverRegistry registry;
    public ServiceConnectionHolder serviceConnection;
    public Object service;
    public ExecutorService executorService;
    public boolean supportsSubscriptions;
    private final Object pendingPurchasesParams;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(Object pendingPurchasesParams, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchasesParams = pendingPurchasesParams;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResponses.OK);
            return;
        }
        if (state == 1) {
            listener.onBillingSetupFinished(BillingResponses.DEVELOPER_ERROR);
            return;
        }
        if (state == 3) {
            listener.onBillingSetupFinished(BillingResponses.SERVICE_DISCONNECTED);
            return;
        }
        // Goes straight to connected and reports subscriptions supported without binding any
        // service; the real client binds to the Play Store service, reports setup later and may
        // call onBillingServiceDisconnected, which this stub never calls.
        state = 2;
        supportsSubscriptions = true;
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        handler.post(() -> listener.onBillingSetupFinished(BillingResponses.OK));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return BillingResponses.SERVICE_DISCONNECTED;
        }
        StandInBilling.launchedFlows.add(params.skuDetailsList.get(0).getSku());
        // No purchase screen is shown: the flow ends with the purchase a test put in
        // nextFlowPurchase, which is then added to the owned ones, or else with USER_CANCELED; the
        // real client opens the Play purchase UI and reports what the user did.
        final Purchase purchase = StandInBilling.nextFlowPurchase;
        if (purchase != null) {
            StandInBilling.nextFlowPurchase = null;
            StandInBilling.addPurchase(StandInBilling.nextFlowSkuType, purchase);
            final List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponses.OK, purchases));
        } else {
            System.out.println("Play Billing stand-in: the purchase flow of " + params.skuDetailsList.get(0).getSku() + " ended cancelled (unpaid)");
            handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponses.USER_CANCELED, null));
        }
        return BillingResponses.OK;
    }

    @Override
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(BillingResponses.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        final List<Purchase> purchases = StandInBilling.owned(skuType);
        handler.post(() -> listener.onQueryPurchasesResponse(BillingResponses.OK, purchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            listener.onPurchaseHistoryResponse(BillingResponses.SERVICE_DISCONNECTED, null);
            return;
        }
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : StandInBilling.owned(skuType)) {
            try {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.post(() -> listener.onPurchaseHistoryResponse(BillingResponses.OK, records));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(BillingResponses.SERVICE_DISCONNECTED, null);
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                String[] product = StandInBilling.product(sku, params.getSkuType());
                if (product == null) continue; // the store doesn't sell it: no details
                // Only productId, type, price, its micros and its currency are filled, with price
                // as amount plus currency code, such as 0.99 EUR with 990000 micros; the real
                // details come from Play with a title, a description and a locale-formatted price.
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", product[1]);
                json.put("price", product[2] + " " + product[3]);
                json.put("price_amount_micros", Math.round(Double.parseDouble(product[2]) * 1_000_000));
                json.put("price_currency_code", product[3]);
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onSkuDetailsResponse(BillingResponses.OK, details));
    }

    /** Acknowledges an owned purchase (the app's name for acknowledgePurchase). */
    public void acknowledgeAsync(TokenParams params, final AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (!isReady()) {
            result = BillingResponses.SERVICE_DISCONNECTED;
        } else if (params.purchaseToken == null || params.purchaseToken.isEmpty()) {
            result = BillingResponses.DEVELOPER_ERROR;
        } else {
            result = BillingResponses.ITEM_NOT_OWNED;
            for (Purchase purchase : StandInBilling.all()) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        StandInBilling.replace(params.purchaseToken, new Purchase(json.toString(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    result = BillingResponses.OK;
                    break;
                }
            }
        }
        final BillingResult answer = result;
        handler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(TokenParams params, final ConsumeResponseListener listener) {
        final String token = params.purchaseToken;
        BillingResult result;
        if (!isReady()) {
            result = BillingResponses.SERVICE_DISCONNECTED;
        } else {
            result = StandInBilling.replace(token, null) ? BillingResponses.OK : BillingResponses.ITEM_NOT_OWNED;
        }
        final BillingResult answer = result;
        handler.post(() -> listener.onConsumeResponse(answer, token));
    }

    /** Runs the task in the background; after the timeout the task is cancelled and onTimeout runs on the handler. */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler timeoutHandler) {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        try {
            final Future<?> future = executorService.submit(task);
            timeoutHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public BillingResult getConnectionResult() {
        return (state == 0 || state == 3) ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.SERVICE_UNAVAILABLE;
    }

    /** The library's usage log; the stand-in sends nothing. */
    public void logSimple(Object event) {
    }

    public void logDetailed(Object event) {
    }
}
