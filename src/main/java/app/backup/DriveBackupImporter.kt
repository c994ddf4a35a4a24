/*
 * Downloads one Drive file by id, stages it as a KMZ in the app cache, parses it into the
 * activity's selectedFields and hands the result to BackupActivity.importFields. The work runs as
 * a plain function object. It fills state on the shared BackupActivity in a set order:
 * selectedFields, listForImport, importIndex and existingFields are all set before importFields is
 * called. Empty parse results and any thrown exception are both reported back through
 * BackupResultAction on the main thread.
 */
package app.backup

import app.jalvorix.FieldItem
import app.geo.GeoMultiHelper
import app.map.AppUtils
import app.map.ShareFileUtils
import com.google.android.gms.maps.model.LatLng
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class DriveBackupImporter(private  val activity: BackupActivity, private val fileId: String): () -> Unit{
    override fun invoke() {
        val act: BackupActivity = activity
        try {
            // The whole file body is held in memory before being written to disk; if driveService
            // is null nothing is downloaded.
            val backupFile = java.io.ByteArrayOutputStream()
            act.driveService?.files()?.get(fileId)?.setAlt("media")
                ?.executeAndDownloadTo(backupFile)
            val c = ShareFileUtils.application.getCacheDir()
            if (!c.exists()) c.mkdir()
            val f = File(c, "backupfromgoogle.kmz")
            FileOutputStream(
                f
            ).use { backupFile.writeTo(it) }
            // The parser reads from a file on disk, so the downloaded bytes are written to the
            // cache first.
            act.selectedFields = GeoMultiHelper.parseKmlOrKmz(FileInputStream(f), "kmz")
            if (act.selectedFields.size == 0) {
                AppUtils.runOnMainThread(
                    act,
                    BackupResultAction(act, 3)
                )
                return
            }
            // This is the activity's own list, so clearing it here also clears what the activity
            // sees.
            val list: ArrayList<FieldItem> = act.listForImport
            list.clear()
            for (fd in act.selectedFields) {
                val fi = FieldItem()
                fi.date = fd.date!!
                fi.area = fd.area!!
                fi.points = fd.points as List<LatLng>
                // A date that is already in the list gets the first free numeric suffix
                if (list.isNotEmpty()) {
                    if (list.any { item -> item.date == fi.date }) {
                        var change = 1
                        // Counts change up from 1 until fi.date + change matches no item; that
                        // first free value becomes the new date.
                        while (list.isNotEmpty()) if (list.any { item ->
                                item.date == fi.date + change
                            }) change++ else break
                        fi.date = fi.date + change
                    }
                }
                list.add(fi)
            }
            // The staged file is deleted only on the success path.
            f.delete()
            act.importIndex = 0
            act.existingFields.clear()
            // The stored fields are loaded fresh so the import can compare against what is already
            // saved.
            act.existingFields =
                DataBaseKeeper.getFieldsDatabase().fieldsDao().allFields as ArrayList<TorvaVioData>
            BackupActivity.importFields(act)
        } catch (e: Exception) {
            // Any failure in download, parsing or the database lookup ends here.
            AppUtils.runOnMainThread(
                act,
                BackupResultAction(act, 4)
            )
        }
    }
}
