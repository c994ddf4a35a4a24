/*
 * Lists PlotEntry rows and opens stored PDF files for them. Each row is bound through
 * InfoItemBinding and gets an ItemClickListener carrying its position. openPdfIfLoaded looks in
 * the public Documents directory for the name with ":" replaced by "_" plus ".pdf", and opens a
 * match through a FileProvider chooser. On Android before Q without write permission, it asks for
 * permissions and opens the app's settings instead. hideLoader closes the DrrpActivity loading
 * dialog.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.map.AppUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.InfoItemBinding
import dependencies.Logger
import farm.soft.cadastre.screens.drrp.DrrpActivity
import java.io.File

class PdfListAdapter(
    listData: ArrayList<Any>,
    activity: FragmentActivity?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val listData: ArrayList<Any> = listData
    @JvmField val activity: FragmentActivity? = activity

    /**
     * Both storage permissions are requested together when the write permission is missing.
     */
    val permissions =
        arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    /**
     * Passed to requestPermissions; the answer reaches the activity's permission callback with
     * this same code.
     */
    val requestCode: Int = 138

    @SuppressLint("WrongConstant")
    fun openPdfIfLoaded(searchedName: String): Boolean {
        Log.d("LGG", "checkPdfIsLoaded start")
        // From Q on the permission check is skipped entirely; before Q the write permission must
        // already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                activity!!, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Example: "12:34:56" becomes "12_34_56.pdf".
            val replacedName = searchedName.replace(":", "_")
            val searchedFileName = "$replacedName.pdf"
            Log.d("LGG", "start search file:$searchedFileName")
            val folder = File(Environment.getExternalStoragePublicDirectory("Documents"), "")
            // listFiles returns null when the path is not a readable directory, so both null and
            // an empty listing end with false.
            if (folder.listFiles() == null || folder.listFiles().size == 0) {
                Log.d("LGG", "file not found. Return false")
                return false
            }
            val files = folder.listFiles()
            for (file in files) {
                // Only plain files with an exact, case-sensitive name match count; the first match
                // ends the search.
                if (file.isFile && file.name == searchedFileName) {
                    Logger.debug("name == searchedName")
                    Log.d("LGG", "file exists")
                    val fileName = searchedFileName
                    val documentsDir = Environment.getExternalStoragePublicDirectory("Documents")
                    val file = File(documentsDir, fileName)
                    try {
                        documentsDir.mkdirs()
                        Log.d("LGG", "try open file")
                        // The authority string must match a FileProvider declared for the app, and
                        // the file must lie in a path that provider shares.
                        val contentUri = FileProvider.getUriForFile(
                            activity!!, "farm.soft.cadastre.drrp.provider", file
                        )
                        val intent = Intent("android.intent.action.VIEW")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The read grant lets the chosen viewer open the content URI without
                        // storage permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            contentUri,
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
                        )
                        // The chooser's title is the PDF file name; from N on the chooser intent
                        // gets the read grant too.
                        val destIntent = Intent.createChooser(intent, searchedFileName)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            destIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        activity!!.startActivity(destIntent)
                    } catch (throwable: ActivityNotFoundException) {
                        Logger.reportError()
                        Logger.sink.record(2, throwable)
                    }
                    return true
                }
            }
            Log.d("LGG", "file not found. Return false")
            return false
        } else {
            // No storage permission: request it and send the user to the app's settings screen.
            ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
            val msg =
                activity!!.getString(2131886110)
            // Duration 0 is Toast.LENGTH_SHORT; the message is a string resource.
            Toast.makeText(
                activity!!,
                msg,
                0
            ).show()
            // Opens this app's details page in system settings, addressed by a package URI built
            // from the activity's package name.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.fromParts("package", activity!!.getPackageName(), null)
            intent.data = uri
            activity!!.startActivity(intent)
        }
        return true
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BindingViewHolder
        val binding = holder.binding
        // Every element at a bound position must be a PlotEntry, or this cast throws.
        val titlePlace = listData[position] as PlotEntry
        binding.item = titlePlace
        // Applies the new item at once, so the row shows it before the next frame.
        holder.binding.executePendingBindings()
        // The listener stores the position given to this bind call, together with kind 0.
        holder.binding.root
            .setOnClickListener(ItemClickListener(this, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // Inflates the row layout through data binding without attaching it to the parent, as
        // RecyclerView attaches rows itself.
        val binding: InfoItemBinding = DataBindingUtil.inflate(
            inflater,
            2131492976,
            parent,
            false,
            null
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun hideLoader(pdfListAdapter: PdfListAdapter) {
            try {
                val drrpActivity = pdfListAdapter.activity as DrrpActivity
                AppUtils.dismissLoadingDialog(drrpActivity)
            } catch (e: Exception) {
                farm.soft.cadastre.outline.Outline.logError("hideLoader exception /n", e)
            }
        }
    }
}
