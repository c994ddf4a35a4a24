/*
 * No-op one-argument callback: it only unboxes its Boolean argument and returns Unit, and INSTANCE
 * serves as the default checked-change handler.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UnitCallback extends Lambda implements Function1 {
    public static final UnitCallback INSTANCE = new UnitCallback(1);

    public UnitCallback(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}
