/*
 * Turns one boolean result into the next move of the splash start-up, with the step number fixed
 * at construction choosing which decision is made. Each outcome shows a toast, refreshes the
 * token, queries the cadastre server, registers a Firebase read, or hands off to a SplashStep.
 * Work that blocks is queued with AppUtils.runOnBackgroundThread, and the outcomes of the server
 * check are posted back with AppUtils.runOnMainThread. Step 3 chains into step 2 through
 * AuthHelper.refreshToken, so the boolean that refreshToken reports decides whether the access
 * check runs.
 */
package app.splash;

import app.map.AppUtils;

import app.news.TaggedHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCoreKt;
import farm.soft.cadastre.softfarmsupport.helpers.api.ResponseCheckStatus;
import farm.soft.cadastre.softfarmsupport.helpers.api.RetrofitApiInterface;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.Objects;

import retrofit2.Response;

// Splash start-up step that receives a boolean result, e.g. whether the internet is available.
public final class SplashResultStep extends Lambda implements Function1 {

    /**
     * Selects the branch of invoke: 0, 1, 2 and 3 have their own cases, and every other value
     * takes the default Firebase branch.
     */
    public final int step;
    public final SplashActivity activity;

    public SplashResultStep(SplashActivity activity, int step) {
        // One declared argument, matching Function1.
        super(1);
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        AuthData authData;
        Unit unit = Unit.INSTANCE;

        switch (step) {
            case 3:
                if ((Boolean) p1) {
                    // The view model's target is cast to AuthHelper, so splashViewModel must wrap
                    // an AuthHelper or the cast throws ClassCastException.
                    CallbackAdapter callbackAdapter = this.activity.splashViewModel;
                    Function1 resultAction = new SplashResultStep(this.activity, 2);
                    AuthHelper authHelper = (AuthHelper) callbackAdapter.target;
                    // refreshToken receives a step-2 instance as its callback, and the boolean it
                    // passes decides case 2 below.
                    authHelper.refreshToken(resultAction);
                    break;
                } else {
                    // A false result queues step 19, the toast, on the main thread.
                    AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 19));
                    break;
                }
            case 2:
                if ((Boolean) p1) {
                    try {
                        OrganizationData user = UserManager.INSTANCE.getCurrentUser();
                        // A missing user, AuthData or token leaves access_token null;
                        // requireNonNull then throws, and the catch turns that into step 17
                        // (access denied).
                        String access_token = null;
                        if (user != null && (authData = user.getAuthData()) != null) {
                            access_token = authData.getAccess_token();
                        }
                        RetrofitApiInterface service = ApiCore.INSTANCE.getService();
                        Objects.requireNonNull(access_token);
                        // execute() is synchronous, so this branch blocks the calling thread until
                        // the server replies.
                        Response<BaseResp> response = service.checkAccessToKadastr(access_token).execute();
                        Log.d("LGG", "Response: " + response);
                        // A null response passes a null body to the checker.
                        ResponseCheckStatus checkStatus = ApiCoreKt.checkResponseForErrorSoftFarmCheck(this.activity, response != null ? response.body() : null);
                        if (checkStatus.isStatusOk()) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 13));
                        } else {
                            // Code 1000 maps to step 14 and 500 to step 15, both of which deny
                            // access; 1002 maps to step 16, which continues without the cadastre
                            // check; any other error code posts no step.
                            int code = checkStatus.getErrorCode();
                            if (code == 1000) {
                                AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 14));
                            } else if (code == 500) {
                                AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 15));
                            } else if (code == 1002) {
                                AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 16));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including the null-token case above, ends in step 17.
                        AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 17));
                    }
                } else {
                    // A false result leads to step 18, which continues without the cadastre check.
                    AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 18));
                }
                break;
            case 1:
                if ((Boolean) p1) {
                    // Step 12 sends the stored click count over the network, so it is queued on a
                    // background thread.
                    AppUtils.runOnBackgroundThread(this.activity, new SplashStep(this.activity, 12));
                } else {
                    // Here the toast is shown directly rather than posted, unlike the false branch
                    // of step 3.
                    Toast.makeText(this.activity, this.activity.getString(2131886489), Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                if ((Boolean) p1) {
                    // Step 6 fetches the kadastr.ua user by token; SplashStep step 21 chooses this
                    // path when no clicks are stored.
                    AppUtils.runOnBackgroundThread(this.activity, new SplashStep(this.activity, 6));
                } else {
                    Toast.makeText(this.activity, this.activity.getString(2131886489), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if ((Boolean) p1) {
                    // A true result registers a one-shot read of the kadastrInfo node whose
                    // listener holds step 26 and tag 28; step 26 then begins the chain of node
                    // reads in SplashStep.
                    SplashStep splashStep2 = new SplashStep(this.activity, 26);
                    DatabaseReference datRefChecked = FirebaseDatabase.getInstance().getReference();
                    DatabaseReference kadastrInfo = datRefChecked.child("kadastrInfo");
                    kadastrInfo.addListenerForSingleValueEvent(new TaggedHolder(splashStep2, 28));
                    break;
                } else {
                    // A false result queues step 27, the toast, on the main thread.
                    AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 27));
                    break;
                }
        }
        return unit;
    }
}
