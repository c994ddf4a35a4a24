/*
 * Two separate key instances; having no equals override, they compare by identity.
 */
package kotlinx.coroutines.internal;

public final class MarkerKeys implements kotlin.coroutines.CoroutineContext.Key {
    public static final MarkerKeys PRIMARY = new MarkerKeys();
    public static final MarkerKeys SECONDARY = new MarkerKeys();
}
