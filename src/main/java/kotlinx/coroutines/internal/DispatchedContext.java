/*
 * Coroutine that forwards its context and flag to AbstractCoroutine, fixing the middle argument to
 * true.
 */
package kotlinx.coroutines.internal;

public class DispatchedContext extends kotlinx.coroutines.AbstractCoroutine {
    public DispatchedContext(kotlin.coroutines.CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, true, z);
    }
}
