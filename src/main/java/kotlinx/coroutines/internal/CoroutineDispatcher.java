/*
 * Abstract base for dispatchers stored in a context under ContinuationInterceptor.Key. get and
 * minusKey answer both that plain key and any ContextKey whose topmost key is it, using the key's
 * elementCast to decide whether this dispatcher counts as a match. Subclasses supply dispatch.
 */
package kotlinx.coroutines.internal;

public abstract class CoroutineDispatcher extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlin.coroutines.ContinuationInterceptor {
    /**
     * Its topmost key is ContinuationInterceptor.Key and its cast keeps only CoroutineDispatcher
     * elements, so get(DISPATCHER_KEY) returns this dispatcher.
     */
    public static final ContextKey DISPATCHER_KEY = new ContextKey(kotlin.coroutines.ContinuationInterceptor.Key, ElementCast.INSTANCE);

    public CoroutineDispatcher() {
        super(kotlin.coroutines.ContinuationInterceptor.Key);
    }

    public boolean isDispatchNeeded() {
        // Returns false only for Unconfined.
        return !(((Object) this) instanceof kotlinx.coroutines.Unconfined);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key coroutineContextKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineContextKey, "key");
        kotlin.coroutines.CoroutineContext.Element coroutineContextElement = null;
        if (coroutineContextKey instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) coroutineContextKey;
            // Matches when the key is this element's own key or when its topmost key equals it.
            if (this.getKey() == contextKey || contextKey.topmostKey == this.getKey()) {
                kotlin.coroutines.CoroutineContext.Element coroutineContextElement2 = (kotlin.coroutines.CoroutineContext.Element) ((kotlin.jvm.functions.Function1) contextKey.elementCast).invoke(this);
                // A null cast result fails instanceof, so get then returns null.
                if (coroutineContextElement2 instanceof kotlin.coroutines.CoroutineContext.Element) {
                    coroutineContextElement = coroutineContextElement2;
                }
            }
        } else if (kotlin.coroutines.ContinuationInterceptor.Key == coroutineContextKey) {
            coroutineContextElement = this;
        }
        // Unrelated keys reach here with null.
        return coroutineContextElement;
    }

    @Override
    public String toString() {
        // Prints the simple class name, then '@' and the hex address from DebugStringsKt.
        return getClass().getSimpleName() + '@' + kotlinx.coroutines.DebugStringsKt.getHexAddress(this);
    }

    public abstract void dispatch(kotlin.coroutines.CoroutineContext coroutineContext, Runnable runnable);

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key coroutineContextKey) {
        kotlin.coroutines.CoroutineContext coroutineContext;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineContextKey, "key");
        kotlin.coroutines.CoroutineContext coroutineContext2 = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        if (coroutineContextKey instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) coroutineContextKey;
            // When a matching key's cast yields non-null, this element is removed and an empty
            // context is left; a null cast leaves this in place.
            if (this.getKey() == contextKey || contextKey.topmostKey == this.getKey()) {
                if (((kotlin.coroutines.CoroutineContext.Element) ((kotlin.jvm.functions.Function1) contextKey.elementCast).invoke(this)) != null) {
                    coroutineContext = coroutineContext2;
                } else {
                    coroutineContext = this;
                }
                return coroutineContext;
            }
        } else if (kotlin.coroutines.ContinuationInterceptor.Key == coroutineContextKey) {
            return coroutineContext2;
        }
        // Unrelated keys, and a ContextKey that does not match, return the context unchanged.
        return this;
    }
}
