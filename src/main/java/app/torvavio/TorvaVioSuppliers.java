package app.torvavio;

/**
 * Every field starts null; this class assigns none of them.
 */
public final class TorvaVioSuppliers {

    public x2.a_2 serviceSupplier;

    public x2.a_2 measureSupplier;

    public x2.a_2 stateSupplier;

    public x2.a_2 normalizerSupplier;

    public x2.a_2 textSupplier;

    public x2.a_2 factorySupplier;

    public x2.a_2 filterSupplier;

    public x2.a_2 watcherSupplier;

    public Object cachedValue;
}
