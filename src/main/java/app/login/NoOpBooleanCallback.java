package app.login;

public final class NoOpBooleanCallback extends J2.j_2 implements I2.l_2 {

    public static final NoOpBooleanCallback instance = new NoOpBooleanCallback(1);

    /**
     * Unboxes the value and drops it. A null or non-Boolean argument throws instead of being
     * ignored.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return y2.i_2.a;
    }

    public NoOpBooleanCallback(int arity) {
        super(arity);
    }
}
