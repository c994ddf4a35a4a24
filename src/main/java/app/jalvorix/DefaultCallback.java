package app.jalvorix;

import app.kotlin.functions.Function1;

import app.kotlin.internal.LambdaBase;

import lazyutil.Unit;

/**
 * Placeholder callback that ignores the answer. The cast still throws on a null or non-Boolean
 * argument.
 */
public final class DefaultCallback extends LambdaBase implements Function1 {
    public static final DefaultCallback INSTANCE = new DefaultCallback(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.a;
    }

    public DefaultCallback(int i) {
        super(i);
    }
}
