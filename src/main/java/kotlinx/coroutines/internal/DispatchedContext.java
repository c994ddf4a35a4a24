package kotlinx.coroutines.internal;

/**
 * Passes the context and the flag straight to Q2.a_2 and adds no behaviour of its own.
 */
public class DispatchedContext extends Q2.a_2 {
    public DispatchedContext(A2.i_2 coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
