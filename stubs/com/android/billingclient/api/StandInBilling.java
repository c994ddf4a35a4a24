// Stand-in for Google Play Billing (not served here): the purchases the stand-in owns. Empty unless a test adds one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInBilling {
    private static final Map<String, List<Purchase>> owned = new LinkedHashMap<>();
    /** The purchase the next purchase flow ends with (set by a test); null: the flow ends cancelled. */
    public static Purchase nextFlowPurchase;
    public static String nextFlowSkuType = "inapp";
    /** The currency the product details report. */
    public static String priceCurrencyCode = "UAH";

    private StandInBilling() {}

    /** A test's own call: the store now owns this purchase of the given type ("inapp" or "subs"). */
    public static synchronized void addPurchase(String skuType, Purchase purchase) {
        List<Purchase> list = owned.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            owned.put(skuType, list);
        }
        list.add(purchase);
    }

    public static synchronized void reset() {
        owned.clear();
        nextFlowPurchase = null;
        nextFlowSkuType = "inapp";
        priceCurrencyCode = "UAH";
    }

    static synchronized List<Purchase> owned(String skuType) {
        List<Purchase> list = owned.get(skuType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static synchronized List<Purchase> all() {
        List<Purchase> all = new ArrayList<>();
        for (List<Purchase> list : owned.values()) all.addAll(list);
        return all;
    }

    /** Replaces the purchase with this token (acknowledge) or removes it (consume, replacement null); false if not owned. */
    static synchronized boolean replace(String token, Purchase replacement) {
        for (List<Purchase> list : owned.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPurchaseToken().equals(token)) {
                    if (replacement == null) list.remove(i); else list.set(i, replacement);
                    return true;
                }
            }
        }
        return false;
    }
}
