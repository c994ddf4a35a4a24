/*
 * Provides a single shared one-argument callback that takes a Boolean and returns Unit. It unboxes
 * nothing from its argument and reads only the preference storage, so the result given to it has
 * no further effect.
 */
package settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import preferences.PreferencesStore;
import settings.AppPreferences;

public final class NoOpBooleanLambda extends Lambda implements Function1 {
    public static final NoOpBooleanLambda instance = new NoOpBooleanLambda(1);

    public NoOpBooleanLambda(int arity) {
        super(arity);
    }


    @Override
    public final Object invoke(Object p1) {
        ((Boolean) p1).getClass();
        kotlin.Lazy preferencesHolder = AppPreferences.instanceHolder;
        PreferencesStore.getStorage();
        return Unit.INSTANCE;
    }
}
