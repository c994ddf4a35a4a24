package app.receiver

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.geo.GeoMultiHelper
import app.map.ShareFileUtils
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R
import java.io.FileWriter
import location.LocationListenerInterface

/**
 * A KML export waiting for the storage permission (below API 33). The caller fills it crosswise:
 * date holds the field title and title holds the KML text; once granted, the file is written and
 * shared as SavedFieldClickListener does from API 33.
 */
class ExportParams : LocationListenerInterface {
    @JvmField var date: String? = null
    @JvmField var title: String? = null
    @JvmField var geo: GeoMultiHelper? = null
    @JvmField var activity: FragmentActivity? = null

    override fun onGranted() {
        val day = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).format(java.util.Date())
        val f = ShareFileUtils.createImageFile("$date $day", ".kml")
        val k = geo?.data as? FieldsApp ?: return
        if (f != null) {
            FileWriter(f).apply {
                write(title)
                close()
            }
            if (!f.exists() || f.length() <= 0) {
                Toast.makeText(k, k.getString(R.string.error), Toast.LENGTH_SHORT).show()
                return
            }
            ShareFileUtils.shareFile(f, activity, date)
        } else {
            Toast.makeText(k, k.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }
}
