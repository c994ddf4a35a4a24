// Stand-in for Google Play Billing (not served here): a product's details, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String originalJson;
    /** The parsed JSON, which the library keeps in this (obfuscated) field and the app reads directly. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String getSku() { return b.optString("productId"); }

    public String getType() { return b.optString("type"); }
}
