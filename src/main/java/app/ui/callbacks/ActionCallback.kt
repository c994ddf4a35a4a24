/*
 * Acts as a one-argument callback whose behaviour is picked by caseId. The constructor's argument
 * holds the context object, and p1 is the value the caller delivers. The cases handle a finished
 * purchase, compare incoming news with stored news, decide how Drrp data loads, queue a cadastral
 * number over HTTP, return results from screens, forward locations and submit registration. A
 * mismatched argument or p1 type throws ClassCastException when the callback is invoked.
 * ViewClickListener case 4 creates case 6, and DialogClickListener creates case 0.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Build
import android.text.Html
import app.common.AppState
import app.alleno.ActionRunnable
import app.alleno.FieldsDownloadAction
import app.fields.map.LocationUpdateListener
import app.log.Logger
import app.map.AppUtils
import app.map.UiUtils
import app.purchase.PurchaseManager
import app.registration.RegistrationHolder
import app.registration.RegistrationRunnable
import app.ui.ActionRunner
import app.ui.DrrpFragment
import app.ui.LoadDrrpAction
import app.ui.fragments.FavoritesFragment
import app.ui.fragments.KadastrHistoryFragment
import app.ui.fragments.SavedFieldsFragment
import com.google.android.gms.maps.model.LatLng
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.drrp.DrrpActivity
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity
import farm.soft.cadastre.screens.registration.RegistrationActivity
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity
import okhttp3.Request

// Single-argument callback; caseId selects which action runs on invoke.
class ActionCallback(private val argument: Any, private val caseId: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // After a purchase, posts ActionRunnable case 1 for the selection dialog onto the main
            // thread.
            0 -> {
                (p1 as PurchaseManager)
                AppUtils.runOnMainThread(
                    p1,
                    ActionRunnable(argument as SelectionDialogFragment, 1)
                )
            }
            1 -> {
                (p1 as List<ArticleEntity>)
                val db = DataBaseKeeper.getUserDatabase()
                // The stored news must be read before insertNews below runs, or every incoming
                // article would already match by link.
                val inBase = db.userDao().getNews()
                var result = ""
                var isNews = false
                // An article counts as new when no stored article has the same link. The result
                // keeps the content of the last new article. For example, with incoming [A stored,
                // B new, C new], the result is C's content, and a null content falls back to a
                // string resource.
                p1.forEach {
                    val flag = inBase.find { i -> i.link == it.link }
                    if (flag == null) {
                        isNews = true
                        result = it.content ?: UiUtils.app.getString(2131886568)
                    }
                }
                // Inserts the whole incoming list, including articles that were already stored.
                db.userDao().insertNews(p1)
                // Nothing is shown when no article is new, which includes an empty incoming list.
                if (isNews) {
                    // API 24 and above use the overload that takes mode flags; older versions only
                    // have the single-argument form.
                    val spannedTxt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(result)
                    }
                    AppUtils.runOnMainThread(
                        (argument as AppState),
                        ActionRunnable(argument, spannedTxt)
                    )
                }
            }
            2 -> {
                p1 as Boolean
                (argument as DrrpFragment).apply {
                    // True shows a loading dialog and runs LoadDrrpAction case 3 in the
                    // background; false runs case 4 on the main thread.
                    if (p1) {
                        try {
                            AppUtils.showLoadingDialog((activity as DrrpActivity))
                        } catch (e: Exception) {
                            farm.soft.cadastre.outline.Outline.logError("exception showLoader  \n", e)
                        }
                        AppUtils.runOnBackgroundThread(
                            this,
                            LoadDrrpAction(this, 3)
                        )
                    } else {
                        AppUtils.runOnMainThread(this, LoadDrrpAction(this, 4))
                    }
                }
            }
            3 -> {
                p1 as Boolean
                val number = (argument as String)
                try {
                    // When p1 is false no request is made. The client id and the number go in as
                    // query parameters.
                    if (p1) {
                        val client = HttpClientProvider.getUnsafeOkHttpClient(false, 90)
                        val request = Request.Builder()
                            .url(
                                "https://service.example/api/open/cadastral/add-to-cadastral-polygon-queue?clientId=${FieldsApp.clientId}&cadastralNumber=${number}"
                            )
                            .build()
                        // execute() blocks until the response arrives, and use closes the response
                        // after the status code is logged.
                        client.newCall(request).execute().use { response ->
                            Logger.log("doSaveEmptyNumber: $number code: ${response.code}")
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure, including network errors, is only logged, and the callback
                    // returns normally.
                    Logger.log("Error_doSaveEmptyNumber:${ex.message}")
                }
            }

            4 -> {
                p1 as LatLng
                val latLng = Intent()
                // LatLng is Parcelable, so it travels in the result intent under this key.
                latLng.putExtra("GeozoneLocation", p1)
                (argument as ProfileActivity).apply {
                    setResult(Activity.RESULT_OK, latLng)
                    finish()
                }

            }
            5 -> {
                p1 as Location
                (argument as LocationUpdateListener).onLocationChanged(p1)
            }
            6 -> {
                (p1 as Boolean)
                val form = (argument as RegistrationActivity)
                // False means no connectivity was reported. The user sees an alert, the checkbox
                // tint is applied, and submission stops.
                if (!p1) {
                    val message = form.getString(2131886489)
                    AppUtils.showAlertDialog(form, form, message)
                    RegistrationActivity.applyCheckBoxTint(
                        form,
                        form.binding.checkBox
                    )
                } else {
                    with(form.binding) {
                        // An unchecked checkbox posts RegistrationRunnable case 0 and applies the
                        // tint, but validation still runs afterwards.
                        if (!this.checkBox.isChecked) {
                            AppUtils.runOnMainThread(form, RegistrationRunnable(form, 0))
                            RegistrationActivity.applyCheckBoxTint(
                                form,
                                this.checkBox
                            )
                        }
                        // Copies the current input texts into the form so that validate sees what
                        // is on screen.
                        form.form.apply {
                            tertiary = this@with.tertiaryInput.text.toString()
                            secondary = this@with.secondaryInput.text.toString()
                            text = this@with.textInput.text.toString()
                            phone = this@with.primaryInput.text.toString()
                        }
                        form.form.validate(form.form).let {
                            // An empty validation result means the form passed; a non-empty result
                            // goes to ActionRunner case 13.
                            if (it.isEmpty()) {
                                UiUtils.showLoadingDialog(
                                    form.supportFragmentManager,
                                    form.getString(R.string.send_data)
                                )
                                // The phone is replaced by the picker's full number only after
                                // validation, so validation checks the raw primary input.
                                form.form.phone = this.countryPicker.fullNumber
                                AppUtils.runOnBackgroundThread(
                                    form.buffer, FieldsDownloadAction(
                                        form.buffer,
                                        9,
                                        form.form,
                                        RegistrationHolder(form)
                                    )
                                )
                            } else {
                                AppUtils.runOnMainThread(
                                    form,
                                    ActionRunner(13, form, it)
                                )
                            }
                        }

                    }

                }
            }

            // Cases 7 and 8 return the chosen id under the same key, set RESULT_OK and close the
            // host activity.
            7 -> {
                p1 as Long?
                (argument as FavoritesFragment).apply {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        requireActivity().intent.putExtra("KADASTR_DATA_ID", p1)
                    )
                    requireActivity().finish()
                }
            }
            8 -> {
                p1 as Long?
                (argument as KadastrHistoryFragment).apply {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        requireActivity().intent.putExtra("KADASTR_DATA_ID", p1)
                    )
                    requireActivity().finish()
                }
            }
            else -> {
                // Every caseId not listed above lands here and returns the id under a different
                // key.
                p1 as Long?
                (argument as SavedFieldsFragment).apply {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        requireActivity().intent.putExtra("FIELD_MEASURE_DATA_ID", p1)
                    )
                    requireActivity().finish()
                }
            }
        }
    }
}
