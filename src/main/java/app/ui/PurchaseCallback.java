/*
 * Implements four callback interfaces in one class, where the roles of target and payload depend
 * on which interface method is called. execute passes an Uploader to TransportLambdas together
 * with an Iterable for kind 1 or a HashMap for any other kind. onSkuDetailsResponse expects a
 * PurchaseManager and a Function1, as set by the two-argument constructor.
 * onQueryPurchasesResponse expects a Function0 and a PurchaseManager, and onRefresh expects a
 * SwipeRefreshLayout and a DrrpFragment. Only execute reads kind.
 */
package app.ui;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import prefs.BillingState;
import app.log.Logger;
import app.map.AppUtils;
import settings.AppPreferences;
import app.purchase.PurchaseErrorToast;
import app.purchase.PurchaseHistoryHandler;
import app.purchase.PurchaseManager;
import app.ui.callbacks.ActionCallback;

import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseCallback implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection, SkuDetailsResponseListener, PurchasesResponseListener {
    public final Object target;
    public final Object payload;
    public final int kind;


    public PurchaseCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the form that onSkuDetailsResponse reads: target is the manager, and payload is the
     * callback run after the billing flow is launched.
     */
    public PurchaseCallback(PurchaseManager manager, Function1 callback) {
        kind = 3;
        this.target = manager;
        this.payload = callback;
    }
    @Override
    public Object execute() {
        switch (kind) {
            case 1:
                Iterable parts = (Iterable)payload;
                return TransportLambdas.recordSuccess((Uploader)target, parts);
            default:
                HashMap pageMap = (HashMap)payload;
                return TransportLambdas.recordLogEventDropped((Uploader)target, pageMap);
        }
    }
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        PurchaseManager manager = (PurchaseManager)target;

        // Response code 0 is BillingClient.BillingResponseCode.OK. Only the first SkuDetails is
        // used, and any others are ignored.
        if(billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                SkuDetails details = (SkuDetails) skuDetailsList.get(0);
                BillingFlowParams billingParam = BillingFlowParams.newBuilder().setSkuDetails(details).build();
                BillingClient billingClient = manager.billingClient;

                // checkNotNull throws if the manager's billing client has not been set.
                Intrinsics.checkNotNull(billingClient);

                billingClient.launchBillingFlow(manager.activity, billingParam);
                ((Function1) payload).invoke(manager);
            } else {
                Logger.warn("ADS - handlePurchases initialPurchaseSUBS Item not found");
            }
        } else {
            // The error toast goes through runOnMainThread because it touches the UI.
            AppUtils.runOnMainThread(manager, new PurchaseErrorToast(manager, billingResult, 1));
            Logger.warn("ADS - handlePurchases initialPurchaseSUBS Error " + billingResult.getDebugMessage());
        }
    }
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        Function0 callback = (Function0)target;
        PurchaseManager manager = (PurchaseManager)payload;
        Logger.warn("ADS - checkPurchase queryPurchases subs size " + purchases.size());
        Log.d("LGG7", "ADS - checkPurchase queryPurchases subs size " + purchases.size());
        // Both branches clear the busy flag and run the callback first, then query inapp
        // purchases. They differ in two ways: a non-empty result is first passed to
        // handlePurchases, and the handler kind is 2 for a non-empty result and 3 for an empty
        // one.
        if (purchases.size() > 0) {
            Lazy prefs = AppPreferences.lazyInstance;
            BillingState.getInstance().setBusy(false);
            callback.invoke();
            manager.handlePurchases(purchases);

            BillingClient billingClient = manager.billingClient;

            Intrinsics.checkNotNull(billingClient);

            billingClient.queryPurchasesAsync("inapp", new PurchaseHistoryHandler(manager, 2));
        } else {
            Logger.warn("ADS - checkPurchase subs is empty. Check INAPP");
            Log.d("LGG7", "ADS - checkPurchase subs is empty. Check INAPP");
            Lazy prefs = AppPreferences.lazyInstance;
            BillingState.getInstance().setBusy(false);
            callback.invoke();

            BillingClient billingClient = manager.billingClient;

            Intrinsics.checkNotNull(billingClient);

            billingClient.queryPurchasesAsync("inapp", new PurchaseHistoryHandler(manager, 3));
        }
    }
    @Override
    public void onRefresh() {
        // Stops the refresh spinner at once, then checks connectivity and runs ActionCallback kind
        // 2 for the fragment.
        DrrpFragment fragment = (DrrpFragment) payload;
        ((SwipeRefreshLayout) target).setRefreshing(false);
        ApiCore.INSTANCE.isInternetAvailableF(new ActionCallback(fragment, 2));
    }
}
