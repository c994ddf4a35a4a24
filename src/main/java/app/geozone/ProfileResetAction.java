package app.geozone;

import I2.a_2;
import J2.j_2;

import app.settings.AppPreferences;

/**
 * Clears stored preferences, then runs the navigate action; every actionType does exactly the
 * same.
 */
public final class ProfileResetAction extends j_2 implements a_2 {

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
                // Clearing always happens before the navigate action runs, so that action sees the
                // preferences already emptied.
                this.controller.clear();
                this.navigateAction.invoke();
                return y2.i_2.a;
            case 1:
                this.controller.clear();
                this.navigateAction.invoke();
                return y2.i_2.a;
            default:
                this.controller.clear();
                this.navigateAction.invoke();
                return y2.i_2.a;
        }
    }
}
