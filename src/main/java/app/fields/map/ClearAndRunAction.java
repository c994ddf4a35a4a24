/*
 * Wraps a two-step job as a zero-argument Kotlin function: invoking it clears the held
 * AppPreferences and then runs the held MeasureActionFunction, returning Unit. The clear always
 * comes first, so the action runs against emptied preferences.
 */
package app.fields.map;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import settings.AppPreferences;

public final class ClearAndRunAction extends Lambda implements Function0 {
    public final int variant;
    public final AppPreferences cleaner;
    public final MeasureActionFunction action;

    public ClearAndRunAction(
            AppPreferences cleaner,
            MeasureActionFunction action,
            int variant
    ) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments.
        super(0);
        this.variant = variant;
        this.cleaner = cleaner;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // All three branches perform the same clear-then-invoke steps, so the variant number does
        // not change the result.
        switch (variant) {
            case 0:
                {
                    this.cleaner.clear();
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.cleaner.clear();
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.cleaner.clear();
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
