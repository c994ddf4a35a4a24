/*
 * Carries out one deferred UI or network step per instance. invoke switches on caseId, casts
 * receiver and argument to the types that branch expects, and acts on them. The branches finish
 * loaders and list refreshes, install a restored-backup list, retry sign-in, open a URL, toggle
 * map layers, pick a file, show registration dialogs and lists, and show a billing dialog. Cases 5
 * and 10 run the same login check: they send the stored click count, then post a follow-up chosen
 * from the response through AppUtils.runOnMainThread. Case 9 posts two map callbacks 2000 ms
 * apart, and case 14 builds an error text before posting its dialog.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backup.ItemsAdapter
import app.backup.RestoreBackupHandler
import app.alleno.ActionRunnable
import app.fields.map.ClearAndRunAction
import app.fields.map.LocationUpdateListener
import app.fields.map.MapCallback
import app.fields.map.MeasureActionFunction
import app.fields.map.MeasureMapController
import app.geozone.ProfileNavigateAction
import app.geozone.ProfileResetAction
import app.map.AppUtils
import app.map.ShareFileUtils
import app.offline.ChildrenHolder
import app.offline.LayerHolder
import app.order.FileErrorHandler
import app.purchase.LocaleBackgroundFragment
import app.registration.RegistrationHolder
import com.google.api.services.drive.model.File
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity
import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.screens.orderservice.OrderActivity
import farm.soft.cadastre.screens.registration.RegistrationActivity
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.api.checkResponseKadastrUaForErrors
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.Error
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager
import torvavio.map.MapController
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import prefs.BillingState
import java.io.FileNotFoundException

// Runs one of several deferred actions; caseId selects the action, receiver and argument are its inputs.
class ActionRunner(caseId: Int, receiver: Any, arg: Any) :
    Lambda<Unit>(0), Function0<Unit> {
    /**
     * Fixed at construction and read only by invoke: 0 through 14 select a numbered branch, and
     * any other value falls to the billing-dialog default branch.
     */
    @JvmField val caseId = caseId
    /**
     * Untyped on purpose of the dispatch: each branch casts receiver to its own type, so a value
     * of the wrong type throws ClassCastException only when invoke runs.
     */
    @JvmField val receiver = receiver
    /**
     * Cast per branch like receiver; some branches use it as the thing to act on (a list, a URL
     * holder, a callback), others as the follow-up action to post.
     */
    @JvmField val argument = arg

    /**
     * Shortcut for case 1 that swaps the parameter order: the layout becomes receiver and the
     * adapter becomes argument, matching the casts in branch 1.
     */
    constructor(adapter: DrrpAdapter, layout: SwipeRefreshLayout) : this(
        1,
        layout,
        adapter
    )

    /**
     * Returns Unit; every branch works only through side effects on the cast objects, and
     * unmatched casts surface as exceptions to the caller.
     */
    override fun invoke() {
        when (caseId) {
            // Makes the DrrpViewHolder card clickable again and closes the loading dialog through
            // the adapter's activity, so both the row and the screen leave their busy state
            // together.
            0 -> {
                (receiver as DrrpViewHolder).binding.cardLayout.isClickable = true
                ShareFileUtils.dismissLoadingDialog(
                    (argument as DrrpAdapter).activity.supportFragmentManager
                )
            }
            // Redraws every row of the DrrpAdapter first, then stops the swipe spinner, so the
            // spinner disappears only after the list has been told to show new data.
            1 -> {
                (argument as DrrpAdapter).notifyDataSetChanged()
                (receiver as SwipeRefreshLayout).isRefreshing = false
            }
            // argument must be a List of Drive File objects; they feed a fresh ItemsAdapter whose
            // item handler is RestoreBackupHandler kind 0.
            2 -> {
                val activity = receiver as BackupActivity
                val adapter2 = ItemsAdapter(
                    argument as List<File>,
                    RestoreBackupHandler(activity, 0)
                )
                // Replacing the adapter shows the new file list, and the progress bar is hidden
                // only after that.
                activity.recyclerView.setAdapter(adapter2)
                activity.binding.progressBar.setVisibility(View.GONE)
            }
            3 -> {
                val activity = receiver as BackupActivity
                // First failure retries once; a second failure reports the error.
                if (!activity.isBusy) {
                    // The flag is set before signIn runs, so if that retry fails and this runner
                    // is invoked again, the else branch reports the failure instead of looping.
                    activity.isBusy = true
                    activity.signIn()
                } else {
                    // The message is a string resource followed by the exception's localized text;
                    // argument must be the Exception here.
                    val msg =
                        farm.soft.cadastre.outline.Outline.concat(
                            activity.getString(2131886120),
                            (argument as Exception).localizedMessage
                        )
                    // Duration 0 is Toast.LENGTH_SHORT; the toast uses the application context,
                    // not the activity.
                    Toast.makeText(
                        AppUtils.getApplication(),
                        msg,
                        0
                    ).show()
                    // The loading dialog is closed before settings open, so it does not stay over
                    // the next screen.
                    ShareFileUtils.dismissLoadingDialog(activity.getSupportFragmentManager())
                    activity.openSettings()
                }
            }
            // Unwraps the Ref.ObjectRef held in argument and passes its current element to the
            // view model's showCadastrV2 function.
            4 -> (receiver as SearchViewModel).showCadastrV2
                .invoke((argument as Ref.ObjectRef<*>).element)
            // Login check for the profile screen; argument must be the ProfileNavigateAction that
            // every follow-up wraps.
            5 -> {
                val profileActivity = receiver as ProfileActivity
                try {
                    val billingState = BillingState.getInstance()
                    val receiverObj = UserManager.currentUser
                    val accessToken =
                        receiverObj?.authData?.access_token
                    val authHeader = "Bearer $accessToken"
                    // The stored click count under "pre_kadastr_ua_click_count" is sent to the
                    // server along with the bearer header built from the current user's token.
                    val clickCount =
                        billingState.getInt(
                        "pre_kadastr_ua_click_count"
                    )
                    val interfaceObj = ApiCore.kadastrUaService
                    // The request is executed in place, and its body (null-safe) is checked by
                    // checkResponseKadastrUaForErrors against the activity.
                    val checkLogin =
                        interfaceObj.sendClickCountAndCheckLogin(authHeader, clickCount).execute()
                    val status = checkResponseKadastrUaForErrors(
                        profileActivity, checkLogin?.body()
                    )

                    // On success the click counter is reset and ActionRunnable kind 7 is posted to
                    // the main thread with the navigate action.
                    if (status.isStatusOk) {
                        billingState.resetClickCount()
                        AppUtils.runOnMainThread(
                            profileActivity,
                            ActionRunnable(argument as ProfileNavigateAction, 7)
                        )
                    } else if (status.errorCode == 1000) {
                        AppUtils.runOnMainThread(
                            profileActivity, ProfileResetAction(
                                BillingState.getPreferences(), argument as ProfileNavigateAction, 0
                            )
                        )
                    } else if (status.errorCode == 500) {
                        AppUtils.runOnMainThread(
                            profileActivity, ProfileResetAction(
                                BillingState.getPreferences(), argument as ProfileNavigateAction, 1
                            )
                        )
                    } else if (status.errorCode == 1002) {
                        AppUtils.runOnMainThread(
                            profileActivity, ProfileResetAction(
                                BillingState.getPreferences(), argument as ProfileNavigateAction, 2
                            )
                        )
                    }
                } catch (exception: Exception) {
                    // Any exception from the token lookup, request or check posts
                    // ProfileNavigateAction kind 1 instead of the navigate action from argument.
                    AppUtils.runOnMainThread(
                        profileActivity,
                        ProfileNavigateAction(profileActivity, 1)
                    )
                }
            }
            // Turns off the map's loading indicator before running the callback in argument, so
            // the callback sees the map idle.
            6 -> {
                (
                        receiver as MapController)
                    .showLoading(
                            false
                        )
                (argument as Function0<*>).invoke()
            }
            7 -> {
                // receiver is the URI string; startActivity throws if no app handles VIEW for it,
                // and then the "done" toast is not shown.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(receiver as String)
                val activity = argument as FieldMeasureActivity
                activity.startActivity(intent)
                Toast.makeText(
                    activity.getApplicationContext(),
                    "done",
                    0
                ).show()
            }
            8 -> {
                // prefToggle is applied to the holder's children; the !! throws
                // NullPointerException if children is null.
                val prefToggle = (receiver as LayerHolder).prefToggle
                val children = (argument as ChildrenHolder).children
                prefToggle.invoke(children!!)
            }
            9 -> {
                val mapController = argument as MeasureMapController
                // Posts MapCallback kind 0, blocks the invoking thread for 2000 ms, then posts
                // kind 1 on the same controller, so the two callbacks run about two seconds apart.
                AppUtils.runOnMainThread(
                    receiver as LocationUpdateListener, MapCallback(mapController, 0)
                )
                Thread.sleep(2000L)
                AppUtils.runOnMainThread(
                    receiver, MapCallback(mapController, 1)
                )
            }
            // Same login check as case 5, for the measure map view model. Success posts
            // ActionRunnable kind 8; codes 1000, 500 and 1002 post ClearAndRunAction kinds 0, 1
            // and 2; other codes post nothing.
            10 -> {
                val viewModel = receiver as app.fields.map.TorvaVioViewModel
                try {
                    val billingState = BillingState.getInstance()
                    val user =
                        UserManager.currentUser
                    val accessToken =
                        user?.authData?.access_token
                    val authHeader = "Bearer $accessToken"
                    val clickCount =
                        billingState.getInt(
                        "pre_kadastr_ua_click_count"
                    )
                    val interfaceObj = ApiCore.kadastrUaService
                    val checkLogin =
                        interfaceObj.sendClickCountAndCheckLogin(authHeader, clickCount).execute()
                    val status =
                        checkResponseKadastrUaForErrors(
                            viewModel, checkLogin?.body()
                        )
                    if (status.isStatusOk) {
                        billingState.resetClickCount()
                        AppUtils.runOnMainThread(
                            viewModel, ActionRunnable(argument as MeasureActionFunction, 8)
                        )
                    } else if (status.errorCode == 1000) {
                        AppUtils.runOnMainThread(
                            viewModel, ClearAndRunAction(
                                BillingState.getPreferences(), argument as MeasureActionFunction, 0
                            )
                        )
                    } else if (status.errorCode == 500) {
                        AppUtils.runOnMainThread(
                            viewModel, ClearAndRunAction(
                                BillingState.getPreferences(), argument as MeasureActionFunction, 1
                            )
                        )
                    } else if (status.errorCode == 1002) {
                        AppUtils.runOnMainThread(
                            viewModel, ClearAndRunAction(
                                BillingState.getPreferences(), argument as MeasureActionFunction, 2
                            )
                        )
                    }
                } catch (ignored: Exception) {
                    // On any exception the view model gets MeasureActionFunction kind 4 instead of
                    // the action from argument.
                    AppUtils.runOnMainThread(
                        viewModel, MeasureActionFunction(
                            viewModel, 4
                        )
                    )
                }
            }
            11 -> {
                try {
                    (receiver as OrderActivity).pickFileActivityResult.launch(
                        "*/*"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is FileNotFoundException) {
                        AppUtils.runOnMainThread(
                            argument,
                            FileErrorHandler.getInstance()
                        )
                    }
                }
            }
            12 -> {
                // Closes the loading dialog first, then shows an alert with a string resource
                // through the RegistrationHolder in argument.
                val activity = receiver as RegistrationActivity
                ShareFileUtils.dismissLoadingDialog(activity.supportFragmentManager)
                val message = activity.getString(2131886711)
                AppUtils.showAlertDialog(argument as RegistrationHolder, activity, message)
            }
            // argument must be an ArrayList; it is handed as is to the activity's showList.
            13 -> (receiver as RegistrationActivity).showList(
                (argument as ArrayList<*>)
            )
            14 -> {
                // The text starts with a resource string, and each error message is added after "
                // \n". Example: errors "A" and "B" give header, then " \nA", then " \nB". A null
                // response or error list leaves only the header.
                val errorsBuilder = StringBuilder(
                    AppUtils.getApplication()
                        .getString(2131886667)
                )
                val response = (receiver as Ref.ObjectRef<*>).element as BaseResp<*>?
                if (response != null) {
                    val list: Iterable<*>? = response.errors
                    if (list != null) {
                        for (error in list) {
                            val `str`: String? = (error as Error).message
                            errorsBuilder.append(" \n").append(`str`)
                        }
                    }
                }
                val registrationHolder = argument as RegistrationHolder
                val errorsMessage = errorsBuilder.toString()
                // On the main thread this closes the loading dialog and shows the built error text,
                // using the holder's activity.
                AppUtils.runOnMainThread(registrationHolder) {
                    val activity = registrationHolder.activity
                    ShareFileUtils.dismissLoadingDialog(activity.supportFragmentManager)
                    AppUtils.showAlertDialog(registrationHolder, activity, errorsMessage)
                }
            }
            else -> {
                // Reached for every caseId outside 0 to 14: shows the fragment under tag
                // "InAppBillingDialog" with the FragmentManager in argument.
                val reff = receiver as LocaleBackgroundFragment
                reff.show(
                    argument as FragmentManager, "InAppBillingDialog"
                )
            }
        }
    }
}
