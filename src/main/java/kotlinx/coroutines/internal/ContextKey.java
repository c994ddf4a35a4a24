package kotlinx.coroutines.internal;

public final class ContextKey implements A2.h_2 {
    public final A2.h_2 topmostKey;
    public final J2.j_2 elementCast;

    public ContextKey(A2.h_2 coroutineContextKey, I2.l_2 function1) {
        J2.i_2.g(coroutineContextKey, "baseKey");
        this.elementCast = (J2.j_2) function1;
        // Chains collapse: a key built on another ContextKey stores that key's topmost base, so
        // matching compares against one root key.
        this.topmostKey = coroutineContextKey instanceof ContextKey ? ((ContextKey) coroutineContextKey).topmostKey : coroutineContextKey;
    }
}
