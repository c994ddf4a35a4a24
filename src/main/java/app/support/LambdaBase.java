package app.support;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Subclasses take no constructor arguments; the superclass always receives 0.
     */
    protected LambdaBase() {
        super(0);
    }
}
