package billing;

/** Marks a listener of the billing client (no member of its own). */
public interface BillingListener {
}
