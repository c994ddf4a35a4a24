/*
 * Bundles plot lookup, PDF download and saving, map setup, field selection, sync retries and KML
 * import into one object. FieldsDownloadAction reaches these methods: it is a zero-argument
 * function that stores three untyped values with a kind number and casts them back when invoked.
 * Several methods block on network calls or sleeps. They pass their results on by building another
 * action and handing it to AppUtils.runOnMainThread: getPdfDrrp posts kind 1 to save the
 * downloaded bytes, and getKadastrCoordinates posts kind 4 to deliver the plot info. Whoever
 * builds an action must follow the argument order in invoke, which is not always the parameter
 * order of the target method.
 */
package app.alleno

import app.cadastre.map.KadastrViewHolder
import app.cadastre.map.KadastrListAdapter
import app.cadastre.map.ToastAction
import app.cadastre.map.KadastrMapController

import app.map.AppUtils

import app.lorlavan.DrrpStateHandler
import app.lorlavan.TorvaVioDialogListener
import dialogs.FieldSelectAction

import app.ui.DrrpResultHandler
import app.ui.PdfListAdapter
import app.ui.ShowToastAction
import app.ui.ActionRunner

import fieldmap.ActivityDialogListener

import importing.ImportScreen

import kml.KmlImportMessages

import dependencies.Logger

import shapes.FieldEntry
import shapes.FieldGeometry

import sync.SyncController

import syncmodels.SyncCallback
import syncmodels.SyncPayload

import okhttp3.Request

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.screens.kml.ImportKMLactivity
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrSoftFarmNumberParce
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import retrofit2.Response

internal object DrrpActions {

    fun askToOrderDrrp(
        activityContext: Context,
        originalGpsData: () -> Unit,
        helper: DrrpManager
    ) {
        // Any exception skips the dialog and instead runs originalGpsData and then
        // helper.loadDrrp, including the ClassCastException thrown when the context is not an
        // AppCompatActivity.
        try {
            val ctx = activityContext

            // A finishing activity gets no dialog, and in that case neither fallback step runs.
            if (!(ctx as AppCompatActivity).isFinishing) {
                val alertDialog = androidx.appcompat.app.AlertDialog.Builder(ctx)
                alertDialog.setMessage(ctx.getString(2131886230))
                // The positive button hands the activity and kind 2 to ActivityDialogListener; the
                // negative button only dismisses.
                alertDialog.setPositiveButton(2131886253, ActivityDialogListener(ctx, 2))
                alertDialog.setNegativeButton(2131886252, app.map.DismissDialogListener())
                alertDialog.show()
            }

        } catch (e: Exception) {

            originalGpsData()

            helper.loadDrrp(activityContext)

            Logger.log("drrp alert exeption: ${e}")
        }
    }

    fun saveDrrpToPhone(data: ByteArray, pdfListAdapter: PdfListAdapter, i: String){
        try {
            val fileName = i + ".pdf"
            // Colons become underscores in the stored file name only: i = "a:b" is written as
            // "a_b.pdf", while openPdfIfLoaded still receives "a:b".
            val FILE_NAME_DOT = fileName.replace(":", "_")

            //It finds your external storage directory
            val FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

            //Then it creates a file on external storage
            val FILE = File(FILE_PATH, FILE_NAME_DOT)

            //It writes byte array to the file
            FileOutputStream(FILE).use { os ->
                os.write(data)
            }

            // Runs only after the write finished; only IOException is caught here, so other
            // exception types propagate to the caller.
            pdfListAdapter.openPdfIfLoaded(i)

        }catch (e: IOException) {
            // The IOException message is shown as a short toast on the adapter's activity.
            Toast.makeText(pdfListAdapter.activity, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun getPdfDrrp(pdfUri: String, pdfListAdapter: PdfListAdapter,i: String) {
        try {
            Log.d("LGG", "getPdfDrrp request")
            val user = UserManager.getCurrentUser()
            var token: String? = null
            if (user != null && user.authData != null) {
                token = user.authData?.access_token
            }
            // With no user or no auth data, token stays null and the header becomes the literal
            // text "Bearer null".
            val bearerToken = "Bearer $token"
            val list = ArrayList<String>()
            list.add(pdfUri)
            val calll = ApiCore.kadastrUaService.getPdfDrrp(bearerToken, list)
            // execute() runs the request synchronously on the calling thread, which is why every
            // UI step below is handed to AppUtils.runOnMainThread.
            val responsee = calll.execute()
            if (responsee.isSuccessful) {
                var res: ByteArray? = null
                val inputStream = responsee.body()
                if (inputStream != null) {
                    res = inputStream.bytes()
                }
                if (res != null) {
                    // Kind 1 of FieldsDownloadAction calls saveDrrpToPhone with these bytes, the
                    // adapter and the name i; an unsuccessful response or an empty body skips this
                    // step.
                    AppUtils.runOnMainThread(pdfListAdapter, FieldsDownloadAction(pdfListAdapter, 1, res,i))
                }
            }
            // Toast kind 0 is posted whenever no exception was thrown, whether or not the response
            // was successful; toast kind 1 is posted on any exception.
            AppUtils.runOnMainThread(pdfListAdapter, ShowToastAction(pdfListAdapter, 0))
        } catch (e: Exception) {
            AppUtils.runOnMainThread(pdfListAdapter, ShowToastAction(pdfListAdapter, 1))
        }
    }



    fun setInitMapState(mapController: KadastrMapController, lastPosition: LatLng, cadastralCenter: LatLng) {
        mapController.map.isMyLocationEnabled = true
        // A latitude of exactly 0.0 counts as no known last position. For example, (0.0, 30.5)
        // zooms to cadastralCenter and (50.4, 30.5) zooms to lastPosition, both at level 15.
        if (lastPosition.latitude == 0.0) {
            mapController.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    cadastralCenter, 15f
                )
            )
        } else {
            mapController.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    lastPosition, 15f
                )
            )

        }


    }



    /**
     * Performs no lookup: it logs i and passes the given info straight to the handler;
     * getKadastrCoordinates reaches it through kind 4.
     */
    fun getDrrpMockInfo(i:String, drrpResultHandler: DrrpResultHandler, info: GlobalCadInfo){
        Logger.log("doSearchByCadastr $i")
        drrpResultHandler.invoke(info)
    }

    /**
     * Same pass-through as getDrrpMockInfo, but the result goes to a plain callback.
     */
    fun showCadastreSearchResult(i: String, onResult: (GlobalCadInfo) -> Unit, info: GlobalCadInfo) {
        Logger.log("doSearchByCadastr $i")
        onResult(info)
    }

    fun getKadastrCoordinates(i: String, drrpResultHandler: DrrpResultHandler, kadastrListAdapter: KadastrListAdapter) {
        var centeredKadastrInfo: GlobalCadInfo
        try {
            val client = HttpClientProvider.getUnsafeOkHttpClient(false, 90)
            // With no current user, the !! throws and the catch branch below builds the fallback
            // info.
            val userId = UserManager.getCurrentUser()?.id!!
            // guests (negative id) are sent to the open endpoint
            val token: String = if (userId < 0) {
                "null"
            } else {
                "" + UserManager.getCurrentUser()?.authData?.access_token
            }
            val request = Request.Builder()
            // A signed-in user whose access token is null also ends up with the text "null",
            // because "" + null concatenates to it, so that user also takes the open endpoint with
            // clientId.
            if (token == "null") {
                request.url("https://agro-portal.example/api/open/cadastral/find-center-by-cadastral-number?clientId=" + FieldsApp.clientId + "&cadastralNumber=" + i)
            } else {
                request.url("https://agro-portal.example/api/cadastral/land-plot/find-center-by-cadastral-number?access_token=" + token + "&cadastralNumber=" + i)
            }
            val call = client.newCall(request.build())
            // Blocking call on the calling thread.
            val response = call.execute()
            val responseBody = response.body?.string()
            val parce =
                Gson().fromJson(responseBody, KadastrSoftFarmNumberParce::class.java)
            centeredKadastrInfo = GlobalCadInfo()
            centeredKadastrInfo.cadastralNumber = i
            centeredKadastrInfo.type = "cad_show_mini"
            // Missing data or coordinates default to 0.0; a successful lookup always gets zoom 10
            // and type cad_show_mini.
            centeredKadastrInfo.latitude = parce.data?.lat ?: 0.0
            centeredKadastrInfo.longitude = parce.data?.lng ?: 0.0
            centeredKadastrInfo.zoom = 10f

        } catch (e: Exception) {
            // Any failure, such as a network error or unparseable JSON, shows the error toast and
            // yields a plot at (0.0, 0.0) with zoom 19 and no type set.
            AppUtils.runOnMainThread(kadastrListAdapter, ToastAction.errorToast)
            centeredKadastrInfo = GlobalCadInfo()
            centeredKadastrInfo.cadastralNumber = i
            centeredKadastrInfo.latitude = 0.0
            centeredKadastrInfo.longitude = 0.0
            centeredKadastrInfo.zoom = 19f
        }
        // Both outcomes go through kind 4, which hands centeredKadastrInfo to drrpResultHandler
        // via getDrrpMockInfo.
        AppUtils.runOnMainThread(kadastrListAdapter, FieldsDownloadAction(i, 4, drrpResultHandler, centeredKadastrInfo))
    }



    fun orderGet(kadastrListAdapter: KadastrListAdapter, i: String, drrpBinding:KadastrViewHolder) {
            var date: String = ""
            var link: String = ""
            // If several infos share the number, the last one wins; with no match, date and link
            // stay empty.
            kadastrListAdapter.drrpInfos.forEach {
                if(i == it.kadastrNumber){
                    date = it.status
                    link = it.downloadLink.toString()
                }
            }
            val activity = kadastrListAdapter.activity
            // Nothing happens when the adapter has no activity.
            if (activity != null) {
                val drrpBtn = drrpBinding.binding.btnKadDrrpInfo
                val buildDialogListener = kadastrListAdapter.callbacks

                val userId = UserManager.getCurrentUser()?.id!!
                // Guests with a negative id skip this check. Signed-in users without an email or
                // refresh token get the dialog, and the method returns before the connectivity
                // check.
                if (userId >= 0) {
                    val email = UserManager.getCurrentUser()?.email
                    val token = UserManager.getCurrentUser()?.authData?.refresh_token
                    if (email.isNullOrEmpty() || token.isNullOrEmpty()) {
                        val context = activity
                        val dialog = AlertDialog.Builder(context)

                        dialog.setMessage(activity.applicationContext.getString(2131886255))
                        dialog.setPositiveButton(
                            2131886253,
                            TorvaVioDialogListener(activity, 1)
                        )
                        dialog.setNegativeButton(
                            2131886252,
                            app.map.DismissDialogListener()
                        )

                        dialog.show()
                        return
                    }
                }

                // DrrpStateHandler receives the plot number, status, link, activity, button and
                // callbacks, and handles the outcome of this connectivity check.
                ApiCore.isInternetAvailableCheck("https://agro-portal.example", DrrpStateHandler(
                    i, date, activity, drrpBtn, buildDialogListener, link
                )
                )
                }

    }

    /**
     * Requires fieldMap and fieldsLayer to be present, since the label is force-unwrapped at the
     * end. Drawing and highlighting happen directly, while the selection step (FieldSelectAction
     * kind 0) is posted through AppUtils.runOnMainThread.
     */
    fun showSelectedField(activity: FieldMeasureActivity, geometry: FieldGeometry, field: FieldEntry) {
        activity.getMeasureState().fieldMap?.fieldsLayer?.drawFields(geometry.coordinates, geometry.holes, false)
        AppUtils.runOnMainThread(activity, FieldSelectAction(activity, field, 0))
        activity.getMeasureState().fieldMap?.fieldsLayer?.highlight(field.id)
        val label = activity.getMeasureState().fieldMap?.fieldsLayer?.getFieldLabel(field)
        activity.showFieldTitle(label!!)
    }

    fun sendWithRetries(controller: SyncController, payload: SyncPayload, callback: SyncCallback) {
        var response: Response<*>? = SyncController.sendData(controller, payload)
        val body = Ref.ObjectRef<BaseResp<*>?>()
        // The body lives in a Ref.ObjectRef, so on failure ActionRunner receives the holder of the
        // latest body rather than a copy of the first one.
        body.element = response?.body() as BaseResp<*>?
        var attempt = 0
        // retries up to 6 times, one second apart
        while (!SyncController.isUploaded(controller, response, body.element) && attempt < 6) {
            // Sleeps the calling thread; counting the first send, at most 7 sends are made, with
            // about 6 seconds of waiting in the worst case.
            Thread.sleep(1000L)
            response = SyncController.sendData(controller, payload)
            body.element = response?.body() as BaseResp<*>?
            attempt++
        }
        // Checked once more after the loop: success posts SyncSuccessAction kind 11, and failure
        // posts ActionRunner kind 14 with the body holder and the callback.
        val uploaded = SyncController.isUploaded(controller, response, body.element)
        if (uploaded) {
            AppUtils.runOnMainThread(controller, SyncSuccessAction(callback, 11))
        } else {
            AppUtils.runOnMainThread(controller, ActionRunner(14, body, callback))
        }
    }

    fun importKml(activity: FieldMeasureActivity, uri: Uri, screen: ImportScreen) {
        try {
            Log.d("LGG9", "IMPORT KML")
            val intent = Intent(activity, ImportKMLactivity::class.java)
            intent.data = uri
            // The result comes back to the activity under request code 8, with the KML uri as the
            // intent data.
            activity.startActivityForResult(intent, 8)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a FileNotFoundException is reported to the user; other exceptions are just
            // printed.
            if (e is FileNotFoundException) {
                AppUtils.runOnMainThread(screen, KmlImportMessages.fileNotFound)
            }
        }
    }

    /**
     * Same launch as importKml; only the target of the file-not-found message differs.
     */
    fun importKmlForSync(activity: FieldMeasureActivity, uri: Uri, controller: SyncController) {
        try {
            Log.d("LGG9", "IMPORT KML")
            val intent = Intent(activity, ImportKMLactivity::class.java)
            intent.data = uri
            activity.startActivityForResult(intent, 8)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is FileNotFoundException) {
                AppUtils.runOnMainThread(controller, KmlImportMessages.syncFileNotFound)
            }
        }
    }



}

// kind selects which of the actions above runs with the three stored values
class FieldsDownloadAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Unit, java.io.Serializable {

    /**
     * Builds kind 0, the order-dialog action, taking the arguments of askToOrderDrrp in their own
     * order.
     */
    constructor(context: Context, originalGpsData: () -> Unit, helper: DrrpManager) :
        this(context, 0, originalGpsData, helper)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Stored order does not always match the target's parameters: kind 1 stores (adapter,
        // bytes, name) and kind 5 stores (adapter, number, handler). A value of the wrong type
        // throws ClassCastException on invoke, and any kind outside 0 to 10 runs importKmlForSync.
        when (kind) {
            0 -> DrrpActions.askToOrderDrrp(first as Context, second as () -> Unit, third as DrrpManager)
            1 -> DrrpActions.saveDrrpToPhone(second as ByteArray, first as PdfListAdapter, third as String)
            2 -> DrrpActions.getPdfDrrp(first as String, second as PdfListAdapter, third as String)
            3 -> DrrpActions.setInitMapState(first as KadastrMapController, second as LatLng, third as LatLng)
            4 -> DrrpActions.getDrrpMockInfo(first as String, second as DrrpResultHandler, third as GlobalCadInfo)
            5 -> DrrpActions.getKadastrCoordinates(second as String, third as DrrpResultHandler, first as KadastrListAdapter)
            6 -> DrrpActions.orderGet(first as KadastrListAdapter, second as String, third as KadastrViewHolder)
            7 -> DrrpActions.showCadastreSearchResult(first as String, second as (GlobalCadInfo) -> Unit, third as GlobalCadInfo)
            8 -> DrrpActions.showSelectedField(first as FieldMeasureActivity, second as FieldGeometry, third as FieldEntry)
            9 -> DrrpActions.sendWithRetries(first as SyncController, second as SyncPayload, third as SyncCallback)
            10 -> DrrpActions.importKml(first as FieldMeasureActivity, second as Uri, third as ImportScreen)
            else -> DrrpActions.importKmlForSync(first as FieldMeasureActivity, second as Uri, third as SyncController)
        }
    }
}
