// Stand-in for Google Play Billing (not served here): the products it sells (stubs/billing-products.txt) and the
// purchases it owns. Owns none unless a test adds one.
package com.android.billingclient.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInBilling {
    private static final Map<String, List<Purchase>> owned = new LinkedHashMap<>();
    /** The purchase the next purchase flow ends with (set by a test); null: the flow ends cancelled. */
    public static Purchase nextFlowPurchase;
    public static String nextFlowSkuType = "inapp";
    /** The products file: one product a line, "id type price currency". */
    public static final String PRODUCTS_FILE = "stubs/billing-products.txt";
    private static final Map<String, String[]> products = new LinkedHashMap<>();
    /** The product ids of the purchase flows launched, in order. */
    public static final List<String> launchedFlows = new ArrayList<>();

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
        launchedFlows.clear();
        products.clear();
    }

    /** A test's own call: the store sells this product at this price (e.g. in another currency). */
    public static synchronized void setProduct(String id, String type, String price, String currency) {
        products();
        products.put(id, new String[]{id, type, price, currency});
    }

    /** The product of this id and type, as the file (or a test) gives it; null if the store doesn't sell it. */
    static synchronized String[] product(String id, String type) {
        String[] product = products().get(id);
        return product != null && product[1].equals(type) ? product : null;
    }

    private static Map<String, String[]> products() {
        if (products.isEmpty()) {
            try {
                for (String line : Files.readAllLines(Paths.get(PRODUCTS_FILE))) {
                    String[] product = line.trim().split("\\s+");
                    if (product.length == 4 && !product[0].startsWith("#")) products.put(product[0], product);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return products;
    }

    /** The purchases of this type that the store owns. */
    public static synchronized List<Purchase> owned(String skuType) {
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
