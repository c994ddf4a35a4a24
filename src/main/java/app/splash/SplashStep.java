/*
 * Runs the splash start-up as a numbered state machine: each instance does the work for its step
 * number and, where the flow goes on, builds the next SplashStep or SplashResultStep with the same
 * activity. From step 26 down to step 22, one-shot Firebase reads of kadastrInfo2, v1clientdata1,
 * v1clientdata2, v1clientdata3 and kadastrInfoHead are registered in turn, each listener holding
 * the next step. Step 21 then picks a check path: steps 6 and 12 call the kadastr.ua API, while
 * step 20 leads to the cadastre check in SplashResultStep. Results end in onAccessGranted,
 * onAccessDenied or continueWithoutKadastr. The default branch records whether a known ad blocker
 * is installed and then runs step 28.
 */
package app.splash;

import app.map.AppUtils;
import app.map.ShareFileUtils;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import dependencies.Logger;

import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCoreKt;
import farm.soft.cadastre.softfarmsupport.helpers.api.ResponseCheckStatus;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespClickCount;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import app.news.TaggedHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

// One step of the splash start-up sequence; the step number selects the action.
public final class SplashStep extends Lambda implements Function0 {

    /**
     * Selects the branch: 0 through 28 have cases, and any other number takes the default
     * ad-blocker scan.
     */
    public final int step;
    public final SplashActivity activity;

    public SplashStep(SplashActivity activity, int step) {
        // Zero declared arguments, matching Function0.
        super(0);
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        OrganizationData user;
        AuthData authData;
        Unit unit = Unit.INSTANCE;

        switch (step) {
            case 28:
                SplashActivity.onAccessDenied(this.activity);
                break;
            // Step 27 is the toast queued when the Firebase branch of SplashResultStep gets false.
            case 27:
                Toast.makeText(this.activity, this.activity.getString(2131886489), Toast.LENGTH_SHORT).show();
                break;
            case 26:
                // Registers a one-shot read of kadastrInfo2 with step 25 and tag 29; steps 25 to
                // 23 repeat this pattern for the v1clientdata nodes, each with the next lower step
                // and its own tag.
                SplashStep splashStep25 = new SplashStep(this.activity, 25);
                DatabaseReference datRefChecked5 = FirebaseDatabase.getInstance().getReference();
                DatabaseReference kadastrInfo2 = datRefChecked5.child("kadastrInfo2");
                kadastrInfo2.addListenerForSingleValueEvent(new TaggedHolder(splashStep25, 29));
                break;
            case 25:
                SplashStep splashStep2 = new SplashStep(this.activity, 24);
                DatabaseReference datRefChecked = FirebaseDatabase.getInstance().getReference();
                DatabaseReference v1clientdata1 = datRefChecked.child("v1clientdata1");
                v1clientdata1.addListenerForSingleValueEvent(new TaggedHolder(splashStep2, 25));
                break;
            case 24:
                SplashStep splashStep22 = new SplashStep(this.activity, 23);
                DatabaseReference datRefChecked2 = FirebaseDatabase.getInstance().getReference();
                DatabaseReference v1clientdata2 = datRefChecked2.child("v1clientdata2");
                v1clientdata2.addListenerForSingleValueEvent(new TaggedHolder(splashStep22, 26));
                break;
            case 23:
                SplashStep splashStep23 = new SplashStep(this.activity, 22);
                DatabaseReference datRefChecked3 = FirebaseDatabase.getInstance().getReference();
                DatabaseReference v1clientdata3 = datRefChecked3.child("v1clientdata3");
                v1clientdata3.addListenerForSingleValueEvent(new TaggedHolder(splashStep23, 27));
                break;
            case 22:
                SplashStep splashStep24 = new SplashStep(this.activity, 21);
                DatabaseReference datRefChecked4 = FirebaseDatabase.getInstance().getReference();
                DatabaseReference kadastrInfoHead = datRefChecked4.child("kadastrInfoHead");
                // The last read in the chain uses CallbackAdapter with argument 0 instead of
                // TaggedHolder, and it holds step 21.
                kadastrInfoHead.addListenerForSingleValueEvent(new CallbackAdapter(splashStep24, 0));
                break;
            case 21:
                // When the cadastre check is disabled, everything after this is skipped through
                // continueWithoutKadastr.
                if (this.activity.kadastrCheckEnabled) {
                    UserManager manager = UserManager.INSTANCE;
                    if (manager.getCurrentUser() != null) {
                        OrganizationData user2 = manager.getCurrentUser();
                        Long userId = user2 != null ? user2.getId() : null;
                        // A negative id marks a kadastr.ua user
                        if (userId < 0L) {
                            // Stored clicks choose result step 1, which leads to step 12 and sends
                            // the count, over result step 0, which leads to step 6 and fetches the
                            // user; both paths check the connection first.
                            if (this.activity.prefs.getInt("pre_kadastr_ua_click_count") > 0) {
                                ApiCore.INSTANCE.isInternetAvailableF(new SplashResultStep(this.activity, 1));
                                break;
                            }
                            ApiCore.INSTANCE.isInternetAvailableF(new SplashResultStep(this.activity, 0));
                            break;
                        }
                    }
                    // No current user, or a non-negative id, falls through to the cadastre path:
                    // step 20, on a background thread, checks the connection and delivers the
                    // result to step 3.
                    Log.d("LGG", "checkUserSoftfarm");
                    AppUtils.runOnBackgroundThread(this.activity, new SplashStep(this.activity, 20));
                    break;
                } else {
                    this.activity.continueWithoutKadastr();
                    break;
                }
            case 20:
                ApiCore.INSTANCE.isInternetAvailableF(new SplashResultStep(this.activity, 3));
                break;
            // Steps 13 to 19 are the outcomes queued by SplashResultStep: 13 grants access; 14, 15
            // and 17 deny it; 16 and 18 continue without the cadastre check; 19 shows the
            // no-connection toast.
            case 19:
                Toast.makeText(this.activity, this.activity.getString(2131886489), Toast.LENGTH_SHORT).show();
                break;
            case 18:
                this.activity.continueWithoutKadastr();
                break;
            case 17:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 16:
                this.activity.continueWithoutKadastr();
                break;
            case 15:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 14:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 13:
                SplashActivity.onAccessGranted(this.activity);
                break;
            case 12:
                try {
                    // Queued on a background thread from SplashResultStep step 1, because
                    // execute() below blocks.
                    user = UserManager.INSTANCE.getCurrentUser();
                    String accessToken = null;
                    if (user != null && (authData = user.getAuthData()) != null) {
                        accessToken = authData.getAccess_token();
                    }
                    String str = "Bearer " + accessToken;
                    // The stored click count is sent with the bearer token. A successful send
                    // resets the counter here, and codes 1000, 500 and 1002 reset it in steps 8 to
                    // 10; an exception goes to step 11, which leaves the count in place for the
                    // next start-up.
                    int clickCount = this.activity.prefs.getInt("pre_kadastr_ua_click_count");
                    ApiCore kadastrApi = ApiCore.INSTANCE;
                    Response<KadastrUaRespClickCount> response = kadastrApi.getKadastrUaService().sendClickCountAndCheckLogin(str, clickCount).execute();
                    ResponseCheckStatus checkStatus = ApiCoreKt.checkResponseKadastrUaForErrors(this.activity, response != null ? response.body() : null);
                    if (checkStatus.isStatusOk()) {
                        this.activity.prefs.resetClickCount();
                        AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 7));
                    } else {
                        // Code 1000 maps to step 8, 500 to step 9 and 1002 to step 10; any other
                        // error code posts no step.
                        int code = checkStatus.getErrorCode();
                        if (code == 1000) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 8));
                        } else if (code == 500) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 9));
                        } else if (code == 1002) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 10));
                        }
                    }
                } catch (Exception e) {
                    AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 11));
                }
                break;
            // Steps 7 to 11 are the outcomes of step 12: 7 grants access, 8, 9 and 11 deny it, and
            // 10 continues without the cadastre check.
            case 11:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 10:
                this.activity.prefs.resetClickCount();
                this.activity.continueWithoutKadastr();
                break;
            case 9:
                this.activity.prefs.resetClickCount();
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 8:
                this.activity.prefs.resetClickCount();
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 7:
                SplashActivity.onAccessGranted(this.activity);
                break;
            case 6:
                try {
                    // Queued on a background thread from SplashResultStep step 0; asks kadastr.ua
                    // for the user behind the stored access token.
                    user = UserManager.INSTANCE.getCurrentUser();
                    String accessToken2 = null;
                    if (user != null && (authData = user.getAuthData()) != null) {
                        accessToken2 = authData.getAccess_token();
                    }
                    String str2 = "Bearer " + accessToken2;
                    ApiCore kadastrApi2 = ApiCore.INSTANCE;
                    Response<KadastrUaResp> response2 = kadastrApi2.getKadastrUaService().getUserByToken(str2).execute();
                    ResponseCheckStatus checkStatus2 = ApiCoreKt.checkResponseKadastrUaForErrors(this.activity, response2 != null ? response2.body() : null);
                    if (checkStatus2.isStatusOk()) {
                        AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 1));
                    } else {
                        // Code 1000 maps to step 2 and 500 to step 3, both of which deny access;
                        // 1002 maps to step 4, which continues without the cadastre check; any
                        // other error code posts no step.
                        int code2 = checkStatus2.getErrorCode();
                        if (code2 == 1000) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 2));
                        } else if (code2 == 500) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 3));
                        } else if (code2 == 1002) {
                            AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 4));
                        }
                    }
                } catch (Exception e) {
                    AppUtils.runOnMainThread(this.activity, new SplashStep(this.activity, 5));
                }
                break;
            // Steps 1 to 5 are the outcomes of step 6; none of them touch the click counter, since
            // this path sends no count.
            case 5:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 4:
                this.activity.continueWithoutKadastr();
                break;
            case 3:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 2:
                SplashActivity.onAccessDenied(this.activity);
                break;
            case 1:
                SplashActivity.onAccessGranted(this.activity);
                break;
            case 0:
                // Step 0 shows a different string resource from the one used by steps 19 and 27.
                Toast.makeText(this.activity, this.activity.getString(2131886484), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Step 28 is built first and invoked synchronously at the end, so onAccessDenied
                // follows the scan on the same thread.
                SplashStep nextStep = new SplashStep(this.activity, 28);
                SplashActivity splashActivity5 = this.activity;
                PackageManager pm = splashActivity5.getPackageManager();
                // Collects the package name of each installed application into a list.
                List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList packageNames = new ArrayList();
                for (Object item : packages) {
                    ApplicationInfo info = (ApplicationInfo) item;
                    packageNames.add(info.packageName);
                }
                List installedPackages = packageNames;
                ArrayList adBlockPackages = splashActivity5.adBlockPackages;
                Set blocks;
                // Converts the ad-blocker list to a set for lookups: an empty list gives EmptySet,
                // one entry gives a singleton, and more give a LinkedHashSet presized with
                // mapCapacity.
                if (adBlockPackages instanceof Set) {
                    blocks = (Set) adBlockPackages;
                } else {
                    blocks = EmptySet.INSTANCE;
                    int size = adBlockPackages.size();
                    if (size != 0) {
                        if (size != 1) {
                            LinkedHashSet linkedSet = new LinkedHashSet(MapsKt.mapCapacity(adBlockPackages.size()));
                            blocks = linkedSet;
                            CollectionsKt.toCollection(adBlockPackages, linkedSet);
                        } else {
                            blocks = Collections.singleton(adBlockPackages.get(0));
                        }
                    }
                }
                // True when any installed package is a known ad blocker
                boolean inList = false;
                // Stops at the first installed package found in the set; an empty package list
                // leaves the flag false.
                if (!installedPackages.isEmpty()) {
                    Iterator iterator2 = installedPackages.iterator();
                    while (iterator2.hasNext()) {
                        Object packageName = iterator2.next();
                        if (blocks.contains(packageName)) {
                            inList = true;
                            break;
                        }
                    }
                }
                boolean isAdBlockInstalled = inList;
                Logger.log("in list " + isAdBlockInstalled);
                // The flag is stored in the "preferences" file under isAdBlockInstalled; apply()
                // writes it to disk asynchronously.
                SharedPreferences preferences = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isAdBlockInstalled", isAdBlockInstalled);
                editor.apply();
                nextStep.invoke();
                break;
        }
        return unit;
    }
}
