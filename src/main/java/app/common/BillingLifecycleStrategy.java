// Play Billing role: the pending-purchases setting handed to the billing client when it is built.
package app.common;

public final class BillingLifecycleStrategy {
    public final int kind;

    public BillingLifecycleStrategy(int kind) {
        this.kind = kind;
    }
}
