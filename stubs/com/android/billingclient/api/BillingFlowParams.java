// Stand-in for Google Play Billing (not served here): parameters of a purchase flow (the app also fills the fields itself).
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Holds the details of one product, replacing any set before, and build() fails with
 * IllegalArgumentException when none is set; unlike the library, the fields are public.
 */
public final class BillingFlowParams {
    public boolean packageNameSet;
    public Object updateParams;
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    public Object productDetailsParams;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            skuDetailsList.clear();
            skuDetailsList.add(skuDetails);
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetailsList.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetailsList = new ArrayList<>(skuDetailsList);
            params.packageNameSet = !skuDetailsList.get(0).b.optString("packageName").isEmpty();
            return params;
        }
    }
}
