package app.concurrency;

import app.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ContinuationElement;

public final class ContextSlots {
    public final ContinuationElement[] contexts;
    public final Object[] values;

    /**
     * Both arrays take the given length and start with nulls. The context argument is not stored.
     */
    public ContextSlots(final CoroutineContext coroutineContext, int size) {
        this.values = new Object[size];
        this.contexts = new ContinuationElement[size];
    }
}
