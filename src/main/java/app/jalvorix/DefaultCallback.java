/*
 * No-op one-argument callback for ConfirmDialogFragment: invoke only unboxes its argument as a
 * Boolean, so a non-Boolean or null argument throws, and it returns Unit.
 */
package app.jalvorix;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultCallback extends Lambda implements Function1 {
    public static final DefaultCallback INSTANCE = new DefaultCallback(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }

    public DefaultCallback(int i) {
        super(i);
    }
}
