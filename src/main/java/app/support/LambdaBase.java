package app.support;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Subclasses take no constructor arguments; the superclass always receives 1.
     */
    protected LambdaBase() {
        super(1);
    }
}
