package app.support;

public abstract class LambdaBase extends J2.j_2 implements I2.l_2 {
    /**
     * Subclasses take no constructor arguments; the superclass always receives 0.
     */
    protected LambdaBase() {
        super(0);
    }
}
