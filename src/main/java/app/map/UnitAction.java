/*
 * A no-argument Kotlin function object. The two shared instances differ only in variant, and
 * invoke returns Unit.INSTANCE for every variant.
 */
package app.map;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UnitAction extends Lambda implements Function0 {
    public static final UnitAction DEFAULT = new UnitAction(0, 0);
    public static final UnitAction ALTERNATE = new UnitAction(0, 1);
    public final int variant;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * arity goes to Lambda as the function's argument count; both shared instances use 0.
     */
    public UnitAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }
}
