/*
 * Shows a short toast on the PurchaseManager's activity, built from a BillingResult's debug
 * message and deferred as a Function0. Variants 0 and 1 prefix the message with "Error ", and any
 * other variant uses "Error - ". All variants return Unit.
 */
package app.purchase;

import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import kotlin.Unit;

public final class PurchaseErrorToast extends Lambda implements Function0 {
    public final BillingResult billingResult;
    public final PurchaseManager alsoThis;
    public final int variant;

    public PurchaseErrorToast(PurchaseManager manager, BillingResult billingResult, int i) {
        super(0);
        this.variant = i;
        this.alsoThis = manager;
        this.billingResult = billingResult;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The debug message is concatenated directly, so a null message shows up as the
                // text null.
                Toast.makeText(this.alsoThis.activity, "Error " + this.billingResult.getDebugMessage(), 0).show();
                return Unit.INSTANCE;
            case 1:
                Toast.makeText(this.alsoThis.activity, "Error " + this.billingResult.getDebugMessage(), 0).show();
                return Unit.INSTANCE;
            default:
                Toast.makeText(this.alsoThis.activity, "Error - " + this.billingResult.getDebugMessage(), 0).show();
                return Unit.INSTANCE;
        }
    }
}
