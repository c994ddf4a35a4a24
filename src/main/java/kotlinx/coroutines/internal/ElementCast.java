package kotlinx.coroutines.internal;

public final class ElementCast extends J2.j_2 implements I2.l_2 {
    public static final ElementCast INSTANCE = new ElementCast(1);

    public ElementCast(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other dispatcher-less element yields null, and a non-A2.g_2 argument throws
        // ClassCastException.
        A2.g_2 element = (A2.g_2) obj;
        if (element instanceof CoroutineDispatcher) {
            return (CoroutineDispatcher) element;
        }
        return null;
    }
}
