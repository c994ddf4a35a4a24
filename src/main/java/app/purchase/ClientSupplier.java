/*
 * Supplies values lazily through Function0, with one shared instance per variant. Variant 1
 * returns the result of HttpClientProvider.getUnsafeOkHttpClient(TRUE, 90), and every other
 * variant returns Unit.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;

import kotlin.Unit;

public final class ClientSupplier extends Lambda implements Function0 {
    public static final ClientSupplier unitFactory = new ClientSupplier(0, 0);
    public static final ClientSupplier httpClientFactory = new ClientSupplier(0, 1);
    public static final ClientSupplier unitFactoryTwo = new ClientSupplier(0, 2);
    public static final ClientSupplier unitFactoryThree = new ClientSupplier(0, 3);
    public final int variant;

    /**
     * The arity is passed to Lambda; every shared instance uses 0, which matches Function0's
     * no-argument invoke.
     */
    public ClientSupplier(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return HttpClientProvider.getUnsafeOkHttpClient(Boolean.TRUE, 90);
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
