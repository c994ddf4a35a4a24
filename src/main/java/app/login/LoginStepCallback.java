/*
 * Runs one step of the login sequence after the server has answered, chosen by caseId. Most steps
 * dismiss the loading dialog and then show a dialog, a toast or the home screen on the current
 * LoginActivity, skipping each part when getActivity returns null. Two steps fetch organization
 * data and then post the next step to AppUtils.runOnMainThread: case 4 posts step 3 and the
 * default branch posts step 9. The logIn flow uses steps 0 to 4 and 11, and the loginKadastr flow
 * uses steps 5 to 11, as chosen in LoginResultHandler.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.map.AppUtils;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.login.LoginActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;

public final class LoginStepCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Steps come in groups with the same effect: 0, 5 and 8 show the registration dialog; 1 and 6
     * show a toast; 2 and 7 show the no-access dialog; 3 and 9 start the home screen; 4 and the
     * default branch load organization data.
     */
    public final int caseId;

    /**
     * Each step calls getActivity at the moment it runs, not when the step was created.
     */
    public final LoginPresenter presenter;

    public LoginStepCallback(LoginPresenter presenter, int caseId) {
        super(0);
        this.caseId = caseId;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                LoginPresenter presenter = this.presenter;
                // The loading dialog is dismissed first, before the dialog shown next.
                LoginView activity2 = presenter.getActivity();
                if (activity2 != null) {
                    LoginActivity loginActivity = (LoginActivity) activity2;
                    AppUtils.dismissLoadingDialog(loginActivity);
                }

                // The activity is looked up again instead of reusing the first result; a null here
                // skips the dialog and falls through to the final return.
                LoginView activity3 = presenter.getActivity();
                if (activity3 != null) {
                    LoginActivity loginActivity = (LoginActivity) activity3;
                    loginActivity.showRegistrationDialog();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 1:
                LoginPresenter presenter2 = this.presenter;
                LoginView activity4 = presenter2.getActivity();
                if (activity4 != null) {
                    LoginActivity loginActivity2 = (LoginActivity) activity4;
                    AppUtils.dismissLoadingDialog(loginActivity2);
                }
                LoginView activity5 = presenter2.getActivity();
                if (activity5 != null) {
                    LoginActivity activity6 = (LoginActivity) activity5;
                    // Short toast with a string resource; LoginResultHandler uses this step for
                    // NO_INTERNET in the logIn flow.
                    Toast.makeText((Context) activity6, activity6.getString(2131886489), Toast.LENGTH_SHORT).show();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 2:
                LoginPresenter presenter3 = this.presenter;
                LoginView activity7 = presenter3.getActivity();
                if (activity7 != null) {
                    LoginActivity loginActivity3 = (LoginActivity) activity7;
                    AppUtils.dismissLoadingDialog(loginActivity3);
                }
                LoginView activity8 = presenter3.getActivity();
                if (activity8 != null) {
                    LoginActivity loginActivity4 = (LoginActivity) activity8;
                    loginActivity4.showNoAccessDialog();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 3:
                LoginPresenter presenter4 = this.presenter;
                LoginView activity9 = presenter4.getActivity();
                if (activity9 != null) {
                    LoginActivity loginActivity5 = (LoginActivity) activity9;
                    AppUtils.dismissLoadingDialog(loginActivity5);
                }
                LoginView activity10 = presenter4.getActivity();
                if (activity10 != null) {
                    LoginActivity activity11 = (LoginActivity) activity10;
                    Log.d("LGG", "START HOME SCREEN");
                    // Opens FieldMeasureActivity; the log line under tag LGG marks this step.
                    Intent intent = new Intent((Context) activity11, FieldMeasureActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task before the home
                    // activity starts, and finish ends the login activity, so Back does not return
                    // to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity11.startActivity(intent);
                    activity11.finish();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 4:
                LoginPresenter presenter5 = this.presenter;
                OrganizationDataHelper organizationDataHelper = (OrganizationDataHelper) presenter5.orgDataHelper;
                // A null orgDataHelper raises Kotlin's uninitialized-property exception labeled
                // orgDataApi, and the home screen is not opened.
                if (organizationDataHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orgDataApi");
                    throw null;
                }
                // The callback ignores its Boolean, so whatever getAndSaveorgData reports does not
                // change what happens next.
                organizationDataHelper.getAndSaveorgData((NoOpBooleanCallback) presenter5.onErrorCallback);

                // Step 3 is posted as soon as getAndSaveorgData returns, so dismissing the dialog
                // and opening the home screen go through AppUtils.runOnMainThread.
                LoginStepCallback callback = new LoginStepCallback(presenter5, 3);
                AppUtils.runOnMainThread(presenter5, callback);
                return kotlin.Unit.INSTANCE;
            // Steps 5 to 9 repeat earlier steps for the loginKadastr flow: 5 and 8 match 0, 6
            // matches 1, 7 matches 2, and 9 matches 3.
            case 5:
                LoginPresenter presenter6 = this.presenter;
                LoginView activity12 = presenter6.getActivity();
                if (activity12 != null) {
                    LoginActivity loginActivity6 = (LoginActivity) activity12;
                    AppUtils.dismissLoadingDialog(loginActivity6);
                }

                LoginView activity13 = presenter6.getActivity();
                if (activity13 != null) {
                    LoginActivity loginActivity4 = (LoginActivity) activity13;
                    loginActivity4.showRegistrationDialog();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 6:
                LoginPresenter presenter7 = this.presenter;
                LoginView activity14 = presenter7.getActivity();
                if (activity14 != null) {
                    LoginActivity loginActivity7 = (LoginActivity) activity14;
                    AppUtils.dismissLoadingDialog(loginActivity7);
                }
                LoginView activity15 = presenter7.getActivity();
                if (activity15 != null) {
                    LoginActivity activity16 = (LoginActivity) activity15;
                    Toast.makeText((Context) activity16, activity16.getString(2131886489), Toast.LENGTH_SHORT).show();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 7:
                LoginPresenter presenter8 = this.presenter;
                LoginView activity17 = presenter8.getActivity();
                if (activity17 != null) {
                    LoginActivity loginActivity8 = (LoginActivity) activity17;
                    AppUtils.dismissLoadingDialog(loginActivity8);
                }
                LoginView activity18 = presenter8.getActivity();
                if (activity18 != null) {
                    LoginActivity activity19 = (LoginActivity) activity18;
                    activity19.showNoAccessDialog();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 8:
                LoginPresenter presenter9 = this.presenter;
                LoginView activity20 = presenter9.getActivity();
                if (activity20 != null) {
                    LoginActivity loginActivity9 = (LoginActivity) activity20;
                    AppUtils.dismissLoadingDialog(loginActivity9);
                }

                LoginView activity21 = presenter9.getActivity();
                if (activity21 != null) {
                    LoginActivity loginActivity10 = (LoginActivity) activity21;
                    loginActivity10.showRegistrationDialog();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 9:
                LoginPresenter presenter10 = this.presenter;
                LoginView activity22 = presenter10.getActivity();
                if (activity22 != null) {
                    LoginActivity loginActivity11 = (LoginActivity) activity22;
                    AppUtils.dismissLoadingDialog(loginActivity11);
                }
                LoginView activity23 = presenter10.getActivity();
                if (activity23 != null) {
                    LoginActivity activity24 = (LoginActivity) activity23;
                    Log.d("LGG", "START HOME SCREEN");
                    Intent intent2 = new Intent((Context) activity24, FieldMeasureActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity24.startActivity(intent2);
                    activity24.finish();
                    return kotlin.Unit.INSTANCE;
                }
                break;
            case 11:
                // Step 11 (both flows): the server refused the password of a known account.
                LoginView refused = this.presenter.getActivity();
                if (refused != null) {
                    // Unlike the other steps, this one uses a single lookup both to dismiss the
                    // loading dialog and to show the wrong-password dialog.
                    AppUtils.dismissLoadingDialog((LoginActivity) refused);
                    ((LoginActivity) refused).showWrongPasswordDialog();
                }
                return kotlin.Unit.INSTANCE;
            // Reached by step 10 from LoginResultHandler and by any other caseId without a case.
            // It works like step 4 but posts step 9, the loginKadastr flow's home-screen step.
            default:
                LoginPresenter presenter11 = this.presenter;
                OrganizationDataHelper organizationDataHelper2 = (OrganizationDataHelper) presenter11.orgDataHelper;
                if (organizationDataHelper2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orgDataApi");
                    throw null;
                }
                organizationDataHelper2.getAndSaveorgData((NoOpBooleanCallback) presenter11.onErrorCallback);

                LoginStepCallback callback2 = new LoginStepCallback(presenter11, 9);
                AppUtils.runOnMainThread(presenter11, callback2);
                return kotlin.Unit.INSTANCE;
        }
        // Reached only when a step finds no activity on its second lookup.
        return kotlin.Unit.INSTANCE;
    }
}
