/*
 * No-argument function that clears the stored AppPreferences and then runs the wrapped
 * ProfileNavigateAction. All three actionType branches do the same thing, so the value passed in
 * does not change the behaviour.
 */
package app.geozone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import settings.AppPreferences;

public final class ProfileResetAction extends Lambda implements Function0 {

    public final int actionType;

    public final AppPreferences controller;

    public final ProfileNavigateAction navigateAction;

    public ProfileResetAction(AppPreferences appPreferences, ProfileNavigateAction profileNavigateAction, int i) {
        super(0);
        this.actionType = i;
        this.controller = appPreferences;
        this.navigateAction = profileNavigateAction;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                // Clearing comes first, so the logout or toast that follows runs after the
                // preferences have been wiped.
                this.controller.clear();
                this.navigateAction.invoke();
                // Returns Unit regardless of what the wrapped action returns.
                return kotlin.Unit.INSTANCE;
            case 1:
                this.controller.clear();
                this.navigateAction.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.controller.clear();
                this.navigateAction.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
