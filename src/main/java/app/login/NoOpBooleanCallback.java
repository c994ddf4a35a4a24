/*
 * Shared one-argument Kotlin callback that unboxes its Boolean argument and returns Unit; a null
 * argument throws NullPointerException when unboxed.
 */
package app.login;

public final class NoOpBooleanCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final NoOpBooleanCallback instance = new NoOpBooleanCallback(1);

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return kotlin.Unit.INSTANCE;
    }

    public NoOpBooleanCallback(int arity) {
        super(arity);
    }
}
