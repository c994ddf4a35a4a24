/*
 * A no-argument Kotlin function object whose invoke returns the application from AppUtils; the
 * single shared DefaultContext instance serves as a lazy initializer.
 */
package app.ui;

import app.map.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer of DrrpAdapter.lazyHolder: DefaultContext yields the application context.
 */
public final class LocationLambda extends Lambda implements Function0 {
    public static final LocationLambda DefaultContext = new LocationLambda();

    public LocationLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppUtils.getApplication();
    }
}
