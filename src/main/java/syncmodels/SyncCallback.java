package syncmodels;

/** The side that waits for a sync (the registration form's holder): DrrpActions.sendWithRetries hands it to the result actions. */
public interface SyncCallback {
    /** The server took the payload (called on the main thread). */
    void onSynced();
}
