// Stand-in for Google Play Billing (not served here): a past purchase, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    /** The parsed JSON, which the library keeps in this (obfuscated) field and the app reads directly. */
    public final JSONObject c;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    public ArrayList<String> getSkus() { return Purchase.skusOf(c); }
}
