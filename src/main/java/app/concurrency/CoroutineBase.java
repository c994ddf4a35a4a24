package app.concurrency;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AbstractCoroutine;

public abstract class CoroutineBase extends AbstractCoroutine implements Continuation
{
    /**
     * Every subclass gets a null first argument and false; it cannot pass its own.
     */
    protected CoroutineBase() {
        super(null, true, false);
    }
}
