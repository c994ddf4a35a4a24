/*
 * Handles clicks on one row of the saved-fields list, with kind choosing the action. Kind 0
 * forwards the item's uId to the adapter's onItemClick callback, and kind 1 opens a
 * RenameDialogFragment for the item. Any other kind exports the field as a KML document with one
 * polygon placemark built from the field's stored points. On API 33 and above, that text is
 * written to a file and shared directly. On older versions it goes to PermissionResultListener
 * after storage permission is requested.
 */
package app.fields.ui

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.geo.GeoMultiHelper
import app.geozone.SavedFieldsAdapter
import app.log.Logger
import app.map.AppUtils
import app.map.PermissionResultListener
import app.map.ShareFileUtils
import app.receiver.ExportParams
import com.karumi.dexter.Dexter
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData
import java.io.FileWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SavedFieldClickListener(val item: TorvaVioData, val adapter: SavedFieldsAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                Logger.trace("SavedFieldsAdapter - click on item ${item.uId}")
                adapter.onItemClick.invoke(item.uId)
            }
            1 -> {
                Logger.trace("SavedFieldsAdapter - start renaming item $item")
                // adapter.context must be an AppCompatActivity. The item is set on the dialog
                // before show is called, and the dialog is added under the tag "RENAME_TAG".
                with(adapter.context as AppCompatActivity) {
                    val i = RenameDialogFragment().also { d ->
                        d.item = item
                    }
                    i.show(this.supportFragmentManager, "RENAME_TAG")
                }
            }
            else -> {
                // adapter.context must also be a FragmentActivity, which is used for sharing and
                // for the permission request.
                val activity = adapter.context as FragmentActivity
                // Nothing is exported for an item whose uId is null.
                item.uId?.let { uId ->
                    Logger.trace("exportItem ${item.uId}")
                    // Points are written in the order the DAO returns them, and that order becomes
                    // the ring order of the boundary.
                    val pointsForField = AppUtils.getApplication().fieldsDataBase.fieldsDao().getPointsForField(uId)
                    val geo = GeoMultiHelper(26)
                    val points = ArrayList(pointsForField.map { it.latLng })

                    val title = item.title
                    // build KML START
                    val oSW = StringWriter()

                    // The fixed header declares the styles and style maps and opens a single
                    // Placemark named from geo.extra. It stops inside the coordinates element, so
                    // the point list and then the closing tags must be appended in that order.
                    val kmlString_start = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                        "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\" xmlns:kml=\"http://www.opengis.net/kml/2.2\" xmlns:atom=\"http://www.w3.org/2005/Atom\">" +
                        "<Document>\n" + "        <name>Untitled Polygon.kml</name>\n" + "        <open>1</open>\n" +
                        "        <Style id=\"sn_ylw-pushpin\">\n" + "        <IconStyle>\n" + "        <scale>1.1</scale>\n" + "        <Icon>\n" +
                        "        <href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" + "        </Icon>\n" +
                        "        <hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" + "        </IconStyle>\n" + "        <LineStyle>\n" +
                        "        <color>ff7f00ff</color>\n" + "        </LineStyle>\n" + "        <PolyStyle>\n" + "        <fill>0</fill>\n" + "        </PolyStyle>\n" +
                        "        </Style>\n" + "        <Style id=\"s_ylw-pushpin\">\n" + "        <IconStyle>\n" + "        <scale>1.1</scale>\n" +
                        "        <Icon>\n" + "        <href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" + "        </Icon>\n" +
                        "        <hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" + "        </IconStyle>\n" + "        </Style>\n" +
                        "        <Style id=\"sh_ylw-pushpin\">\n" + "        <IconStyle>\n" + "        <scale>1.3</scale>\n" + "        <Icon>\n" +
                        "        <href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" + "        </Icon>\n" + "        <hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" +
                        "        </IconStyle>\n" + "        <LineStyle>\n" + "        <color>ff7f00ff</color>\n" + "        </LineStyle>\n" + "        <PolyStyle>\n" +
                        "        <fill>0</fill>\n" + "        </PolyStyle>\n" + "        </Style>\n" + "        <Style id=\"s_ylw-pushpin_hl\">\n" + "        <IconStyle>\n" +
                        "        <scale>1.3</scale>\n" + "        <Icon>\n" + "        <href>http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png</href>\n" + "        </Icon>\n" +
                        "        <hotSpot x=\"20\" y=\"2\" xunits=\"pixels\" yunits=\"pixels\"/>\n" + "        </IconStyle>\n" + "        </Style>\n" + "        <StyleMap id=\"m_ylw-pushpin\">\n" +
                        "        <Pair>\n" + "        <key>normal</key>\n" + "        <styleUrl>#s_ylw-pushpin</styleUrl>\n" + "        </Pair>\n" + "        <Pair>\n" +
                        "        <key>highlight</key>\n" + "        <styleUrl>#s_ylw-pushpin_hl</styleUrl>\n" + "        </Pair>\n" + "        </StyleMap>\n" + "        <StyleMap id=\"msn_ylw-pushpin\">\n" +
                        "        <Pair>\n" + "        <key>normal</key>\n" + "        <styleUrl>#sn_ylw-pushpin</styleUrl>\n" + "        </Pair>\n" + "        <Pair>\n" + "        <key>highlight</key>\n" +
                        "        <styleUrl>#sh_ylw-pushpin</styleUrl>\n" + "        </Pair>\n" + "        </StyleMap>\n" + "        <Placemark>\n" + "        <name>${geo.extra}" + "</name>\n" +
                        "        <styleUrl>#msn_ylw-pushpin</styleUrl>\n" + "        <Polygon>\n" + "        <tessellate>1</tessellate>\n" + "        <outerBoundaryIs>\n" +
                        "        <LinearRing>\n" + "        <coordinates>"

                    val kmlString = "" + kmlString_start
                    oSW.append(kmlString)

                    // KML coordinates are longitude,latitude,altitude tuples separated by
                    // whitespace, and altitude is written as 0. Example: latitude 50.1 and
                    // longitude 30.2 become "30.2,50.1,0 ".
                    for (i in points) {
                        oSW.append("${i.longitude},${i.latitude},0 ")
                    }
                    // close the ring with the first point
                    if (points.size>0) {
                        // A KML LinearRing must end on its first coordinate, so the first point is
                        // repeated. With no points, the coordinates element stays empty.
                        oSW.append("${points[0].longitude},${points[0].latitude},0 ")
                    }

                    val kmlString_end = "</coordinates>\n" + "                </LinearRing>\n" + "                </outerBoundaryIs>\n" +
                        "                </Polygon>\n" + "                </Placemark>\n" + "                </Document>\n" +"                </kml>"

                    oSW.append(kmlString_end)

                    // Closing a StringWriter does not discard its buffer, so toString still
                    // returns the whole document.
                    oSW.close()
                    val stringWriterKml = oSW.toString()
                    // BUILD KML END

                    if (Build.VERSION.SDK_INT >= 33) {
                        // The file name is the item title, a space, the current date as
                        // day.month.four-digit year, and the .kml extension.
                        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
                        val f = ShareFileUtils.createImageFile("$title $date", ".kml")
                        // The FieldsApp taken from geo.data serves as the context for the error
                        // toasts.
                        val k = geo.data as FieldsApp
                        if (f != null) {
                            // The writer is closed, which flushes it, before the existence and
                            // size check below.
                            FileWriter(f).apply {
                                write(stringWriterKml)
                                close()
                            }

                            // A missing or empty file only shows the error toast and is not
                            // shared.
                            if (!f.exists() || f.length() <= 0) {
                                Toast.makeText(k, k.getString(R.string.error), Toast.LENGTH_SHORT).show()
                                return
                            }
                            Log.d("LGG9", "File created")
                            ShareFileUtils::shareFile.invoke(f, activity, title)
                        } else {
                            Log.d("LGG9", "Not file created")
                            Toast.makeText(k, k.getString(R.string.error), Toast.LENGTH_SHORT).show()
                        }
                    } else
                        Dexter.withActivity(activity)
                            .withPermissions(ArrayList<String>().apply { addAll(listOf("android.permission.WRITE_EXTERNAL_STORAGE")) })
                            .withListener(PermissionResultListener(ExportParams().apply {
                                // In ExportParams, date carries the item title and title carries
                                // the full KML text, and PermissionResultListener receives both.
                                this.date = title
                                this.title = stringWriterKml
                                this.geo = geo
                                this.activity = activity
                            }))
                            .onSameThread()
                            .check()
                }
            }
        }
    }
}
