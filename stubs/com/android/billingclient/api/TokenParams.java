// Stand-in for Google Play Billing (not served here): acknowledge (kind 0) or consume (kind 1) parameters, one class as the app has them.
package com.android.billingclient.api;

public final class TokenParams {
    public final int kind;
    public String purchaseToken;

    public TokenParams(int kind) {
        this.kind = kind;
    }
}
