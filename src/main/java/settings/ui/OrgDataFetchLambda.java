/*
 * Acts on a Boolean result passed to it as a callback from the settings screen; mode picks the
 * action. In mode 0, a true result makes the screen's organization data helper fetch and save
 * organization data, with the shared do-nothing callback. In any other mode, a true result posts a
 * settings action with mode 5 to the main thread. A false result does nothing in both modes.
 */
package settings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.AppUtils;

import farm.soft.cadastre.screens.settings.SettingsActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;

public final class OrgDataFetchLambda extends Lambda implements Function1 {
    public final SettingsActivity activity;
    public final int mode;

    public OrgDataFetchLambda(SettingsActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0:
        if (((Boolean) p1).booleanValue()) {
            NoOpBooleanLambda businessLogic = NoOpBooleanLambda.instance;

                // The screen's helper must be initialized before a true result arrives, otherwise
                // this throws the uninitialized-property exception.
                OrganizationDataHelper helper = activity.organizationDataHelper;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orgDataHelper");
                    throw null;
                }
                helper.getAndSaveorgData(businessLogic);
        }

        return Unit.INSTANCE;
      default:
        if (((Boolean) p1).booleanValue()) {
            SettingsActivity activity1 = activity;
            // Mode 5 is not among the numbered cases of SettingsActionLambda, so it falls to the
            // default branch there, which reloads the application.
            SettingsActionLambda action2 = new SettingsActionLambda(activity1, 5);

            // Posted to the main thread so the reload runs there whatever thread delivered the
            // result.
            AppUtils.runOnMainThread(activity1, action2);
        }

        return Unit.INSTANCE;
       }

    }
}
