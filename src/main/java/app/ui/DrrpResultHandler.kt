/*
 * Handles the result of an asynchronous step for a list adapter, with kind choosing how. Kind 0
 * gets an internet-availability flag: when online it shows a loader and runs a
 * FieldsDownloadAction in the background, and when offline it posts a toast action. Any other kind
 * gets a GlobalCadInfo and always invokes the stored FieldsDownloadAction. If the plot sits at (0,
 * 0), a CadastralQueueTask is handed off first.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.cadastre.map.CadastralQueueTask
import app.cadastre.map.KadastrListAdapter
import app.alleno.FieldsDownloadAction
import app.map.AppUtils
import com.google.android.gms.maps.model.LatLng
import farm.soft.cadastre.screens.drrp.DrrpActivity
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo
import kotlin.jvm.internal.Lambda
import java.io.Serializable

class DrrpResultHandler(owner: RecyclerView.Adapter<*>, param1: String, param2: Any, kind: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * 0 selects the connectivity branch; every other value selects the GlobalCadInfo branch, which
     * expects owner to be a KadastrListAdapter.
     */
    @JvmField val kind = kind
    @JvmField val owner = owner
    @JvmField val fileName = param1
    @JvmField val extra = param2

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val isInternet = arg as Boolean
                val adapter = owner as PdfListAdapter
                if (isInternet) {
                    // A loader failure, such as the host not being a DrrpActivity, is only logged,
                    // and the download still starts.
                    try {
                        val activity = adapter.activity as DrrpActivity
                        AppUtils.showLoadingDialog(activity)
                    } catch (e: Exception) {
                        farm.soft.cadastre.outline.Outline.logError("exception showLoader  \n", e)
                    }
                    // extra must be a String here; it is passed as the last FieldsDownloadAction
                    // argument, with fileName and kind 2.
                    AppUtils.runOnBackgroundThread(
                        adapter, FieldsDownloadAction(
                            fileName, 2, adapter, extra as String
                        )
                    )
                } else {
                    // ShowToastAction kind 2 is posted to the main thread when no connection is
                    // found.
                    AppUtils.runOnMainThread(
                        adapter, ShowToastAction(adapter, 2)
                    )
                }
            }
            else -> {
                val info = arg as GlobalCadInfo
                // LatLng compares by value, so latitude 0.0 with longitude 0.0 equals LatLng(0.0,
                // 0.0) and takes the lookup path.
                val pos = LatLng(info.latitude, info.longitude)
                val action = extra as FieldsDownloadAction
                // A zero position means the plot has no coordinates yet: queue a lookup first.
                if (pos == LatLng(0.0, 0.0)) {
                    AppUtils.runOnBackgroundThread(
                        owner as KadastrListAdapter, CadastralQueueTask(
                            fileName, 0
                        )
                    )
                    action.invoke()
                } else {
                    action.invoke()
                }
            }
        }
    }
}
