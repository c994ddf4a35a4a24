/*
 * Plain mutable holder for eight public provider slots and one cached value. No code in this class
 * fills or reads them.
 */
package app.torvavio;

public final class TorvaVioSuppliers {

    public javax.inject.Provider serviceSupplier;

    public javax.inject.Provider measureSupplier;

    public javax.inject.Provider stateSupplier;

    public javax.inject.Provider normalizerSupplier;

    public javax.inject.Provider textSupplier;

    public javax.inject.Provider factorySupplier;

    public javax.inject.Provider filterSupplier;

    public javax.inject.Provider watcherSupplier;

    public Object cachedValue;
}
