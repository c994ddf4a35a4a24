/*
 * Main-thread function that reports a finished sync by calling onSynced on the stored callback,
 * then returns Unit.
 */
package app.alleno;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import syncmodels.SyncCallback;

/** Main-thread step after DrrpActions.sendWithRetries succeeded (kind 11): tells the waiting side. */
public final class SyncSuccessAction implements Function0<Unit> {
    public final SyncCallback callback;
    public final int kind;

    public SyncSuccessAction(SyncCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        callback.onSynced();
        return Unit.INSTANCE;
    }
}
