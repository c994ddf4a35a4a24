/*
 * Context key that pairs a base key with an element cast. A ContextKey base is unwrapped to its
 * own topmostKey, so ContextKey(ContextKey(K, f), g).topmostKey is K.
 */
package kotlinx.coroutines.internal;

public final class ContextKey implements kotlin.coroutines.CoroutineContext.Key {
    public final kotlin.coroutines.CoroutineContext.Key topmostKey;
    public final kotlin.jvm.internal.Lambda elementCast;

    public ContextKey(kotlin.coroutines.CoroutineContext.Key coroutineContextKey, kotlin.jvm.functions.Function1 function1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineContextKey, "baseKey");
        // The function must be a Lambda, or this cast fails.
        this.elementCast = (kotlin.jvm.internal.Lambda) function1;
        this.topmostKey = coroutineContextKey instanceof ContextKey ? ((ContextKey) coroutineContextKey).topmostKey : coroutineContextKey;
    }
}
