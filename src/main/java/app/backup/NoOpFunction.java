/*
 * A zero-argument Kotlin function that does nothing and returns Unit; its shared INSTANCE is the
 * default onDismiss callback.
 */
package app.backup;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpFunction extends Lambda implements Function0 {
    public static final NoOpFunction INSTANCE = new NoOpFunction(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpFunction(int i) {
        super(i);
    }
}
