/*
 * Handles taps on map markers for the measuring map and always consumes the tap. Kind 0 serves
 * cadastre favourite markers and offline-layer markers. For a favourite, its saved record is
 * looked up by position and passed to the layer helper; for an offline marker, its tag opens its
 * info. Any other kind edits the line or polygon held by MeasureMapController. Tapping a midpoint
 * marker from excludedPoints inserts it as a real vertex between its two neighbours. Tapping a
 * vertex removes markers sitting on excluded midpoints next to it. The tapped marker then becomes
 * a draggable edit handle.
 */
package app.fields.map

import android.graphics.Color
import android.util.Log
import app.log.Logger
import app.map.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import farm.soft.cadastre.R
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo

/**
 * kind selects which marker set the listener serves: 0 for cadastre favourite and offline-layer
 * markers, any other value for the cluster markers of the shape being edited.
 */
class FieldMarkerClickListener(private val owner: MeasureMapController, private val kind: Int) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        when (kind) {
            0 -> {
                // favourite cadastre markers
                owner.kadastrClusterManager.markerCollection.markers.find { it == marker }?.let {
                    val itemId = it.position
                    owner.activity?.let { activity ->
                        val item = AppUtils.getApplication().fieldsDataBase.fieldsDao().getSavedHisFavItem(itemId)
                        val additional = item?.additional ?: ""
                        // When no saved item matches, the info falls back to an empty cadastral
                        // number and coordinates 0.0, 0.0, and additional falls back to an empty
                        // string. The type "cad_show_mini" is passed through to handleMapClick.
                        val cadInfo = GlobalCadInfo().apply {
                            Log.d("", additional)
                            cadastralNumber = item?.kadastrNumber ?: ""
                            type = "cad_show_mini"
                            latitude = item?.latLng?.latitude ?: 0.0
                            longitude = item?.latLng?.longitude ?: 0.0
                        }
                        activity.binding.mapController?.mapLayerHelper?.handleMapClick(itemId, additional, cadInfo)
                    }
                }
                // This check runs independently of the block above. An offline-layer marker's tag
                // must be a String, since it is cast without a check and passed to
                // showOfflineMapInfo.
                owner.layerPrefsHolder.markers.find { it == marker }?.let {
                    owner.activity?.showOfflineMapInfo((it as Marker).tag as String)
                }
            }
            else -> {
                // Only markers of the shape's cluster manager are handled. points is that
                // manager's live collection, so removals below change what later code sees.
                owner.clusterManager.markerCollection.markers.find { it == marker }?.let {
                    val points = owner.clusterManager.markerCollection.markers
                    // excludedPoints holds midpoint positions that are shown as markers but are
                    // not yet vertices of the shape. A tap on a vertex takes the first branch and
                    // a tap on a midpoint takes the second.
                    owner.excludedPoints.contains(marker.position).let { contains ->
                        if (!contains) {
                            // create mid list dots
                            val midPoints = mutableListOf<LatLng>().apply {
                                // Example: the tapped vertex at (10,20) and another marker at
                                // (12,24) give (11,22). That midpoint is kept only if it is listed
                                // in excludedPoints.
                                points.forEach { point ->
                                    val midLatLng = LatLng(
                                        (marker.position.latitude + point.position.latitude) / 2,
                                        (marker.position.longitude + point.position.longitude) / 2
                                    )
                                    // LatLng equality compares the doubles exactly, so a midpoint
                                    // matches only when it was computed with the same averaging.
                                    if (owner.excludedPoints.contains(midLatLng)) {
                                        this.add(midLatLng)
                                    }
                                }
                            }

                            // detect point equal mid dot
                            val delPoints = points.filter { point -> midPoints.contains(point.position) }

                            // remove the markers lying on those mid dots
                            delPoints.forEach { point ->
                                owner.clusterManager.markerCollection.remove(point)
                            }
                        } else {
                            // isLineMode chooses which shape is edited: the open polyline
                            // (polyLineHandSetOptions, polyline) or the closed polygon
                            // (polygonOptions, polygon).
                            if (owner.isLineMode) {
                                val lineStack = owner.undoStack
                                val lineSetOptions = owner.polyLineHandSetOptions
                                // A position already in the outline is left alone, so a repeated
                                // tap does not insert it twice.
                                if (!lineSetOptions.points.contains(marker.position)) {
                                    val points = ArrayList<LatLng>()
                                    val excludes = owner.excludedPoints
                                    // Midpoints are stripped from the stored outline first, so the
                                    // loop walks only real vertices and pairs consecutive ones.
                                    lineSetOptions.points.removeAll(excludes)
                                    // LatLng(0,0) stands for "no previous point", so a real vertex
                                    // at exactly latitude 0 and longitude 0 is treated as the
                                    // start of the line.
                                    var previousPoint = LatLng(0.0, 0.0)
                                    var centerPoint = LatLng(0.0, 0.0)
                                    lineSetOptions.points.forEach { ltnlng ->
                                        if (previousPoint.latitude == 0.0 && previousPoint.longitude == 0.0) {
                                            // Если предыдущей точки нет, пропускаем центральную
                                            points.add(ltnlng)
                                        } else {
                                            // midpoint of previous and this point; if the marker sits on it, insert the marker position before this point
                                            centerPoint = LatLng((ltnlng.latitude + previousPoint.latitude) / 2, (ltnlng.longitude + previousPoint.longitude) / 2)
                                            // Example: vertices A(10,20) and B(12,24) with the
                                            // marker at (11,22) rebuild as A, (11,22), B. With no
                                            // match, the result stays A, B.
                                            if (marker.position == centerPoint) {
                                                points.add(marker.position)
                                                points.add(ltnlng)
                                            } else {
                                                points.add(ltnlng)
                                            }
                                        }
                                        previousPoint = ltnlng
                                    }
                                    // Removing the position from excludedPoints makes it a real
                                    // vertex, so later taps on it take the vertex branch.
                                    excludes.remove(marker.position)
                                    if (owner.isLineMode) {
                                        owner.updateVertexMarkers()
                                    } else {
                                        (lineStack.fName as ArrayList<UndoEntry>).add(UndoEntry(lineStack, marker.position))
                                    }
                                    // The options list is refilled in place and then given to the
                                    // drawn polyline. If owner.polyline is null, only the options
                                    // change.
                                    lineSetOptions.points.clear()
                                    lineSetOptions.points.addAll(points)
                                    owner.polyline?.points = lineSetOptions.points
                                }
                            } else {
                                val undoStack = owner.undoStack
                                val setOptions = owner.polygonOptions
                                if (!setOptions.points.contains(marker.position)) {
                                    val points = ArrayList<LatLng>()
                                    val excludes = owner.excludedPoints
                                    setOptions.points.removeAll(excludes)
                                    var previousPoint = LatLng(0.0, 0.0)
                                    var firstPoint = LatLng(0.0, 0.0)
                                    var centerPoint = LatLng(0.0, 0.0)
                                    // This is the same rebuild as the line case, except that the
                                    // first real vertex is also kept for the closing edge.
                                    setOptions.points.forEach { ltnlng ->
                                        if (previousPoint.latitude == 0.0 && previousPoint.longitude == 0.0) {
                                            // Если предыдущей точки нет, пропускаем центральную
                                            points.add(ltnlng)
                                            firstPoint = ltnlng
                                        } else {
                                            // midpoint of previous and this point; if the marker sits on it, insert the marker position before this point
                                            centerPoint = LatLng((ltnlng.latitude + previousPoint.latitude) / 2, (ltnlng.longitude + previousPoint.longitude) / 2)
                                            if (marker.position == centerPoint) {
                                                points.add(marker.position)
                                                points.add(ltnlng)
                                            } else {
                                                points.add(ltnlng)
                                            }
                                        }
                                        previousPoint = ltnlng
                                    }

                                    // check first and last mid point
                                    if (setOptions.points.size > 1 && previousPoint.latitude != 0.0 && previousPoint.longitude != 0.0) {
                                        centerPoint = LatLng((firstPoint.latitude + previousPoint.latitude) / 2, (firstPoint.longitude + previousPoint.longitude) / 2)
                                        if (marker.position == centerPoint) {
                                            points.add(marker.position)
                                        }
                                    }
                                    excludes.remove(marker.position)
                                    if (owner.isLineMode) {
                                        owner.updateVertexMarkers()
                                    } else {
                                        (undoStack.fName as ArrayList<UndoEntry>).add(UndoEntry(undoStack, marker.position))
                                    }
                                    setOptions.points.clear()
                                    setOptions.points.addAll(points)
                                    owner.polygon?.points = setOptions.points
                                }
                            }
                        }
                        // In polygon mode, the fill is set transparent in both the options and the
                        // drawn polygon after any tap, so only the outline shows while editing.
                        if (!owner.isLineMode) owner.polygonOptions.fillColor(Color.TRANSPARENT).also { owner.polygon?.fillColor = Color.TRANSPARENT } // invisible

                        // A marker already made draggable by an earlier tap only has its screen
                        // position logged; the first tap does the conversion below.
                        if (marker.isDraggable) {
                            val projection = owner.map.projection
                            val screenPosition = projection.toScreenLocation(marker.position)
                            Logger.ensureInitialized()
                            Logger.printer.log(3, screenPosition)
                        } else {
                            // Icons and tags of the markers are refreshed before the tapped marker
                            // gets the edit icon. An anchor of (0.5, 0) pins the icon's top centre
                            // to the marker position.
                            owner.refreshMarkerIcons()
                            owner.updateMarkerTags()
                            marker.setIcon(MeasureMapController.createMarkerIcon(AppUtils.getApplication(), R.drawable.icon_edit_marker))
                            marker.setAnchor(0.5f, 0f)
                            marker.isDraggable = true
                            marker.alpha = 0.8f
                            owner.refreshUi()
                        }
                    }
                }
            }
        }
        // Returning true consumes the click, so the map's default behaviour of centring on the
        // marker and opening its info window does not run.
        return true
    }
}
