package app.concurrency;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public abstract class CoroutineBase extends AbstractCoroutine implements Continuation
{
    /**
     * Every subclass gets an empty context as first argument and false; it cannot pass its own.
     */
    protected CoroutineBase() {
        super(EmptyCoroutineContext.INSTANCE, true, false);
    }
}
