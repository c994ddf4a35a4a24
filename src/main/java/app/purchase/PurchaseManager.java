/*
 * Drives Google Play Billing for the app. It builds and connects a BillingClientImpl, queries SKU
 * details for in-app items and the subscription, and turns owned purchases into stored flags and
 * records. checkPurchase and launchPurchaseFlow create a client and store it in billingClient,
 * which every other method reads. One of them must run first, because queryInAppPurchase and
 * querySubscriptionPurchase throw while billingClient is null. Owned purchases reach
 * handlePurchases from onPurchasesUpdated and from PurchaseHistoryHandler query callbacks.
 * handlePurchases then acknowledges, consumes or records each one by SKU.
 */
package app.purchase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingLogger;
import com.android.billingclient.api.BillingResponses;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.RetryCallable;
import com.android.billingclient.api.TokenParams;
import com.android.billingclient.api.TimeoutTask;
import app.cadastre.map.AppCallbacks;
import app.common.BillingLifecycleStrategy;
import app.alleno.DrrpManager;
import app.geo.GeoMultiHelper;
import app.kml.AppHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;
import app.map.DisplayUtils;
import app.support.ListBuildersKt;
import app.text.TextFormatter;
import app.ui.BillingCallback;
import app.ui.PurchaseCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;

import dependencies.Logger;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.LazyKt;

import kotlin.Lazy;

import org.json.JSONObject;

import prefs.BillingState;

import settings.AppPreferences;

public final class PurchaseManager implements TextFormatter, PurchasesUpdatedListener {
    public final Activity activity;
    /**
     * Null until checkPurchase or launchPurchaseFlow builds a client. launchPurchaseFlow replaces
     * it whenever it is missing or not ready.
     */
    public BillingClientImpl billingClient;
    public final String bannerSku = "soft_farm_kadastr_purchasable_type_banner";
    public final String allSku = "soft_farm_kadastr_purchasable_type_all";
    public final String drrpSku = "sf_kadastr_purchasable_drrp_1";
    /**
     * Acknowledge results go to two listeners: inappAckListener for the all and subscription SKUs,
     * and subsAckListener for the ukr SKU.
     */
    public final AppCallbacks inappAckListener = new AppCallbacks(9);
    public final AppCallbacks subsAckListener = new AppCallbacks(10);
    public final DrrpManager stateHolder;
    /**
     * Holds the four in-app SKUs all, banner, fullscreen and drrp; the subscription and ukr SKUs
     * are not in it.
     */
    public final List skuList;
    public final String subscriptionSku = "kadastr_subscription";
    public final String ukrSku = "sf_kadastr_ukr";
    public final String fullscreenSku = "soft_farm_kadastr_purchasable_type_fullscreen";

    /**
     * ctx must be non-null. It is used as the activity for toasts and as the context for every
     * billing client built later.
     */
    public PurchaseManager(Activity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.activity = ctx;
        this.skuList = ListBuildersKt.varargsToList(new String[]{"soft_farm_kadastr_purchasable_type_all", "soft_farm_kadastr_purchasable_type_banner", "soft_farm_kadastr_purchasable_type_fullscreen", "sf_kadastr_purchasable_drrp_1"});
        LazyKt.lazy(ClientSupplier.httpClientFactory);
        this.stateHolder = new DrrpManager();
    }

    /**
     * Stores the new client in billingClient before connecting, so code run by GeoMultiHelper on
     * connection reads this client. unitFactory is passed as a completion that just returns Unit.
     */
    public static void checkPurchase(PurchaseManager manager) {
        try {
            ClientSupplier onConnected = ClientSupplier.unitFactory;
            Logger.log("ADS - checkPurchase start");
            Log.d("LGG7", "ADS - checkPurchase start");
            BillingLifecycleStrategy strategy = new BillingLifecycleStrategy(5);
            Activity activity = manager.activity;
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            BillingClientImpl billingFlowLauncher = new BillingClientImpl(strategy, activity, manager);
            manager.billingClient = billingFlowLauncher;
            billingFlowLauncher.startConnection(new GeoMultiHelper(24, manager, onConnected));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each purchase is handled by the first SKU check that matches, in this order: all or
     * subscription, banner, fullscreen, drrp, ukr. A purchase matching none of them is skipped.
     * Missing JSON keys default to acknowledged true and purchaseState 1, so incomplete JSON is
     * treated as a completed, acknowledged purchase.
     */
    public final void handlePurchases(List purchases) {
        Logger.log("ADS - handlePurchase start");
        Iterator<Purchase> it = purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = it.next();
            // get(0) requires each purchase to list at least one SKU; only the first is logged.
            Logger.log("ADS - handlePurchases sku " + purchase.getSkus().get(0));
            Logger.log("ADS - handlePurchases token " + purchase.getPurchaseToken());
            JSONObject json = purchase.c;
            Logger.log("ADS - handlePurchases isAcknowledged " + json.optBoolean("acknowledged", true));
            // purchaseState 4 in the purchase JSON marks a pending purchase
            switch (json.optInt("purchaseState", 1) != 4 ? 1 : 2) {
                case 1:
                    if (!purchase.getSkus().contains(this.allSku) && !purchase.getSkus().contains(this.subscriptionSku)) {
                        if (!purchase.getSkus().contains(this.bannerSku)) {
                            if (!purchase.getSkus().contains(this.fullscreenSku)) {
                                if (!purchase.getSkus().contains(this.drrpSku)) {
                                    if (purchase.getSkus().contains(this.ukrSku)) {
                                        // A ukr purchase is acknowledged the first time it is
                                        // seen. Once it is acknowledged, the bought counter is
                                        // raised to 2 and the show flag is set, but only while the
                                        // stored count is below 2. For example, a count of 0
                                        // becomes 2, and a count of 2 stays as it is.
                                        if (!json.optBoolean("acknowledged", true)) {
                                            Logger.log("ADS - handlePurchases start Acknowledge PTYPE_KADASTER_LAYOUT");
                                            Log.d("LGG2", "ADS - handlePurchases start Acknowledge PTYPE_KADASTER_LAYOUT");
                                            String purchaseToken = purchase.getPurchaseToken();
                                            if (purchaseToken != null) {
                                                TokenParams tokenParams = new TokenParams(0);
                                                tokenParams.purchaseToken = purchaseToken;
                                                BillingClientImpl billingFlowLauncher = this.billingClient;
                                                Intrinsics.checkNotNull(billingFlowLauncher);
                                                billingFlowLauncher.acknowledgeAsync(tokenParams, this.subsAckListener);
                                            } else {
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            }
                                        } else {
                                            Log.d("LGG2", "ADS - handlePurchases was isAcknowledged == true PTYPE_KADASTER_LAYOUT");
                                            Lazy appPreferences = AppPreferences.INSTANCE;
                                            if (BillingState.getInstance().getInt("pref_kadastr_layout_is_buyed") < 2) {
                                                BillingState.getInstance().putInt(2, "pref_kadastr_layout_is_buyed");
                                                BillingState.getInstance().putBoolean("pref_show_buyed_kadastr", true);
                                            }
                                        }
                                    }
                                } else {
                                    // A drrp purchase is saved as a DrrpInfo with status purchased
                                    // and the current time, both raw and formatted as
                                    // dd.MM.yy-HH:mm in the default zone. It also stores the
                                    // kadastr number kept under drrp_cad_number in the drrp_fcm
                                    // preferences, and is then consumed together with that record.
                                    Logger.log("onPurchasesUpdated PURCHASED: sf_kadastr_purchasable_drrp_1");
                                    try {
                                        String userToken = FieldsApp.userToken;
                                        SharedPreferences sharedPreferences = AppUtils.getApplication().getSharedPreferences("drrp_fcm", 0);
                                        String kadastrNumber = String.valueOf(sharedPreferences.getString("drrp_cad_number", ""));
                                        DrrpInfo drrpInfo = new DrrpInfo();
                                        drrpInfo.setStatus("purchased");
                                        drrpInfo.setDate(System.currentTimeMillis());
                                        drrpInfo.setDateString(DisplayUtils.formatDate(System.currentTimeMillis(), "dd.MM.yy-HH:mm", TimeZone.getDefault()));
                                        drrpInfo.setKadastrNumber(kadastrNumber);
                                        AppUtils.saveDrrpInfo(drrpInfo);
                                        consumePurchase(purchase, drrpInfo);
                                    } catch (Exception e) {
                                        farm.soft.cadastre.outline.Outline.logError("savePurchasedDrrpItem Exception: ", e);
                                    }
                                }
                            } else {
                                Lazy appPreferences2 = AppPreferences.INSTANCE;
                                if (!BillingState.getInstance().getBoolean("pref_admob_fullscreen_disable")) {
                                    BillingState.getInstance().putBoolean("pref_admob_fullscreen_disable", true);
                                    Logger.log("ADS - handlePurchases setIsAdMobDisable true");
                                }
                            }
                        } else {
                            // A banner purchase sets only pref_admob_banner_disable, and a
                            // fullscreen purchase sets only pref_admob_fullscreen_disable. Each
                            // flag is written only while it is false, and neither branch
                            // acknowledges or consumes the purchase.
                            Lazy appPreferences3 = AppPreferences.INSTANCE;
                            if (!BillingState.getInstance().getBoolean("pref_admob_banner_disable")) {
                                BillingState.getInstance().putBoolean("pref_admob_banner_disable", true);
                                Logger.log("ADS - handlePurchases setIsAdMobDisable true");
                            }
                        }
                    } else if (!json.optBoolean("acknowledged", true)) {
                        Logger.log("ADS - handlePurchases start Acknowledge");
                        Log.d("LGG7", "ADS - handlePurchases start Acknowledge");
                        String purchaseToken2 = purchase.getPurchaseToken();
                        if (purchaseToken2 != null) {
                            TokenParams tokenParams2 = new TokenParams(0);
                            tokenParams2.purchaseToken = purchaseToken2;
                            BillingClientImpl billingFlowLauncher2 = this.billingClient;
                            Intrinsics.checkNotNull(billingFlowLauncher2);
                            billingFlowLauncher2.acknowledgeAsync(tokenParams2, this.inappAckListener);
                        } else {
                            // A purchase without a token throws out of handlePurchases, so the
                            // remaining purchases in the list are not processed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    } else {
                        Logger.log("ADS - handlePurchases Item was purchased");
                        Log.d("LGG7", "ADS - handlePurchases Item was purchased");
                        Lazy appPreferences4 = AppPreferences.INSTANCE;
                        // The three ad flags are written only while pref_admob_disable reads
                        // false, so a repeat pass changes nothing. The inner break only leaves the
                        // switch early.
                        if (!BillingState.getInstance().getBoolean("pref_admob_disable")) {
                            BillingState.getInstance().setAdMobDisabled(true);
                            BillingState.getInstance().putBoolean("pref_admob_fullscreen_disable", true);
                            BillingState.getInstance().putBoolean("pref_admob_banner_disable", true);
                            Logger.log("ADS - handlePurchases setIsAdMobDisable true");
                            Log.d("LGG7", "ADS - handlePurchases setIsAdMobDisable true");
                            break;
                        }
                    }
                    break;
                // Pending purchases are only logged; they are neither acknowledged nor recorded
                // here.
                case 2:
                    Logger.log("ADS - handlePurchases Purchase is Pending. Please complete Transaction");
                    break;
            }
        }
    }

    /**
     * Consumes the purchase asynchronously and gives BillingCallback the purchase and its DrrpInfo
     * for the result. With no billing client it returns silently, while a missing token throws
     * IllegalArgumentException.
     */
    public final void consumePurchase(Purchase purchase, DrrpInfo info) {
        Logger.log("handleConsumedPurchases consumeAsync it is " + purchase);
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken != null) {
            TokenParams consumeParams = new TokenParams(1);
            consumeParams.purchaseToken = purchaseToken;
            BillingClientImpl billingFlowLauncher = this.billingClient;
            if (billingFlowLauncher != null) {
                billingFlowLauncher.consumeAsync(consumeParams, new BillingCallback(purchase, this, info));
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }

    /**
     * Implements TextFormatter by passing a drrp status string to AppUtils.getDrrpStatus.
     */
    @Override
    public final String format(String status) {
        return AppUtils.getDrrpStatus(status);
    }

    /**
     * When the client is absent or not ready, a new client is built and connected, and AppHelper
     * receives type and callback for the connection result. Otherwise the SKU details query starts
     * at once: subscription when type equals the subscription SKU, in-app for anything else. For
     * example, type sf_kadastr_ukr with a ready client goes to queryInAppPurchase wrapped in
     * CallbackAdapter variant 1.
     */
    public final void launchPurchaseFlow(String type, Function1 callback) {
        try {
            Intrinsics.checkNotNullParameter(type, "type");
            BillingClientImpl billingFlowLauncher = this.billingClient;
            if (billingFlowLauncher == null || !billingFlowLauncher.isReady()) {
                BillingLifecycleStrategy strategy = new BillingLifecycleStrategy(5);
                Activity activity = this.activity;
                if (activity != null) {
                    BillingClientImpl billingFlowLauncher2 = new BillingClientImpl(strategy, activity, this);
                    // Stored before connecting, so code run on connection reads the new client.
                    this.billingClient = billingFlowLauncher2;
                    billingFlowLauncher2.startConnection(new AppHelper(type, this, callback));
                    return;
                }
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else if (Intrinsics.areEqual(type, this.subscriptionSku)) {
                querySubscriptionPurchase(type, new CallbackAdapter(callback, 0));
            } else {
                queryInAppPurchase(type, new CallbackAdapter(callback, 1));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Code 0 (OK) with a non-null list processes the new purchases. Code 7 (item already owned)
     * re-queries owned in-app items so PurchaseHistoryHandler variant 0 hands them to
     * handlePurchases. OK with a null list, and every other code including user cancellation, does
     * nothing.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            Log.d("LGG2", "item new purchase..");
            handlePurchases(purchases);
        } else if (responseCode == 7) {
            Log.d("LGG2", "Purchase already owned");
            BillingClientImpl billingFlowLauncher = this.billingClient;
            Intrinsics.checkNotNull(billingFlowLauncher);
            billingFlowLauncher.queryPurchasesAsync("inapp", new PurchaseHistoryHandler(this, 0));
        }
    }

    /**
     * Runs a purchase-history query on the client's executor with a 30000 ms timeout, with results
     * going to a PurchaseHistoryHandler. If the client is not ready, or executeAsync returns null,
     * the handler is called at once with the error result and a null list, which it ignores. With
     * no client, nothing happens.
     */
    public final void queryPurchasesWithTimeout() {
        BillingClientImpl billingFlowLauncher = this.billingClient;
        if (billingFlowLauncher != null) {
            PurchaseHistoryHandler listener = new PurchaseHistoryHandler(this, 1);
            if (!billingFlowLauncher.isReady()) {
                BillingResult errorResult = BillingResponses.SERVICE_DISCONNECTED;
                billingFlowLauncher.logDetailed(BillingLogger.createLogEvent(2, 11, errorResult));
                listener.onPurchaseHistoryResponse(errorResult, null);
            } else if (billingFlowLauncher.executeAsync(new RetryCallable(billingFlowLauncher, listener), 30000L, new TimeoutTask(billingFlowLauncher, 9, listener, false), billingFlowLauncher.getHandler()) == null) {
                BillingResult errorResult = billingFlowLauncher.getConnectionResult();
                billingFlowLauncher.logDetailed(BillingLogger.createLogEvent(25, 11, errorResult));
                listener.onPurchaseHistoryResponse(errorResult, null);
            }
        }
    }

    /**
     * Queries in-app SKU details for a single SKU and hands the result to BillingCallback with
     * that SKU and the callback. A null billingClient makes ready null, so checkNotNull throws. A
     * client that is not ready makes the call do nothing, and the callback is never invoked.
     */
    public final void queryInAppPurchase(String skuId, Function1 callback) {
        Boolean ready;
        ArrayList array = new ArrayList();
        array.add(skuId);
        final ArrayList productList = new ArrayList(array);
        BillingClientImpl billingFlowLauncher = this.billingClient;
        if (billingFlowLauncher != null) {
            ready = Boolean.valueOf(billingFlowLauncher.isReady());
        } else {
            ready = null;
        }
        Intrinsics.checkNotNull(ready);
        if (ready.booleanValue()) {
            BillingClientImpl billingFlowLauncher2 = this.billingClient;
            Intrinsics.checkNotNull(billingFlowLauncher2);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType("inapp");
            params.setSkusList(productList);
            billingFlowLauncher2.querySkuDetailsAsync(params.build(), new BillingCallback(skuId, this, callback));
        }
    }

    /**
     * Has the same precondition as queryInAppPurchase. It then checks subscription support and
     * logs that check before asking for subs SKU details.
     */
    public final void querySubscriptionPurchase(String skuId, Function1 callback) {
        Boolean ready;
        zzga serviceBuilder = null;
        ArrayList array = new ArrayList();
        array.add(skuId);
        final ArrayList productList = new ArrayList(array);
        BillingClientImpl billingFlowLauncher = this.billingClient;
        if (billingFlowLauncher != null) {
            ready = Boolean.valueOf(billingFlowLauncher.isReady());
        } else {
            ready = null;
        }
        Intrinsics.checkNotNull(ready);
        if (ready.booleanValue()) {
            BillingClientImpl billingFlowLauncher2 = this.billingClient;
            Intrinsics.checkNotNull(billingFlowLauncher2);
            BillingResult errorResult;
            zzge simpleBuilder = null;
            if (!billingFlowLauncher2.isReady()) {
                errorResult = BillingResponses.SERVICE_DISCONNECTED;
                if (errorResult.getResponseCode() != 0) {
                    billingFlowLauncher2.logDetailed(BillingLogger.createLogEvent(2, 5, errorResult));
                } else {
                    billingFlowLauncher2.logSimple(BillingLogger.createSimpleLogEvent(5));
                }
            } else {
                BillingResult serviceUnavailable = BillingResponses.SERVICE_UNAVAILABLE;
                // Support comes from the client's supportsSubscriptions flag: true gives OK and
                // false gives FEATURE_NOT_SUPPORTED.
                if (billingFlowLauncher2.supportsSubscriptions) {
                    errorResult = BillingResponses.OK;
                } else {
                    errorResult = BillingResponses.FEATURE_NOT_SUPPORTED;
                }
                // On a non-OK result, a detailed log payload carrying the code and debug message
                // is built. If building it fails, the exception is logged and null is passed to
                // logDetailed.
                if (errorResult.getResponseCode() != 0) {
                    int judgeType = BillingLogger.EVENT_CODE;
                    try {
                        zzfz logBuilder = zzga.zzy();
                        zzgg errorBuilder = zzgk.zzy();
                        errorBuilder.zzn(errorResult.getResponseCode());
                        errorBuilder.zzm(errorResult.getDebugMessage());
                        errorBuilder.zzo(9);
                        logBuilder.zzl(errorBuilder);
                        logBuilder.zzn(5);
                        zzgz featureBuilder = zzhb.zzy();
                        featureBuilder.zzl(2);
                        logBuilder.zzm((zzhb) featureBuilder.zzf());
                        serviceBuilder = (zzga) logBuilder.zzf();
                    } catch (Exception e) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                    }
                    billingFlowLauncher2.logDetailed(serviceBuilder);
                } else {
                    int judgeType2 = BillingLogger.EVENT_CODE;
                    try {
                        zzgd baseBuilder = zzge.zzy();
                        baseBuilder.zzm(5);
                        zzgz featureBuilder2 = zzhb.zzy();
                        featureBuilder2.zzl(2);
                        baseBuilder.zzl((zzhb) featureBuilder2.zzf());
                        simpleBuilder = (zzge) baseBuilder.zzf();
                    } catch (Exception e2) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e2);
                    }
                    billingFlowLauncher2.logSimple(simpleBuilder);
                }
            }
            // Only OK goes on to the subs SKU details query, which is answered through
            // PurchaseCallback. Any other result posts the unsupported-subscription toast on the
            // main thread and logs it.
            if (errorResult.getResponseCode() == 0) {
                BillingClientImpl billingFlowLauncher3 = this.billingClient;
                Intrinsics.checkNotNull(billingFlowLauncher3);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setType("subs");
                params.setSkusList(productList);
                billingFlowLauncher3.querySkuDetailsAsync(params.build(), new PurchaseCallback(this, callback));
                return;
            }
            AppUtils.runOnMainThread(this, new PurchaseActionTask(this, 2));
            Logger.log("ADS - handlePurchases initialPurchaseSUBS Error Subscription no Supported. Need Update Play Store");
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unwrapped. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
