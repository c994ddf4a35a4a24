package app.concurrency;

import app.coroutines.ContinuationInterface;
import app.coroutines.core.BaseCoroutine;

public abstract class CoroutineBase extends BaseCoroutine implements ContinuationInterface
{
    /**
     * Every subclass gets a null first argument and false; it cannot pass its own.
     */
    protected CoroutineBase() {
        super(null, false);
    }
}
