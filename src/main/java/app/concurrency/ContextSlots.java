/*
 * Holds two arrays of the same caller-given length, one of thread-context elements and one of
 * their values, that fill slot by slot.
 */
package app.concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextSlots {
    public final ThreadContextElement[] contexts;
    public final Object[] values;

    public ContextSlots(final CoroutineContext coroutineContext, int size) {
        this.values = new Object[size];
        this.contexts = new ThreadContextElement[size];
    }
}
