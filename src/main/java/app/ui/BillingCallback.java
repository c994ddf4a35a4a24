/*
 * Bundles three untyped slots, key, owner and extra, whose meaning depends on which callback the
 * instance is registered for. For SKU details they are a type string, a PurchaseManager and a
 * follow-up function. For consume responses they are a Purchase, a PurchaseManager and a DrrpInfo.
 * For swipe refresh they are a DrrpListFragment, a DrrpAdapter and the SwipeRefreshLayout. For
 * execute they are a DefaultScheduler, a TransportContext and an EventInternal. Each method casts
 * the slots to its own types, so only the method matching the constructor arguments may be
 * invoked.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SubscriptionUpdateParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import app.alleno.DrrpManager;
import app.geo.GeoMultiHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.log.Logger;
import app.map.AppFlags;
import app.map.AppUtils;
import app.purchase.PurchaseActionTask;
import app.purchase.PurchaseErrorToast;
import app.purchase.PurchaseManager;
import app.util.LogHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A mismatched slot type surfaces as ClassCastException when the callback fires, not at
 * construction.
 */
public final class BillingCallback implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection, SkuDetailsResponseListener, ConsumeResponseListener {
    public final Object key;
    public final Object owner;
    public final Object extra;

    public BillingCallback(Object key, Object owner, Object extra) {
        this.key = key;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Error responses show a toast on the main thread and stop, as do empty SKU lists, which post
     * PurchaseActionTask kind 1. Otherwise billing flow params are built from the first SKU and
     * the flow is launched. The extra function is then invoked with the PurchaseManager, even when
     * the UAH check below skips the launch.
     */
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResponse, List arrayList) {
        String type = (String) this.key;
        Intrinsics.checkNotNullParameter(type, "$type");
        PurchaseManager purchaseManager = (PurchaseManager) this.owner;
        Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResponse, "billingResult");
        // A response code of 0 is BillingResponseCode.OK; anything else is treated as an error.
        if (billingResponse.getResponseCode() != 0) {
            AppUtils.runOnMainThread(purchaseManager, new PurchaseErrorToast(purchaseManager, billingResponse, 0));
            Logger.log("ADS - handlePurchases initialPurchase Error " + billingResponse.getDebugMessage());
            LogHelper.log("ADS - handlePurchases initialPurchase Error ", billingResponse.getDebugMessage(), "LGG");
            return;
        }
        if (arrayList == null || arrayList.size() <= 0) {
            AppUtils.runOnMainThread(purchaseManager, new PurchaseActionTask(purchaseManager, 1));
            Logger.log("ADS - handlePurchases initialPurchaseINAP Item not found");
            Log.d("LGG", "ADS - handlePurchases initialPurchaseINAP Item not found");
            return;
        }
        // GeoMultiHelper acts as the flow-params builder. Its extra holds SubscriptionUpdateParams
        // marked optional, and its data holds a one-element SKU list.
        GeoMultiHelper geoMultiHelper = new GeoMultiHelper(6, false);
        SubscriptionUpdateParams billingFlowParamsBuilder = new SubscriptionUpdateParams();
        billingFlowParamsBuilder.optional = true;
        geoMultiHelper.extra = billingFlowParamsBuilder;
        // Only the first SKU is used; any further entries in the list are ignored.
        SkuDetails skuDetails = (SkuDetails) arrayList.get(0);
        ArrayList selectedSkus = new ArrayList<>();
        selectedSkus.add(skuDetails);
        geoMultiHelper.data = selectedSkus;
        BillingFlowParams flowParams = geoMultiHelper.buildFlowParams();
        boolean isUkrSku = type.equals(purchaseManager.ukrSku);
        Activity activity = purchaseManager.activity;
        if (isUkrSku) {
            // The Ukrainian SKU flow is launched only for prices in UAH
            String optString = ((SkuDetails) arrayList.get(0)).b.optString("price_currency_code");
            Intrinsics.checkNotNullExpressionValue(optString, "skuDetailsList[0].priceCurrencyCode");
            String upperCase = optString.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            if (upperCase.equals("UAH")) {
                BillingClient billingClient = purchaseManager.billingClient;
                // checkNotNull throws NullPointerException if the billing client has not been
                // created yet.
                Intrinsics.checkNotNull(billingClient);
                billingClient.launchBillingFlow(activity, flowParams);
            }
        } else {
            // Types other than ukrSku launch without any currency check.
            BillingClient billingClient2 = purchaseManager.billingClient;
            Intrinsics.checkNotNull(billingClient2);
            billingClient2.launchBillingFlow(activity, flowParams);
        }
        ((Function1) (Lambda) this.extra).invoke(purchaseManager);
    }

    /**
     * Ignores purchaseToken beyond the null check. On an OK result, DrrpInfo is processed only
     * when the purchase's SKU list contains the DRRP product id, finishing with PurchaseActionTask
     * kind 0. Exceptions there are logged and swallowed, and error responses are only logged.
     */
    @Override
    public final void onConsumeResponse(BillingResult billingResponse, String purchaseToken) {
        Purchase purchase = (Purchase) this.key;
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        PurchaseManager purchaseManager = (PurchaseManager) this.owner;
        Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
        DrrpInfo drrpInfo = (DrrpInfo) this.extra;
        Intrinsics.checkNotNullParameter(drrpInfo, "$drrpInfo");
        Intrinsics.checkNotNullParameter(billingResponse, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        if (billingResponse.getResponseCode() == 0) {
            try {
                Logger.log("handleConsumedPurchases success");
                ArrayList skuList = purchase.getSkus();
                AppFlags.INSTANCE.getClass();
                if (skuList.contains("sf_kadastr_purchasable_drrp_1")) {
                    purchaseManager.stateHolder.processPurchase(drrpInfo, purchaseManager.activity, new PurchaseActionTask(purchaseManager, 0));
                }
            } catch (Exception e) {
                farm.soft.cadastre.outline.Outline.logError("handleConsumedPurchases Exception: ", e);
            }
        } else {
            Logger.log("handleConsumedPurchases err " + billingResponse.getDebugMessage());
        }
    }

    /**
     * Triggered by a swipe gesture. It asks the fragment's DrrpManager to sync pending requests,
     * and the ActionRunner receives the adapter and layout for the follow-up. When refreshHolder
     * is still null, nothing is done.
     */
    @Override
    public final void onRefresh() {
        DrrpListFragment fragment = (DrrpListFragment) this.key;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DrrpAdapter adapter = (DrrpAdapter) this.owner;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        DrrpManager drrpManager = fragment.refreshHolder;
        if (drrpManager != null) {
            drrpManager.syncPendingRequests(new ActionRunner(adapter, (SwipeRefreshLayout) this.extra));
        }
    }

    /**
     * Hands the scheduler, context and event to TransportLambdas.persist and returns its result as
     * the critical section's value.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        TransportContext transportContext = (TransportContext) this.owner;
        EventInternal eventInternal = (EventInternal) this.extra;
        return TransportLambdas.persist((DefaultScheduler) this.key, transportContext, eventInternal);
    }

    /**
     * Typed entry point for the SKU-details path; the function is stored as extra and run after
     * the launch step.
     */
    public BillingCallback(String key, PurchaseManager owner, Function1 onLaunched) {
        this.key = key;
        this.owner = owner;
        this.extra = (Lambda) onLaunched;
    }
}
