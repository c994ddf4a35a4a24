/*
 * Shows validation errors on the login screen: invoke dismisses the loading dialog and then passes
 * the stored error set to LoginActivity.showValidationErrors. LoginAttemptAction creates it when
 * validateCredentials reports anything other than a single OK, and hands it to
 * AppUtils.runOnMainThread.
 */
package app.login;

import farm.soft.cadastre.screens.login.LoginActivity;
import app.map.AppUtils;

import java.util.HashSet;

public final class LoginErrorsDisplayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Both switch branches run the same steps, so this only records which login flow built the
     * action.
     */
    public final int caseId;

    public final LoginPresenter presenter;

    /**
     * Set of LoginValidationResult values from validateCredentials; it can hold OK next to an
     * error value, for example {OK, BAD_PASSWORD_SHORT}.
     */
    public final HashSet errors;

    public LoginErrorsDisplayAction(LoginPresenter presenter, HashSet errors, int caseId) {
        super(0);
        this.caseId = caseId;
        this.presenter = presenter;
        this.errors = errors;
    }

    @Override
    public final Object invoke() {
        LoginView activity;

        switch (caseId) {
            case 0:
                LoginPresenter presenter = this.presenter;
                activity = presenter.getActivity();
                if (activity != null) {
                    LoginActivity loginActivity = (LoginActivity) activity;
                    AppUtils.dismissLoadingDialog(loginActivity);
                }

                // The weak reference is read again rather than reusing the first result; if the
                // activity is gone, no errors are shown and invoke still returns Unit.
                LoginView activity2 = presenter.getActivity();
                if (activity2 != null) {
                    LoginActivity loginActivity = (LoginActivity) activity2;
                    loginActivity.showValidationErrors(this.errors);
                    return kotlin.Unit.INSTANCE;
                }
                break;
            default:
                LoginPresenter presenter2 = this.presenter;
                activity = presenter2.getActivity();
                if (activity != null) {
                    LoginActivity loginActivity = (LoginActivity) activity;
                    AppUtils.dismissLoadingDialog(loginActivity);
                }

                LoginView activity3 = presenter2.getActivity();
                if (activity3 != null) {
                    LoginActivity loginActivity = (LoginActivity) activity3;
                    loginActivity.showValidationErrors(this.errors);
                    return kotlin.Unit.INSTANCE;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
