/*
 * Receives asynchronous billing query results for a PurchaseManager and routes them back into it.
 * Purchase-history responses consume every record whose SKUs include the manager's drrp SKU.
 * Query-purchases responses depend on variant. Variant 0 passes the whole list to handlePurchases.
 * Variant 2 does so once for each purchase that contains the ukr SKU. Any other value passes a
 * non-empty list on, and when the list is empty it turns the AdMob-disabled flag off in
 * BillingState.
 */
package app.purchase;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.TokenParams;
import app.cadastre.map.AppCallbacks;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import dependencies.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.json.JSONObject;

import prefs.BillingState;

import settings.AppPreferences;

public final class PurchaseHistoryHandler implements PurchasesResponseListener, PurchaseHistoryResponseListener {
    public final PurchaseManager alsoThis;
    public final int variant;

    public PurchaseHistoryHandler(PurchaseManager manager, int i) {
        this.variant = i;
        this.alsoThis = manager;
    }

    /**
     * The history callback ignores both variant and the BillingResult. A null or empty list does
     * nothing; queryPurchasesWithTimeout sends a null list when the client is not ready or the
     * task is not scheduled.
     */
    public void onPurchaseHistoryResponse(BillingResult result, List list) {
        PurchaseManager purchaseManager = this.alsoThis;
        Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        if (list != null && !list.isEmpty()) {
            for (PurchaseHistoryRecord record : (ArrayList<PurchaseHistoryRecord>) list) {
                // Each record must carry at least one SKU, since the first one is read for this
                // log line.
                Log.d("LGG7", "reset PURCHASE:" + record.getSkus().get(0));
                if (record.getSkus().contains(purchaseManager.drrpSku)) {
                    JSONObject json = record.c;
                    // The token is read from the "token" key, falling back to "purchaseToken" when
                    // that key is absent.
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    TokenParams consumeParams = new TokenParams(1);
                    consumeParams.purchaseToken = purchaseToken;
                    // Consumption is requested once per matching record, so two matching records
                    // give two consumeAsync calls. Nothing is sent when billingClient is null.
                    BillingClientImpl billingFlowLauncher = purchaseManager.billingClient;
                    if (billingFlowLauncher != null) {
                        billingFlowLauncher.consumeAsync(consumeParams, new AppCallbacks(11));
                    }
                }
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List alreadyPurchases) {
        PurchaseManager purchaseManager = this.alsoThis;
        // Only 0 and 2 have their own branches; variant 1 and every other value take default.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(alreadyPurchases, "alreadyPurchases");
                purchaseManager.handlePurchases(alreadyPurchases);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(alreadyPurchases, "queryPurchasesINAPP2");
                // handlePurchases receives the whole list, not just the matching purchase, and is
                // called once per match. For example, two ukr purchases process the whole list
                // twice.
                if (alreadyPurchases.size() > 0) {
                    for (Object element : alreadyPurchases) {
                        Purchase purchase = (Purchase) element;
                        Intrinsics.checkNotNullExpressionValue(element, "queryPurchasesINAPP2");
                        if (purchase.getSkus().contains(purchaseManager.ukrSku)) {
                            purchaseManager.handlePurchases(alreadyPurchases);
                        }
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(purchaseManager, "this$0");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(alreadyPurchases, "queryPurchasesINAPP");
                Logger.log("ADS - checkPurchase queryPurchases size " + alreadyPurchases.size());
                Log.d("LGG7", "ADS - checkPurchase queryPurchases size " + Integer.valueOf(alreadyPurchases.size()));
                // An empty in-app list is logged as not purchased, and the AdMob-disabled flag is
                // cleared so ads are shown again.
                if (alreadyPurchases.size() > 0) {
                    purchaseManager.handlePurchases(alreadyPurchases);
                    return;
                }
                Lazy appPreferences = AppPreferences.INSTANCE;
                BillingState.getInstance().setAdMobDisabled(false);
                Log.d("LGG7", "setIsAdMobDisable 192");
                Log.d("LGG7", "list is empty! not purchased");
                return;
        }
    }
}
