/*
 * Receives Google Map camera, click, long-click and polygon-click events and turns them into calls
 * on the KadastrMapController host and its FieldMeasureActivity. Camera moves are saved to shared
 * preferences on every callback. A map click schedules a delayed task and then selects the
 * territory at the tapped point. A polygon click relies on the host view being a
 * FieldMeasureActivity and the polygon tag being a String; either cast throws otherwise.
 */
package app.cadastre.map

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import app.map.AppUtils
import app.offlinemap.OfflineDataParent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo

class MapEventListener(private val host: KadastrMapController) : GoogleMap.OnPolygonClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveListener{
    override fun onCameraMove() {
        val zoom: Float = host.map.cameraPosition.zoom
        val target: LatLng = host.map.cameraPosition.target
        host.view.run {
            val token = FieldsApp.getUserToken()
            // Remember the last camera position
            val sharedPreferences: SharedPreferences =
                AppUtils.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putFloat("moveZoom", zoom)
            editor.putFloat("moveLat", target.latitude.toFloat())
            editor.putFloat("moveLng", target.longitude.toFloat())
            // apply writes asynchronously, which keeps this frequent callback from blocking on
            // disk.
            editor.apply()
        }
    }

    override fun onMapClick(lng: LatLng) {
        // A no-argument Handler posts to the looper of the calling thread.
        val handler = Handler()
        // The task runs 15000 ms after the click, after selectTerritory has already been called.
        handler.postDelayed(DispatchRunnable(TorvaVioTask(host, 0)), 15000)
        host.selectTerritory(lng, "", GlobalCadInfo())
    }

    override fun onMapLongClick(lng: LatLng) {
        host.showCoordinatesMarker(lng)
    }

    override fun onPolygonClick(polygon: Polygon) {
        val activity = host.view as FieldMeasureActivity
        var firstLayer = true
        // Only adapter items of type 0 are checked for the polygon.
        val items = activity.offlineMapAdapter?.items?.filter { i-> i.type() == 0 }
        // Only the first layer that contains the polygon gets selected
        items?.forEach {  item->
            val layer = item as OfflineDataParent
            if (layer.polygons.contains(polygon) && firstLayer) {
                activity.offlineMapAdapter?.selectedLayer = layer.id
                firstLayer = false
            }
        }
        val str : String = polygon.tag as String
        activity.showOfflineMapInfo(str)
        val layerPrefsHolder = activity.binding.measureMapController?.layerPrefsHolder
        // The outline is added only when the map controller and its layerPrefsHolder exist.
        if (layerPrefsHolder != null) layerPrefsHolder.addOutline(
            polygon.points as ArrayList<LatLng>
        )
    }

}
