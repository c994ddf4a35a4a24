/*
 * Receives the outcome of a server login as an AuthData value and a LoginError, and schedules the
 * matching LoginStepCallback; a null error counts as success. Case 0 serves the AuthHelper.logIn
 * flow, and any other caseId serves the loginKadastr flow. On success, step 4 or step 10 is handed
 * to AppUtils.runOnBackgroundThread, which fetches organization data before opening the home
 * screen. Each listed error picks a step that dismisses the loading dialog and shows a message.
 */
package app.login;

import app.map.AppUtils;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.LoginError;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;

public final class LoginResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * Must match the LoginAttemptAction case that made the server call, since it picks which set
     * of step numbers is used.
     */
    public final int caseId;

    public final LoginPresenter presenter;

    public LoginResultHandler(LoginPresenter presenter, int caseId) {
        super(2);
        this.caseId = caseId;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value, Object loginError) {
        AuthData o = (AuthData) value;
        LoginError l = (LoginError) loginError;

        // Only the error argument decides the next step.
        switch (caseId) {
            case 0:
                LoginPresenter presenter = this.presenter;
                if (l == null) {
                    // Step 4 fetches organization data and then posts step 3, which opens the home
                    // screen.
                    LoginStepCallback callback = new LoginStepCallback(presenter, 4);
                    AppUtils.runOnBackgroundThread(presenter, callback);
                } else {
                    // Error steps are posted to the main thread because they touch the activity.
                    // Any error without a case here schedules no step in this flow.
                    switch (l) {
                        case REGISTRATION_NEEDED:
                            LoginStepCallback callback2 = new LoginStepCallback(presenter, 0);
                            AppUtils.runOnMainThread(presenter, callback2);
                            break;
                        case NO_INTERNET:
                            LoginStepCallback callback3 = new LoginStepCallback(presenter, 1);
                            AppUtils.runOnMainThread(presenter, callback3);
                            break;
                        case NO_ACCESS_FROM_MOBILE:
                            LoginStepCallback callback4 = new LoginStepCallback(presenter, 2);
                            AppUtils.runOnMainThread(presenter, callback4);
                            break;
                        case WRONG_PASSWORD:
                            // Both flows send WRONG_PASSWORD to the shared step 11.
                            AppUtils.runOnMainThread(presenter, new LoginStepCallback(presenter, 11));
                            break;
                        case SERVER_ERROR:
                            // In this flow SERVER_ERROR reuses step 0, the same registration
                            // dialog used for REGISTRATION_NEEDED.
                            AppUtils.runOnMainThread(presenter, new LoginStepCallback(presenter, 0));
                            break;
                    }
                }

                return kotlin.Unit.INSTANCE;
            default:
                LoginPresenter presenter2 = this.presenter;
                if (l == null) {
                    // Step 10 has no case of its own in LoginStepCallback, so it runs the default
                    // branch, which fetches organization data and then posts step 9.
                    LoginStepCallback callback2 = new LoginStepCallback(presenter2, 10);
                    AppUtils.runOnBackgroundThread(presenter2, callback2);
                } else {
                    switch (l) {
                        case REGISTRATION_NEEDED:
                            LoginStepCallback callback3 = new LoginStepCallback(presenter2, 5);
                            AppUtils.runOnMainThread(presenter2, callback3);
                            break;
                        case NO_INTERNET:
                            LoginStepCallback callback4 = new LoginStepCallback(presenter2, 6);
                            AppUtils.runOnMainThread(presenter2, callback4);
                            break;
                        case NO_ACCESS_FROM_MOBILE:
                            LoginStepCallback callback5 = new LoginStepCallback(presenter2, 7);
                            AppUtils.runOnMainThread(presenter2, callback5);
                            break;
                        case WRONG_PASSWORD:
                            AppUtils.runOnMainThread(presenter2, new LoginStepCallback(presenter2, 11));
                            break;
                        // The loginKadastr flow maps SERVER_ERROR to its own step.
                        case SERVER_ERROR:
                            // Step 8 also shows the registration dialog, using the same steps as
                            // step 5.
                            LoginStepCallback callback6 = new LoginStepCallback(presenter2, 8);
                            AppUtils.runOnMainThread(presenter2, callback6);
                            break;
                    }
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
