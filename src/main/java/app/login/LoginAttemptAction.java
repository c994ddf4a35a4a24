/*
 * Runs one login step for an email and password, chosen by caseId. Case 2 and the default branch
 * first validate the input. They then either hand a new action with case 0 or 1 to
 * AppUtils.runOnBackgroundThread, or hand a LoginErrorsDisplayAction to AppUtils.runOnMainThread.
 * Case 0 calls AuthHelper.logIn and case 1 calls AuthHelper.loginKadastr, and each passes a
 * LoginResultHandler with the same case number, so the flow chosen at the start holds for every
 * later step.
 */
package app.login;

import app.map.AppUtils;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;

import java.util.HashSet;

public final class LoginAttemptAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the branch in invoke: 0 and 1 contact the server, 2 validates and then leads to 0,
     * and any other value validates and then leads to 1.
     */
    public final int caseId;

    public final LoginPresenter presenter;

    public final String email;

    public final String password;

    public LoginAttemptAction(LoginPresenter presenter, String email, String password, int caseId) {
        super(0);
        this.caseId = caseId;
        this.presenter = presenter;
        this.email = email;
        this.password = password;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                LoginPresenter presenter = this.presenter;
                AuthHelper authHelper = (AuthHelper) presenter.authHelper;
                // A null authHelper raises Kotlin's uninitialized-property exception naming
                // authHelper before any server call is made.
                if (authHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authHelper");
                    throw null;
                }
                // The handler gets the same case number, so results of logIn are routed to the
                // logIn flow's steps in LoginResultHandler.
                LoginResultHandler handler = new LoginResultHandler(presenter, 0);
                authHelper.logIn(this.email, this.password, (FieldsApp) presenter.appContext, handler);
                return kotlin.Unit.INSTANCE;
            case 1:
                LoginPresenter presenter2 = this.presenter;
                AuthHelper authHelper2 = (AuthHelper) presenter2.authHelper;
                if (authHelper2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("authHelper");
                    throw null;
                }
                LoginResultHandler handler2 = new LoginResultHandler(presenter2, 1);
                authHelper2.loginKadastr(this.email, this.password, (FieldsApp) presenter2.appContext, handler2);
                return kotlin.Unit.INSTANCE;
            case 2:
                LoginPresenter presenter3 = this.presenter;
                String email = this.email;
                String password = this.password;

                HashSet<LoginValidationResult> res = LoginPresenter.validateCredentials(email, password);
                // Size 1 means both checks returned the same value, and OK is the only value both
                // can return. For example, a blank email with a 3-character password gives
                // {BAD_LOGIN_EMPTY, BAD_PASSWORD_SHORT}, which has size 2, so the errors are shown
                // instead.
                if (res.size() == 1) {
                    LoginAttemptAction attemptAction = new LoginAttemptAction(presenter3, email, password, 0);
                    AppUtils.runOnBackgroundThread(presenter3, attemptAction);
                } else {
                    LoginErrorsDisplayAction displayAction = new LoginErrorsDisplayAction(presenter3, res, 0);
                    AppUtils.runOnMainThread(presenter3, displayAction);
                }

                return kotlin.Unit.INSTANCE;
            default:
                LoginPresenter presenter4 = this.presenter;
                String email2 = this.email;
                String password2 = this.password;

                HashSet<LoginValidationResult> res2 = LoginPresenter.validateCredentials(email2, password2);
                if (res2.size() == 1) {
                    LoginAttemptAction attemptAction2 = new LoginAttemptAction(presenter4, email2, password2, 1);
                    AppUtils.runOnBackgroundThread(presenter4, attemptAction2);
                } else {
                    // The error action gets case 1 here, but both of its branches run the same
                    // steps.
                    LoginErrorsDisplayAction displayAction2 = new LoginErrorsDisplayAction(presenter4, res2, 1);
                    AppUtils.runOnMainThread(presenter4, displayAction2);
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
