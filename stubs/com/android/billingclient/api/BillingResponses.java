// Stand-in for Google Play Billing (not served here): the library's constant results (an internal holder in the real library).
package com.android.billingclient.api;

/**
 * Shared results built once from a code and a message; each code equals the library's
 * BillingResponseCode value of the same name.
 */
public final class BillingResponses {
    public static final BillingResult OK = of(0, "");
    public static final BillingResult USER_CANCELED = of(1, "User canceled.");
    public static final BillingResult SERVICE_UNAVAILABLE = of(2, "Service unavailable.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = of(-2, "Feature not supported.");
    public static final BillingResult SERVICE_DISCONNECTED = of(-1, "Service disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingResult ITEM_NOT_OWNED = of(8, "Item not owned.");
    public static final BillingResult DEVELOPER_ERROR = of(5, "Invalid arguments.");

    private BillingResponses() {}

    private static BillingResult of(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
