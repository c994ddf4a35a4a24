/*
 * Cast used by the dispatcher key: it returns the element when it is a CoroutineDispatcher and
 * null for any other element.
 */
package kotlinx.coroutines.internal;

public final class ElementCast extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ElementCast INSTANCE = new ElementCast(1);

    public ElementCast(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Element argument throws ClassCastException.
        kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj;
        if (element instanceof CoroutineDispatcher) {
            return (CoroutineDispatcher) element;
        }
        return null;
    }
}
