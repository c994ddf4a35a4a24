package kotlinx.coroutines.internal;

public abstract class CoroutineDispatcher extends A2.a_2 implements A2.f_2 {
    /**
     * Matches through base key A2.e.c and narrows the element with ElementCast.
     */
    public static final ContextKey DISPATCHER_KEY = new ContextKey(A2.e.c, ElementCast.INSTANCE);

    public CoroutineDispatcher() {
        super(A2.e.c);
    }

    public boolean isDispatchNeeded() {
        // Returns false only for Q2.d0_2 instances; every other dispatcher asks to be dispatched.
        return !(this instanceof Q2.d0_2);
    }

    @Override
    public final A2.g_2 r(A2.h_2 coroutineContextKey) {
        J2.i_2.g(coroutineContextKey, "key");
        A2.g_2 coroutineContextElement = null;
        if (coroutineContextKey instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) coroutineContextKey;
            // A ContextKey matches when it is this element's key or has it as its topmost base.
            // The cast then decides, and a null cast result gives null.
            if (this.c == contextKey || contextKey.topmostKey == this.c) {
                A2.g_2 coroutineContextElement2 = (A2.g_2) ((I2.l_2) contextKey.elementCast).invoke(this);
                if (coroutineContextElement2 instanceof A2.g_2) {
                    coroutineContextElement = coroutineContextElement2;
                }
            }
        } else if (A2.e.c == coroutineContextKey) {
            coroutineContextElement = this;
        }
        return coroutineContextElement;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Q2.u_2.c(this);
    }

    public abstract void dispatch(A2.i_2 coroutineContext, Runnable runnable);

    @Override
    public final A2.i_2 z(A2.h_2 coroutineContextKey) {
        A2.i_2 coroutineContext;
        J2.i_2.g(coroutineContextKey, "key");
        A2.i_2 coroutineContext2 = A2.j_2.c;
        if (coroutineContextKey instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) coroutineContextKey;
            if (this.c == contextKey || contextKey.topmostKey == this.c) {
                // A matching ContextKey gives A2.j_2.c only when the cast accepts this dispatcher;
                // otherwise the dispatcher itself is returned.
                if (((A2.g_2) ((I2.l_2) contextKey.elementCast).invoke(this)) != null) {
                    coroutineContext = coroutineContext2;
                } else {
                    coroutineContext = this;
                }
                return coroutineContext;
            }
        } else if (A2.e.c == coroutineContextKey) {
            return coroutineContext2;
        }
        // A key that does not match leaves the context as it is.
        return this;
    }
}
