package app.billing;

/** Static helpers over the app's preferences store (prefs.BillingState). */
public final class BillingState {
    private BillingState() {}

    /** The kadastr.ua click counter starts again from 0. */
    public static void reset() {
        prefs.BillingState.getInstance().resetClickCount();
    }
}
