/*
 * Drives a GoogleMap screen with two modes: a cadastre mode that hands map clicks and markers to a
 * KadastrMapController, and a measure mode where the user outlines a field by tapping, dragging
 * vertices or recording a GPS track. The outline can be a polygon or a line. The editable vertex
 * lists live in polygonOptions and polyLineHandSetOptions; polygon and polyline are map objects
 * re-created from them on each redraw. clusterManager holds one marker per vertex plus midpoint
 * markers, whose positions are kept in excludedPoints. Polygon edits are undone through
 * undoStack.actionStack and line edits through full snapshots in lineHistory, while area,
 * perimeter and many observable flags feed data binding through refreshUi. A finished shape
 * becomes a TorvaVioData through buildMeasureData, is written by the fields DAO on a background
 * thread, and the stored field list is then reloaded.
 */
package app.fields.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.webkit.MimeTypeMap
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.transition.TransitionManager
import app.cadastre.map.KadastrMapController
import measure.MeasureDialogFragment as MeasureCorrectionDialog
import app.alleno.PositionPair
import app.lorlavan.TorvaVioPrefToggle
import app.geo.GeoMultiHelper
import app.location.connection.ServiceLocationHelper
import app.map.AppUtils
import app.map.AppComponentHolder as ClientProvider
import app.map.DisplayUtils
import app.map.PermissionResultListener
import app.splash.CallbackAdapter
import app.ui2.CheckableItem
import app.ui2.MultiTypeAdapter
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.karumi.dexter.Dexter
import di.Injector
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.screens.login.LoginActivity
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity
import farm.soft.cadastre.softfarmsupport.helpers.database.FieldsDataBase
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.saveField
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager
import torvavio.map.LoadFieldsAction
import torvavio.map.MapController
import java.util.Locale
import java.util.TimeZone
import location.LocationHelper as GoogleLocationHelper
import app.fields.correction.MapCorrector
import prefs.BillingState
import settings.AppPreferences

/**
 * Serves as the view model of the measuring activity and as the touch listener that drags
 * vertices; onTouch moves whichever marker is currently draggable, while addClusterMarker and
 * refreshMarkerIcons create or reset markers as non-draggable. clusterManager carries the
 * measurement vertex and midpoint markers and kadastrClusterManager the markers of cadastre mode.
 * The mode methods swap which of the two receives camera-idle and marker-click events.
 */
class MeasureMapController(
    @JvmField val map: GoogleMap,
    @JvmField val hostActivity: FieldMeasureActivity,
    val clusterManager: ClusterManager<MarkerClusterItem>,
    @JvmField val kadastrClusterManager: ClusterManager<MarkerClusterItem>
) : MeasureMapState(), OnTouchListener {
    /**
     * Drawn polygon built from polygonOptions; redraws remove it and add a new one. Dragging and
     * measuring read their points from here rather than from polygonOptions.
     */
    @JvmField var polygon: Polygon? = null
    /**
     * Drawn line: in line mode it mirrors polyLineHandSetOptions, while a GPS recording draws
     * correctorPolylineOptions into it; clearPolygonDraft removes it once the track has been
     * merged into the polygon.
     */
    var polyline: Polyline? = null
    /**
     * Latest known fix; moveToCurrentLocation centres on it when set and requests location
     * permissions instead when it is null.
     */
    @JvmField var lastLocation: Location? = null
    /**
     * True from the touch that grabs the draggable marker until ACTION_UP; while true, ACTION_MOVE
     * events move the marker with the finger.
     */
    var dragging = false
    /**
     * Pixel offset from the finger to the marker, taken when the drag starts (dragOffsetY
     * likewise). It is added to each later touch position so the marker keeps its distance from
     * the finger instead of jumping under it.
     */
    var dragOffsetX = 0
    var dragOffsetY = 0
    /**
     * Vertex position when the drag started; finishDrag pairs it with dragEndPoint in a
     * PathAnimationAction so a polygon drag can be undone.
     */
    var dragStartPoint: LatLng? = null
    var dragEndPoint: LatLng? = null
    /**
     * Copy of the drawn shape's points taken when the drag starts; moveDraggedVertex edits it at
     * selectedVertexIndex and pushes it back with setPoints on each move, and dereferences it with
     * !!, so it must be set first.
     */
    var dragPointsBackup: MutableList<LatLng>? = null
    /**
     * Chooses whether edit, redraw, undo and measuring methods work on polyLineHandSetOptions and
     * polyline (true) or on polygonOptions and polygon (false); stopEditing resets it to false.
     */
    @JvmField var isLineMode = false
    /**
     * Dashed segment from the first to the last point of a line with more than two points, showing
     * where the line would close.
     */
    var previewPolyline: Polyline? = null
    var pendingLocation: Location? = null
    @JvmField var pendingUpdate = false
    /**
     * Set when tracking starts with the "GPS" provider, which is also the only case that starts
     * the background MapCallback job.
     */
    @JvmField var isGpsRecording = false

    @JvmField var cursorMarker: Marker? = null

    /**
     * Nullable handle to the host activity for dialogs, permission requests and the layer menu;
     * showCorrectionDialog and openKmlFile need it non-null.
     */
    @JvmField var activity: FieldMeasureActivity? = hostActivity
    /**
     * Stored field being edited, set by loadMeasurement and cleared by resetMeasurement. Whether
     * its uId is set decides if saveMeasurement asks for a name, and buildMeasureData reuses that
     * uId instead of asking the provider for a new one.
     */
    var measureData: TorvaVioData? = null
    /**
     * True while a GPS track is recorded; updateAreaAndPerimeter then measures the track polyline,
     * and addTrackPoint applies the corrector's side offset only while it is true.
     */
    @JvmField var isRecording = false
    /**
     * Lets shouldRecordLocation accept fixes whose accuracy is missing or worse than the
     * configured minimum.
     */
    @JvmField var isAccuracyOverride = false
    /**
     * Gates onTouch: with false, a touch only unlocks gestures and closes the FAB menu, and is
     * passed on to the map.
     */
    @JvmField var isEditing = false
    /**
     * Set true once the init block below has set up the map and entered cadastre mode.
     */
    var isMapReady = false

    @JvmField val database: FieldsDataBase = AppUtils.getApplication().getFieldsDataBase()
    @JvmField val preferences: AppPreferences = BillingState.getPreferences()
    lateinit var corrector: MapCorrector
    lateinit var serviceLocationHelper: ServiceLocationHelper
    lateinit var dialogModel: MapViewState

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block has to
     * stay above correctorPolylineOptions, which reads corrector while the object is being built.
     */
    init {
        val component = Injector.getComponent()
        corrector = component.correctorProvider.get()
        serviceLocationHelper = component.serviceLocationHelperProvider.get()
        serviceLocationHelper.activity = hostActivity // the graph's helper serves the newest map screen
        dialogModel = component.dialogModelProvider.get()
    }

    @JvmField val minDistance = 5.0
    @JvmField var displayText = ""
    /**
     * Holds corrector.polylineOptions as read here; addTrackPoint appends to
     * corrector.polylineOptions and draws this one, and clearPolygonDraft moves its points into
     * polygonOptions.
     */
    val correctorPolylineOptions: PolylineOptions = corrector.polylineOptions
    /**
     * Undo stack for polygon edits: addPoint pushes a PendingMapAction per tapped point,
     * resetMeasurement one holding the whole outline, finishDrag a PathAnimationAction.
     * undoLastPoint pops the newest and calls its undo; stopEditing empties the stack.
     */
    val undoStack = GeoMultiHelper(11, this, extraItems.list)
    @JvmField val autoCenter = ObservableBoolean(false)
    @JvmField val selectedLayerState = ObservableInt()
    var areaText = ""
    var perimeterText = ""
    /**
     * enterKadastrMode sets 1 and enterMeasureMode sets 2; startEditing and stopEditing read it to
     * switch into the other mode.
     */
    var modeState = 1 // 1 — kadastr, 2 — measure
    /**
     * Editable vertex list of the measured polygon, kept open: the drawn polygon closes it, and
     * finishDrag drops the closing copy before writing points back here.
     */
    @JvmField val polygonOptions: PolygonOptions = PolygonOptions()
        .strokeColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099776))
        .fillColor(ContextCompat.getColor(AppUtils.getApplication(), 2131099775))
        .zIndex(20f)
    /**
     * Index of the vertex being dragged, read from the grabbed marker's tag; moveDraggedVertex
     * writes only when it is 0 or more, so -1 means no vertex is selected.
     */
    var selectedVertexIndex = -1
    /**
     * mapLayerHelper and kadastrMapController name the same KadastrMapController, which receives
     * cadastre clicks, the coordinates marker and the ortho and cadastre layer switches.
     */
    @JvmField val mapLayerHelper = KadastrMapController(map, hostActivity)
    @JvmField val kadastrMapController = mapLayerHelper

    init {
        AppUtils.getApplication().getUserDatabase().userDao().getCurrentlyLoggedInUser()
    }

    /**
     * Snapshots of the line, one per added point or finished drag, each taken from the drawn
     * polyline minus midpoints; undoLastPoint drops the newest and restores the one before it.
     */
    @JvmField val lineHistory = ArrayList<List<LatLng>>()
    /**
     * Editable vertex list of a hand-set line, drawn in the same colour resource as the polygon
     * stroke, 3 px wide at the same zIndex.
     */
    val polyLineHandSetOptions: PolylineOptions = PolylineOptions()
        .color(ContextCompat.getColor(AppUtils.getApplication(), 2131099776))
        .width(3f)
        .zIndex(20f)
    /**
     * Running step statistics that shouldRecordLocation uses to reject GPS jumps; startGpsTracking
     * zeroes them so a new recording starts without a reference point.
     */
    val clickTracker = DistanceToPointChecker()
    /**
     * This and the other vals assigned from inherited names (mapTypeObservable, loginVisible,
     * showKadastrFlag, showDisposalFlag and the edit observables below) alias observables of
     * MeasureMapState, so setting either name changes the same object seen by bound views.
     */
    val editToolbarVisible = rootPanelVisible
    val mapTypeObservable = selectedIcon
    /**
     * Layer flags mirrored from preferences here and again each time showLayerMenu opens.
     */
    val showPolygonsFlag = ObservableBoolean(false)
    val showMarkersFlag = ObservableBoolean(false)
    val showFavoritesFlag = ObservableBoolean(false)
    val showHistoryFlag = ObservableBoolean(false)
    val showFieldsFlag = ObservableBoolean(false)
    val showNeighborsFlag = ObservableBoolean(false)
    val showTechnicalLossesFlag = ObservableBoolean(false)
    val showFieldNameFlag = ObservableBoolean(false)
    val gesturesLocked = ObservableBoolean(false)
    @JvmField val loginVisible = footerVisible
    val userLoggedIn = ObservableBoolean(false)
    @JvmField val showKadastrFlag = eighthChecked
    val showArchiveFlag = ObservableBoolean(false)
    @JvmField val showDisposalFlag = secondChecked
    val showSpringFlag = ObservableBoolean(false)
    val showWinterFlag = ObservableBoolean(false)
    val showPzfFlag = ObservableBoolean(false)
    val showSmeregaFlag = ObservableBoolean(false)
    val showPopularityFlag = ObservableBoolean(false)
    val showFeodalFlag = ObservableBoolean(false)
    val showOtgFlag = ObservableBoolean(false)
    /**
     * mapController and layerPrefsHolder are the same MapController; LoadFieldsAction runs on it
     * to reload stored fields after a save or delete.
     */
    @JvmField val mapController: MapController = MapController()
    @JvmField val layerPrefsHolder = mapController
    @JvmField var previousLocation: Location? = null

    /**
     * Stored codes 1 to 4 select hybrid, normal, satellite and terrain; any other code, such as
     * the 5 that onMapTypeSelected stores for ortho, leaves the map's current type while
     * mapTypeObservable still receives the code.
     */
    init {
        when (preferences.sharedPref.getInt("pref_user_map_type", 1)) {
            1 -> map.mapType = GoogleMap.MAP_TYPE_HYBRID
            2 -> map.mapType = GoogleMap.MAP_TYPE_NORMAL
            3 -> map.mapType = GoogleMap.MAP_TYPE_SATELLITE
            4 -> map.mapType = GoogleMap.MAP_TYPE_TERRAIN
        }
        showKadastrFlag.set(true)
        showFeodalFlag.set(false)
        mapTypeObservable.set(preferences.sharedPref.getInt("pref_user_map_type", 1))
        showPolygonsFlag.set(preferences.getBoolean("pref_show_polygons"))
        showMarkersFlag.set(preferences.getBoolean("pref_show_markers"))
        showFieldsFlag.set(preferences.getBoolean("pref_show_tile_fields"))
        showNeighborsFlag.set(preferences.getBoolean("pref_show_tile_neighbors"))
        showTechnicalLossesFlag.set(preferences.getBoolean("pref_show_tile_technicallosses"))
        showFieldNameFlag.set(preferences.getBoolean("pref_show_fields_name"))
        showFeodalFlag.set(preferences.isEnabled("pref_show_feodal"))
        showArchiveFlag.set(preferences.getBoolean("pref_show_archive"))
        showDisposalFlag.set(preferences.getBoolean("pref_show_disposal"))
        showSpringFlag.set(preferences.getBoolean("pref_show_spring"))
        showWinterFlag.set(preferences.getBoolean("pref_show_winter"))
        showPzfFlag.set(preferences.getBoolean("pref_show_pzf"))
        showSmeregaFlag.set(preferences.getBoolean("pref_show_smerega"))
        showPopularityFlag.set(preferences.getBoolean("pref_show_popularity"))
        showHistoryFlag.set(preferences.getBoolean("pref_show_history"))
        showFavoritesFlag.set(preferences.getBoolean("pref_show_favorites2"))
        showOtgFlag.set(preferences.getBoolean("pref_show_otg"))
        mapController.map = map
        // Starts in cadastre mode. Initializers declared below this block, such as sharedPrefs,
        // previewLineOptions, trackPoints and excludedPoints, have not run yet, so code reached
        // from here must not depend on them.
        enterKadastrMode()
        isMapReady = true
    }

    /**
     * Same preferences file to which enterKadastrMode and enterMeasureMode write their kadastrMode
     * and mapIsMeasure flags.
     */
    val sharedPrefs: SharedPreferences = hostActivity.getApplicationContext().getSharedPreferences(
        "preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Runs after enterKadastrMode above and completes the cadastre-mode flags: enterKadastrMode
     * clears mapIsMeasure but does not touch kadastrMode.
     */
    init {
        val editor = sharedPrefs.edit()
        editor.putBoolean("kadastrMode", true)
        editor.apply()
    }

    val previewLineOptions: PolylineOptions = PolylineOptions()

    init {
        // Пунктир для линии замыкания
        val pattern = listOf<PatternItem>(Dash(20f), Gap(20f))
        // Dash and gap lengths are in screen pixels. updatePreviewPolyline reuses these options
        // for each preview, so it clears their points first.
        previewLineOptions.color(ContextCompat.getColor(AppUtils.getApplication(), 2131100131))
        previewLineOptions.zIndex(20f)
        previewLineOptions.width(3f)
        previewLineOptions.pattern(pattern)
    }

    @JvmField val sectionList = ArrayList<PositionPair>()
    /**
     * Raw GPS fixes of the current recording, appended by addTrackPoint and replaced with a new
     * list when tracking starts or the draft is cleared; moveToCurrentLocation skips recentring on
     * a fix already in it.
     */
    @JvmField var trackPoints = ArrayList<LatLng>()
    val editToggleState = ObservableBoolean(false)
    @JvmField val doneToggleState = ObservableBoolean(false)
    var areaUnitText = ""
    val editActionVisible = fourthFabVisible
    val editStateInt = fabMode
    val isNotEditing = actionMenuVisible
    /**
     * Midpoints of the current edges, rebuilt by updateVertexMarkers. Markers at these positions
     * get the position_mark icon, edit methods strip these positions from point lists before
     * working, and addPoint inserts no vertex for a tap on one of them.
     */
    val excludedPoints = ArrayList<LatLng>()


    /**
     * Property id 0 is the data-binding id for all properties, so every bound expression of both
     * view models re-reads; invalidateOptionsMenu rebuilds the toolbar menu for the current mode.
     */
    fun refreshUi() {
        notifyPropertyChanged(0)
        mapLayerHelper.notifyPropertyChanged(0)
        hostActivity.invalidateOptionsMenu()
    }

    /**
     * Steps editStateInt through its states: 1 saves and leaves editing; 2 starts a GPS recording
     * and moves to 3; 3 stops recording, merges the track into the polygon and returns to 2.
     * Example: pressing twice from state 2 records a track and then turns it into a polygon.
     */
    fun onModeButtonClick(view: View) {
        // Resets every marker to its base icon and to non-draggable before the state changes.
        refreshMarkerIcons()

        when (editStateInt.get()) {
            1 -> {
                saveMeasurement()
                stopEditing()
            }
            3 -> {
                editStateInt.set(2)
                doneToggleState.set(false)
                editToggleState.set(true)
                // clearPolygonDraft ends recording and appends the recorded track to
                // polygonOptions before the location tasks are cancelled.
                clearPolygonDraft()
                serviceLocationHelper.cancelPendingTasks()
            }
            2 -> {
                startGpsRecording()
                editStateInt.set(3)
                doneToggleState.set(true)
                editToggleState.set(false)
                startGpsTracking()
            }
        }
    }

    /**
     * Drops the buffered fix and cancels the helper's pending tasks, then registers a new
     * location-update callback tied to this controller.
     */
    fun startGpsRecording() {
        pendingLocation = null
        serviceLocationHelper.cancelPendingTasks()
        val callback = LocationUpdateListener(this, 2)
        serviceLocationHelper.startLocationUpdates(app.ui.callbacks.ActionCallback(callback, 5))
    }

    /**
     * Zeroing the checker leaves oldLocation null, so shouldRecordLocation takes the next usable
     * fix as its reference without a distance test. The fresh trackPoints list lets
     * moveToCurrentLocation centre on any fix again.
     */
    fun startGpsTracking() {
        if (modeState == 1) {
            enterMeasureMode()
        }
        val checker = clickTracker
        checker.distanceFromOldPoint = 0.0
        checker.middleDistance = 0.0
        checker.countPoints = 0
        checker.fullDistance = 0.0
        checker.oldLocation = null
        checker.countFailureTry = 0
        moveToCurrentLocation()
        if (serviceLocationHelper.providerType == "GPS") {
            isGpsRecording = true
            AppUtils.runOnBackgroundThread(this, MapCallback(this, 4))
        }
        isRecording = true
        trackPoints = ArrayList()
        refreshUi()
    }

    /**
     * Rebuilds vertex markers from the active list, one per vertex and no midpoints;
     * updateVertexMarkers adds those afterwards. The first cluster call lets the cleared items
     * leave the map before new ones are added.
     */
    fun redrawMarkers() {
        clusterManager.clearItems()
        clusterManager.cluster()
        if (isLineMode) {
            val lineOptions = this.polyLineHandSetOptions
            for (point in lineOptions.points) {
                addClusterMarker(point)
            }
        } else {
            val polygonOptions = this.polygonOptions
            for (point in polygonOptions.points) {
                addClusterMarker(point)
            }
        }
        clusterManager.cluster()
    }

    /**
     * Detaches marker, drag, map-click and info-window handlers, so the mode being left stops
     * reacting before the new mode installs its own.
     */
    fun clearMapListeners() {
        map.setOnMarkerClickListener(null)
        clusterManager.getMarkerCollection().setOnMarkerClickListener(null)
        kadastrClusterManager.getMarkerCollection().setOnMarkerClickListener(null)
        map.setOnMarkerDragListener(null)
        map.setOnMapClickListener(null)
        map.setInfoWindowAdapter(null)
    }

    /**
     * Removes the vertex whose marker sits exactly at latLng; with no such marker nothing changes.
     * Midpoints are stripped from the list first, the marker is taken off the collection and the
     * map, and the vertex is deleted by index before redraw and midpoint rebuild. Example:
     * vertices A, B, C with a marker at B leave A, C.
     */
    fun removeMarkerAt(latLng: LatLng) {
        val collection = clusterManager.getMarkerCollection()
        var targetMarker: Marker? = null
        // When several markers share the position, the last one in the collection is taken.
        for (marker in collection.getMarkers()) {
            if (marker.position == latLng) {
                targetMarker = marker
            }
        }
        if (targetMarker != null) {
            if (isLineMode) {
                polyLineHandSetOptions.points.removeAll(excludedPoints)
                val position = targetMarker.position

                collection.remove(targetMarker)
                targetMarker.remove()
                var index = -1
                for (point in polyLineHandSetOptions.points) {
                    if (point == position) {
                        // indexOf returns the first equal vertex, so with duplicate vertices the
                        // first copy is removed.
                        index = polyLineHandSetOptions.points.indexOf(point)
                    }
                }
                if (index > -1) {
                    val currentPoints = this.polyLineHandSetOptions.points
                    currentPoints.removeAt(index)
                }
                redrawPolygonOrLine()
            } else {
                polygonOptions.points.removeAll(excludedPoints)
                val position = targetMarker.position

                collection.remove(targetMarker)
                targetMarker.remove()
                var index = -1
                for (point in polygonOptions.points) {
                    if (point == position) {
                        index = polygonOptions.points.indexOf(point)
                    }
                }
                if (index > -1) {
                    val currentPoints = this.polygonOptions.points
                    currentPoints.removeAt(index)
                }
                redrawPolygonOrLine()
            }
            updateVertexMarkers()
        }
    }

    /**
     * With deleteDb and a loaded field, deletes its points and then its record through the DAO on
     * the calling thread, and reloads fields in the background. A non-empty shape is kept for undo
     * before clearing: a line as a lineHistory snapshot, a polygon as one PendingMapAction holding
     * its outline. Afterwards the track, polygon and line lists, the drawn shapes and the totals
     * are empty.
     */
    fun resetMeasurement(deleteDb: Boolean) {
        if (deleteDb && measureData != null) {
            val fieldsDao = database.fieldsDao()
            fieldsDao.deletePoints(fieldsDao.getPointsForField(measureData!!.fieldid))
            fieldsDao.deleteTorvaVio(measureData!!)
            AppUtils.runOnBackgroundThread(mapController, LoadFieldsAction(mapController, false, 0))
        }
        measureData = null
        clusterManager.clearItems()
        clusterManager.cluster()

        if (isLineMode) {
            if (this.polyLineHandSetOptions.points.size > 0) {
                saveCurrentLineToHistory()
            }
        } else {
            if (this.polygonOptions.points.size > 0) {
                undoStack.actionStack.add(PendingMapAction(undoStack, this.polygonOptions.points))
            }
        }
        correctorPolylineOptions.points.clear()
        polygonOptions.points.clear()
        polygon?.remove()
        polygon = null
        polyline?.remove()
        polyline = null
        polyLineHandSetOptions.points.clear()
        previewPolyline?.remove()
        updateAreaAndPerimeter()
    }

    /**
     * Leaves editing: resets the edit observables, empties the polygon undo stack and animates the
     * layout change. It then switches to the other mode while isLineMode is still set, so the
     * resetMeasurement reached from enterKadastrMode still snapshots an open line; lineHistory is
     * cleared only afterwards.
     */
    fun stopEditing() {
        isEditing = false
        editStateInt.set(1)
        editToggleState.set(false)
        editActionVisible.set(false)
        isNotEditing.set(true)
        editToolbarVisible.set(false) // Скрываем панель инструментов

        // Очищаем стек отмены
        undoStack.actionStack.clear()

        // A null transition makes TransitionManager use its default AutoTransition for the next
        // layout change under the root.
        TransitionManager.beginDelayedTransition(
            hostActivity.binding.mainScreenRoot,
            null
        )

        when (modeState) {
            1 -> enterMeasureMode()
            2 -> enterKadastrMode()
        }
        refreshUi()
        lineHistory.clear()
        isLineMode = false
    }

    /**
     * Sets midpoint markers to position_mark and vertex markers to point_mark, centred, opaque and
     * non-draggable; since onTouch drags only a draggable marker, this also ends any grab. A new
     * bitmap is rendered for each marker.
     */
    fun refreshMarkerIcons() {
        for (marker in clusterManager.getMarkerCollection().getMarkers()) {
            val position = marker.position

            if (!excludedPoints.contains(position)) {
                marker.setIcon(createMarkerIcon(AppUtils.getApplication(), R.drawable.point_mark))
            } else {
                marker.setIcon(createMarkerIcon(AppUtils.getApplication(), R.drawable.position_mark))
            }

            marker.setAnchor(0.5f, 0.5f)
            marker.setAlpha(1f)
            marker.setDraggable(false)
        }
        refreshUi()
    }

    /**
     * Line mode: a drawn, non-empty line goes to the name dialog, otherwise editing simply stops.
     * Polygon mode: a missing or empty polygon stops editing; otherwise the record is built from
     * the drawn polygon.
     */
    fun saveMeasurement() {
        val data: TorvaVioData
        if (isLineMode) {
            if (polyline?.getPoints() != null && polyline!!.getPoints()
                    .isNotEmpty()
            ) {
                data = buildMeasureData(null)
                activity?.showNewFieldNameDialog(this, data)
            } else {
                stopEditing()
                return
            }
        } else {
            if (polygon == null || polygon!!.getPoints() == null || polygon!!.getPoints()
                    .isEmpty()
            ) {
                stopEditing()
                return
            }

            data = buildMeasureData(null)
            // A polygon without uId asks for a name first. One already stored is saved directly
            // under its name.
            if (measureData?.uId == null) {
                activity?.showNewFieldNameDialog(this, data)
            } else {
                // saveToLocalStorage is true, so the stored field is rewritten on a background
                // thread under its existing title.
                saveMeasureToServer(measureData!!.title, data, true)
            }
        }
    }

    /**
     * Switches into measure mode: sets the title, stops the cadastre controller's location client,
     * detaches listeners and writes the mode flags. It then routes camera-idle and marker clicks
     * to clusterManager and map clicks to a MapClickHandler. locationHelper must be a
     * GoogleLocationHelper, or the cast throws.
     */
    fun enterMeasureMode() {
        modeState = 2
        hostActivity.setTitle("")
        hostActivity.binding.toolbarLayout.toolbarTitle.text =
            AppUtils.getApplication().getString(2131886421)
        hostActivity.invalidateOptionsMenu()

        val locationHelper = mapLayerHelper.locationHelper as GoogleLocationHelper
        locationHelper.googleApiClient?.disconnect()
        locationHelper.stopLocationUpdates()
        locationHelper.cancelRequests()

        clearMapListeners()

        // Cleared right before the test below, so the else branch runs and clusterManager receives
        // camera-idle and marker-click events.
        isMapReady = false
        val measureEditor = sharedPrefs.edit()
        measureEditor.putBoolean("kadastrMode", false)
        measureEditor.putBoolean("mapIsMeasure", true)
        measureEditor.apply()

        if (isMapReady) {
            map.setOnMarkerClickListener(map as GoogleMap.OnMarkerClickListener)
        } else {
            map.setOnCameraIdleListener(clusterManager)
            map.setOnMarkerClickListener(clusterManager)
        }
        map.setOnMapClickListener(MapClickHandler(this, 0))

        clusterManager.markerCollection.setOnMarkerClickListener(FieldMarkerClickListener(this, 1))
    }

    /**
     * Shows a cadastre record as if the map had been tapped at its position, switching to cadastre
     * mode first; kadastrInfo.latLng must be non-null.
     */
    fun showKadastrInfo(kadastrInfo: KadastrInfo) {
        if (modeState != 1) {
            enterKadastrMode()
        }
        val info = GlobalCadInfo()
        info.setCadastralNumber(kadastrInfo.kadastrNumber)
        info.setLatitude(kadastrInfo.latLng!!.latitude)
        info.setLongitude(kadastrInfo.latLng!!.longitude)
        mapLayerHelper.handleMapClick(
            LatLng(info.latitude, info.longitude),
            "",
            info
        )
    }

    /**
     * Order matters: clearPolygonDraft first merges an unfinished track into the polygon,
     * resetMeasurement(false) then keeps that outline for undo and clears the map without deleting
     * stored rows, and only then does the cadastre controller take over the map. Camera-idle and
     * marker clicks go to kadastrClusterManager afterwards.
     */
    fun enterKadastrMode() {
        val sharedPreferences = hostActivity.getApplicationContext().getSharedPreferences(
            "preferences",
            Context.MODE_PRIVATE
        )
        val kadastrEditor = sharedPreferences.edit()
        kadastrEditor.putBoolean("mapIsMeasure", false)
        kadastrEditor.apply()


        modeState = 1
        hostActivity.setTitle("")
        hostActivity.binding.toolbarLayout.toolbarTitle.text =
            AppUtils.getApplication().getString(2131886420)
        hostActivity.invalidateOptionsMenu()

        clearPolygonDraft()
        refreshMarkerIcons()
        serviceLocationHelper.cancelPendingTasks()
        clearMapListeners()
        resetMeasurement(false)
        mapLayerHelper.onMapReady(map)

        // A null ortho state counts as hidden; the cadastre layer is turned on only when ortho is
        // visible and the cadastre preference is enabled.
        if (mapLayerHelper.orthoVisibleState.get() ?: false) {
            if (BillingState.getPreferences().isEnabled("pref_show_kadastr")) {
                mapLayerHelper.setKadastrLayerVisible(true)
            }
        }

        map.setOnCameraIdleListener(kadastrClusterManager)
        map.setOnMarkerClickListener(kadastrClusterManager)
        kadastrClusterManager.markerCollection.setOnMarkerClickListener(FieldMarkerClickListener(this, 0))
    }

    /**
     * Replaces the current shape with a stored field. resetMeasurement clears measureData, so the
     * assignment has to come last; when the record has a uId, saveMeasurement then saves directly
     * under its title. data.cameraPosition and data.zoom must be non-null.
     */
    fun loadMeasurement(data: TorvaVioData) {
        resetMeasurement(false)
        val cameraPosition = data.cameraPosition
        val zoom = data.zoom
        val polygonPoints = ArrayList(data.points)
        clearPolygonDraft()
        polygonOptions.addAll(polygonPoints)
        redrawPolygonOrLine()
        updateAreaAndPerimeter()
        updateVertexMarkers()
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraPosition!!, zoom!!)
        map.animateCamera(cameraUpdate)
        this.measureData = data
    }

    /**
     * Maps the pressed style to a map type and a stored code: hybrid 1, standard 2, satellite 3,
     * terrain 4 (the initial value), ortho 5 with MAP_TYPE_NONE so no base tiles are drawn under
     * the ortho layer. Any other id stores 1 and leaves the map type unchanged. It then unlocks
     * the gestures that showLayerMenu locked.
     */
    fun onMapTypeSelected(v: View) {
        val measureHelper = mapLayerHelper
        var mapType = 4
        when (v.id) {
            R.id.map_style_hybrid -> {
                map.mapType = GoogleMap.MAP_TYPE_HYBRID
                measureHelper.setOrthoLayerVisible(false)
                mapType = 1
            }

            R.id.map_style_standard -> {
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
                measureHelper.setOrthoLayerVisible(false)
                mapType = 2
            }

            R.id.map_style_satellite -> {
                map.mapType = GoogleMap.MAP_TYPE_SATELLITE
                measureHelper.setOrthoLayerVisible(false)
                mapType = 3
            }

            R.id.map_style_terrain -> {
                map.mapType = GoogleMap.MAP_TYPE_TERRAIN
                measureHelper.setOrthoLayerVisible(false)
            }

            R.id.map_style_ortho -> {
                map.mapType = GoogleMap.MAP_TYPE_NONE
                measureHelper.setOrthoLayerVisible(true)
                mapType = 5
            }

            else -> mapType = 1
        }
        // putInt takes the value first and the key second.
        preferences.putInt(mapType, "pref_user_map_type")
        mapTypeObservable.set(mapType)
        map.uiSettings.isScrollGesturesEnabled = true
        map.uiSettings.isZoomGesturesEnabled = true
        map.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(true)
        gesturesLocked.set(false)
        measureHelper.onMapTypeChanged()
    }

    /**
     * Stores the code and unlocks gestures like onMapTypeSelected, but leaves map.mapType as it
     * is.
     */
    fun setMapTypeAndReset(mapType: Int) {
        preferences.putInt(mapType, "pref_user_map_type")
        mapTypeObservable.set(mapType)
        // Настраиваем поведение карты после выбора типа
        map.uiSettings.isScrollGesturesEnabled = true
        map.uiSettings.isZoomGesturesEnabled = true
        map.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(true)
        gesturesLocked.set(false)
        mapLayerHelper.onMapTypeChanged()
    }

    /**
     * previewLineOptions is shared, so its points are cleared before the pair is added; otherwise
     * each call would extend the dashed line.
     */
    fun updatePreviewPolyline(first: LatLng, second: LatLng) {
        previewPolyline?.remove()
        previewLineOptions.points.clear()
        previewLineOptions.add(first)
        previewLineOptions.add(second)
        previewPolyline = map.addPolyline(previewLineOptions)
    }

    /**
     * Notifies all bound properties, not only the display text.
     */
    fun setDisplayText(displayText: String) {
        this.displayText = displayText
        notifyPropertyChanged(0)
    }

    /**
     * activity must be non-null here.
     */
    fun showCorrectionDialog(view: View) {
        val fragmentManager = activity!!.supportFragmentManager
        MeasureCorrectionDialog(this).show(fragmentManager, "MEASURE_CORRECTION_DIALOG")
    }

    /**
     * Rebuilds midpoint markers from the active list; callers run redrawPolygonOrLine first, which
     * recreates the vertex markers, so this only adds midpoints on top. A line gets one midpoint
     * per consecutive pair; a polygon also gets one for the closing edge from its last vertex to
     * its first. Midpoints are plain coordinate averages.
     */
    fun updateVertexMarkers() {
        // (0, 0) marks "no previous point yet", so a vertex lying exactly at latitude 0 and
        // longitude 0 is handled as a first point.
        var previousPoint = LatLng(0.0, 0.0)
        var firstPoint = LatLng(0.0, 0.0)

        // Проверяем, в каком режиме находимся
        val isLineMode = this.isLineMode
        var currentPoints: MutableList<LatLng>?
        val mainMarkers = clusterManager
        val midPoints = this.excludedPoints

        if (isLineMode) {
            // Режим линии - работаем только с polyLineHandSetOptions
            val lineOptions = polyLineHandSetOptions

            // Удаляем исключенные точки из линии
            lineOptions.points.removeAll(midPoints)
            polyline?.let { it.points.removeAll(midPoints) }
            // Old midpoints have been stripped from the line before the list is cleared, so the
            // pass below sees vertices only.
            midPoints.clear()
            polyline?.remove()
            previewPolyline?.remove()

            // Перерисовываем линию только если есть точки
            if (lineOptions.points.size > 0) {
                // In line mode this method redraws the line and its closing preview itself,
                // without rebuilding vertex markers.
                polyline = map.addPolyline(lineOptions)

                // Обновляем предпросмотр для замыкания
                if (lineOptions.points.size > 2) {
                    firstPoint = lineOptions.points.first()
                    val lastPoint = lineOptions.points.last()
                    updatePreviewPolyline(firstPoint, lastPoint)
                }
            }

            // Используем точки из линии для создания промежуточных маркеров
            currentPoints = lineOptions.points

            // Example: line vertices A(0,10), B(2,10), C(2,14) give midpoints (1,10) and (2,12); a
            // line gets no closing midpoint.
            for (point in currentPoints) {
                if (previousPoint.latitude != 0.0 || previousPoint.longitude != 0.0) {
                    midPoints.add(
                        LatLng(
                            (point.latitude + previousPoint.latitude) / 2,
                            (point.longitude + previousPoint.longitude) / 2
                        )
                    )
                }
                previousPoint = point
            }

            if (midPoints.size > 0) {
                for (midPoint in midPoints) {
                    addClusterMarker(midPoint)
                }
                clusterManager.cluster()
            }

        } else {
            // Режим полигона - работаем только с polygonOptions
            val polygonOpts = polygonOptions

            // Удаляем исключенные точки из полигона
            polygonOpts.points.removeAll(midPoints)
            polygon?.let { it.points.removeAll(midPoints) }
            midPoints.clear()

            // Удаляем существующие промежуточные маркеры
            val existingMarkers = mainMarkers.markerCollection.markers
            val markersToRemove = ArrayList<Marker>()

            for (marker in existingMarkers) {
                if (midPoints.contains(marker.position)) {
                    markersToRemove.add(marker)
                }
            }

            // Удаляем найденные маркеры
            for (marker in markersToRemove) {
                mainMarkers.markerCollection.remove(marker)
            }

            // Используем точки из полигона для создания промежуточных маркеров
            currentPoints = polygonOpts.points

            // Example: polygon vertices A(0,10), B(2,10), C(2,12) give midpoints (1,10) and
            // (2,11), and the closing step adds (1,11) between C and A.
            for (point in currentPoints) {
                if (previousPoint.latitude != 0.0 || previousPoint.longitude != 0.0) {
                    midPoints.add(
                        LatLng(
                            (point.latitude + previousPoint.latitude) / 2,
                            (point.longitude + previousPoint.longitude) / 2
                        )
                    )
                } else {
                    firstPoint = point
                }
                previousPoint = point
            }

            // Добавляем промежуточную точку для замыкания полигона
            if (polygonOpts.points.size > 1) {
                // Unlike the pass above, this closing step needs both coordinates of the last
                // vertex to be non-zero.
                if (previousPoint.latitude != 0.0 && previousPoint.longitude != 0.0) {
                    midPoints.add(
                        LatLng(
                            (firstPoint.latitude + previousPoint.latitude) / 2,
                            (firstPoint.longitude + previousPoint.longitude) / 2
                        )
                    )
                }
            }

            if (midPoints.size > 0) {
                for (midPoint in midPoints) {
                    addClusterMarker(midPoint)
                }
                clusterManager.cluster()
            }
        }
    }

    /**
     * Centres the camera at zoom 15 on lastLocation and shows the coordinates marker, skipping
     * fixes with zero latitude or longitude and fixes already in trackPoints. Without a stored fix
     * it requests location permissions with a LocationUpdateListener; exceptions from that request
     * are only logged.
     */
    fun moveToCurrentLocation() {
        if (lastLocation != null) {
            if (lastLocation!!.getLatitude() != 0.0 && lastLocation?.getLongitude() != 0.0) {
                val location = lastLocation
                if (location != null && !trackPoints.contains(
                        LatLng(location.getLatitude(), location.getLongitude())
                    )
                ) {
                    // Geocoding runs on the calling thread before the camera moves.
                    updateUserCountryCode(location)
                    val update =
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                location.getLatitude(),
                                location.getLongitude()
                            ), 15f
                        )
                    map.animateCamera(update)

                    mapLayerHelper.showCoordinatesMarker(
                        LatLng(
                            location.getLatitude(),
                            location.getLongitude()
                        )
                    )
                }
            }
        } else {
            try {
                val perms = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                val callback = LocationUpdateListener(this, 1)
                val permissionList = ArrayList<String>()
                permissionList.addAll(perms.asList())
                Dexter.withActivity(activity)
                    .withPermissions(permissionList)
                    .withListener(PermissionResultListener(callback))
                    .onSameThread()
                    .check()
            } catch (ex: Exception) {
                Log.d("LOG", "Exception get last coordinates")
            }
        }
    }

    /**
     * Removes the drawn shape and re-adds it from the active option list, then rebuilds vertex
     * markers. With an empty list the old shape is removed, nothing new is drawn and the markers
     * are left as they were.
     */
    fun redrawPolygonOrLine() {
        if (isLineMode) {
            polyline?.remove()
            previewPolyline?.remove()

            val lineOptions = polyLineHandSetOptions
            if (lineOptions.points.size > 0) {
                polyline = map.addPolyline(lineOptions)

                // Обновляем предпросмотр для замыкания
                if (lineOptions.points.size > 2) {
                    val firstPoint = lineOptions.points.first()
                    val lastPoint = lineOptions.points.last()
                    updatePreviewPolyline(firstPoint, lastPoint)
                }

                redrawMarkers()
            }
        } else {
            polygon?.remove()
            val polygonOpts = polygonOptions
            if (polygonOpts.points.size > 0) {
                polygon = map.addPolygon(polygonOpts)
                redrawMarkers()
            }
        }
    }

    fun openKmlFile(view: View) {
        closeFabMenu(view)
        val currentActivity = activity as Activity
        val mimeTypes = arrayOfNulls<String>(2)
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        mimeTypes[0] = mimeTypeMap.getMimeTypeFromExtension("kml")
        mimeTypes[1] = mimeTypeMap.getMimeTypeFromExtension("kmz")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        currentActivity.startActivityForResult(intent, 5)
    }

    /**
     * Asks for fine and coarse location; the permission result goes to a GeoMultiHelper built with
     * the given view.
     */
    fun requestLocationPermissionWithCallback(dialogForAction: View) {
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val dialogCallback = GeoMultiHelper(12, this, dialogForAction)
        val permissionList = ArrayList<String>()
        permissionList.addAll(perms.asList())
        Dexter.withActivity(activity)
            .withPermissions(permissionList)
            .withListener(PermissionResultListener(dialogCallback))
            .onSameThread()
            .check()
    }

    /**
     * Ends recording and, when a track exists, appends its points to polygonOptions, extending any
     * existing outline rather than replacing it; the track points and track line are then cleared.
     * Example: a 4-vertex outline plus a 40-point track becomes a 44-vertex polygon. addPoint
     * calls this first, so a tap during recording ends the track.
     */
    fun clearPolygonDraft() {
        isRecording = false
        trackPoints = ArrayList()
        setDisplayText("")
        refreshUi()
        val trackOptions = correctorPolylineOptions
        if (trackOptions.points.size > 0) {
            polygonOptions.addAll(trackOptions.points)
            polygon?.remove()
            polygonOptions.zIndex(20f)
            polygon = map.addPolygon(polygonOptions)
            trackOptions.points.clear()
            polyline?.remove()
            polyline = null
        }
        updateAreaAndPerimeter()
    }


    /**
     * Resets the polygon fill colour, then undoes one step. For a line it restores the previous
     * lineHistory snapshot, e.g. [A], [A,B], [A,B,C] becomes [A,B]; for a polygon it pops the
     * newest action and calls its undo. Area and perimeter are recomputed in both cases.
     */
    fun undoLastPoint() {
        val color = ContextCompat.getColor(AppUtils.getApplication(), 2131099775)
        polygonOptions.fillColor(color)
        if (isLineMode) {
            val points: List<LatLng>
            // Each history entry is a full snapshot of the line. With one entry left or none, undo
            // empties the line instead of restoring it.
            if (lineHistory.size <= 1) {
                clusterManager.clearItems()
                clusterManager.cluster()
                polyLineHandSetOptions.points.clear()
                polyline?.points?.clear()
                lineHistory.clear()
            } else {
                lineHistory.removeAt(if (lineHistory.size - 1 < 0) 0 else lineHistory.size - 1)
                points = lineHistory.last()
                polyLineHandSetOptions.points.clear()
                polyLineHandSetOptions.points.addAll(points)
                polyline?.setPoints(polyLineHandSetOptions.points)
                redrawPolygonOrLine()
                updateVertexMarkers()
            }
        } else {
            val actions = undoStack.actionStack
            if (!actions.isEmpty()) {
                actions.removeAt(actions.size - 1).undo()
            }
            undoStack.model.refreshUi()
        }
        updateAreaAndPerimeter()
    }

    /**
     * Adds one non-draggable, centred marker for latLng, with the midpoint icon when latLng is in
     * excludedPoints; clustering is re-run after each marker.
     */
    fun addClusterMarker(latLng: LatLng) {
        val marker = MarkerOptions()
            .position(latLng)
            .draggable(false)
            .anchor(0.5f, 0.5f)

        if (!excludedPoints.contains(latLng)) {
            marker.icon(createMarkerIcon(AppUtils.getApplication(), R.drawable.point_mark))
        } else {
            marker.icon(createMarkerIcon(AppUtils.getApplication(), R.drawable.position_mark))
        }
        val clusterItem = MarkerClusterItem(marker)
        clusterManager.addItem(clusterItem)
        clusterManager.cluster()
    }

    /**
     * Looks up at most one address for the fix and stores its country code with commit, which
     * writes synchronously. When no address is found, the stored code is left unchanged. Any
     * exception, such as an I/O failure of the geocoder, is logged and ignored.
     */
    fun updateUserCountryCode(location: Location) {
        try {
            val geocoder = Geocoder(hostActivity, Locale.getDefault())
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if ((addresses?.size ?: 0) > 0) {
                val address = addresses?.get(0)
                if (address != null && address.countryCode.isNotEmpty()) {
                    val editor = preferences.sharedPref.edit()
                    editor.putString("pref_user_country_code", address.countryCode)
                    editor.commit()
                }
            }
        } catch (e: Exception) {
            Log.d("LGG", "Exception in updateUserCountryCode")
        }
    }

    /**
     * Requests location permissions; the result is handled by a LocationUpdateListener with code
     * 0.
     */
    fun onLocationButtonClick(view: View) {
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val callback = LocationUpdateListener(this, 0)
        val permissionList = ArrayList<String>()
        permissionList.addAll(perms.asList())
        Dexter.withActivity(activity)
            .withPermissions(permissionList)
            .withListener(PermissionResultListener(callback))
            .onSameThread()
            .check()
    }

    /**
     * Adds a tapped point. A tap on a midpoint inserts nothing, and a line appends the point. A
     * polygon with fewer than three vertices also appends it. With three or more, the point goes
     * after the start of an existing edge crossed by a segment from the point to the first or last
     * vertex, or at the end when no edge is crossed. Unless the tap came from a cluster marker,
     * the step is recorded for undo.
     */
    fun addPoint(point: LatLng, clusterMarkerClicked: Boolean) {
        clearPolygonDraft()
        var nearestPoint = point
        if (!excludedPoints.contains(point)) {
            val isLineMode = this.isLineMode
            val polygonOpts = polygonOptions
            if (isLineMode) {
                polyLineHandSetOptions.add(point)
                nearestPoint = point
            } else if (polygonOpts.points.size >= 3) {
                // The two segments the new point would create if appended: from the first vertex
                // to it, and from it to the last vertex.
                val startPos = PositionPair(polygonOpts.points.first(), point)
                val endPos = PositionPair(point, polygonOpts.points.last())
                val initialPair: MutableList<PositionPair> = ArrayList()
                initialPair.add(startPos)
                initialPair.add(endPos)
                val pairs: MutableList<PositionPair> = ArrayList()
                var previousPoint = LatLng(0.0, 0.0)
                var firstPoint = true
                var counterLocation = 0
                // Existing edges between consecutive vertices; the closing edge from the last
                // vertex back to the first is not included.
                for (polygonPoint in polygonOpts.points) {
                    if (!firstPoint) {
                        pairs.add(PositionPair(previousPoint, polygonPoint))
                        counterLocation++
                    }
                    firstPoint = false
                    previousPoint = polygonPoint
                }
                // Ищем сторону полигона, которую пересекает новая сторона (последнее совпадение)
                for (initialPairPoint in initialPair) {
                    for (polygonSection in pairs) {
                        val longitude = initialPairPoint.startPosition.longitude
                        val latitude = initialPairPoint.startPosition.latitude
                        val longitude1 = initialPairPoint.endPosition.longitude
                        val latitude1 = initialPairPoint.endPosition.latitude
                        val sectionStart = polygonSection.startPosition
                        val longitude2 = sectionStart.longitude
                        val latitude2 = sectionStart.latitude
                        val longitude3 = polygonSection.endPosition.longitude
                        val latitude3 = polygonSection.endPosition.latitude
                        val d1 = longitude3 - longitude2
                        val d2 = latitude3 - latitude2
                        val d3 = longitude1 - longitude
                        val d4 = latitude1 - latitude
                        // Each product is negative when the two ends of one segment lie strictly
                        // on opposite sides of the other's line, so touching or collinear segments
                        // do not count. Example: A(0,0), B(0,2), C(2,2), D(2,0) as (lat, lng) and
                        // a tap at P(1,3): both A–P and P–D cross B–C, so P is inserted after B,
                        // giving A, B, P, C, D.
                        if (((latitude - latitude2) * d1 - (longitude - longitude2) * d2) *
                            ((latitude1 - latitude2) * d1 - (longitude1 - longitude2) * d2) < 0.0 &&
                            ((latitude2 - latitude) * d3 - (longitude2 - longitude) * d4) *
                            ((latitude3 - latitude) * d3 - (longitude3 - longitude) * d4) < 0.0
                        ) {
                            // When several edges are crossed, the last crossing found wins.
                            nearestPoint = sectionStart
                        }
                    }
                }
            } else {
                nearestPoint = point
            }
            if (nearestPoint != point) {
                val points = polygonOpts.points
                val newPoints = ArrayList<LatLng>()
                // The point is inserted after every vertex equal to nearestPoint.
                for (polygonPoint in points) {
                    newPoints.add(polygonPoint)
                    if (nearestPoint == polygonPoint) {
                        newPoints.add(point)
                    }

                }

                polygonOpts.points.clear()
                polygonOpts.addAll(newPoints)
            } else if (!isLineMode) {
                polygonOpts.add(point)
            }
        }
        redrawPolygonOrLine()
        updateAreaAndPerimeter()

        // A tap that came from a cluster marker adds no undo entry; otherwise a line stores a
        // snapshot and a polygon stores the point in a PendingMapAction.
        if (!clusterMarkerClicked) {
            if (isLineMode) {
                saveCurrentLineToHistory()
            } else {
                undoStack.actionStack.add(PendingMapAction(undoStack, point))
            }
        }
        updateVertexMarkers()
    }

    /**
     * Snapshots the drawn line minus midpoints. Polyline.getPoints returns a copy, so later edits
     * do not change stored snapshots. polyline must be drawn, as a null value fails the cast.
     */
    fun saveCurrentLineToHistory() {
        val currentLine = polyline?.points
        currentLine?.removeAll(excludedPoints)
        lineHistory.add(currentLine as List<LatLng>)
    }

    /**
     * Tags each marker with the index of its position in the active vertex list, which onTouch
     * reads as the dragged vertex; markers whose position is not a vertex, such as midpoints, keep
     * any earlier tag.
     */
    fun updateMarkerTags() {
        val markers = clusterManager
            .getMarkerCollection().getMarkers()
        val pointsForOrder = polygonOptions.points
        val lineOptions = this.polyLineHandSetOptions
        if (isLineMode) {
            for (marker in markers) {
                val index = lineOptions.points.indexOf(marker.position)
                if (index >= 0) {
                    marker.tag = index
                }
            }
        } else {
            for (marker in markers) {
                val index: Int = pointsForOrder.indexOf(marker.position)
                if (index >= 0) {
                    marker.tag = index
                }
            }
        }
    }

    /**
     * Sets corrector.direction from the two buttons: checking forward gives -1, checking backward
     * gives 1, and unchecking a button resets to 0 unless the other button's value is set.
     * Example: forward checked gives -1, then forward unchecked gives 0; backward checked gives 1,
     * and a later forward uncheck keeps 1. addTrackPoint offsets right of travel for 1 and left
     * for -1.
     */
    fun onDirectionToggled(btn: CompoundButton, isChecked: Boolean) {
        when (btn.id) {
            R.id.direction_forward -> {
                corrector.direction = if (isChecked) -1 else if (corrector.direction == 1) 1 else 0
            }

            R.id.direction_backward -> {
                corrector.direction = if (isChecked) 1 else if (corrector.direction == -1) -1 else 0
            }
        }

        dialogModel.notifyPropertyChanged(0)
        refreshUi()
    }

    /**
     * Opens or closes the layer sheet. Map gestures are locked while it is shown; onTouch, map
     * type selection and onMapLockClick2 unlock them. Flags are refreshed from preferences first.
     * A collapsed sheet is hidden and the method returns; otherwise the layers list is filled and
     * the sheet is set to collapsed to show it.
     */
    fun showLayerMenu(view: View) {
        map.getUiSettings().setScrollGesturesEnabled(false)
        map.getUiSettings().setZoomGesturesEnabled(false)
        map.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false)
        val prefs: AppPreferences = this.preferences
        showPolygonsFlag.set(prefs.getBoolean("pref_show_polygons"))
        showMarkersFlag.set(prefs.getBoolean("pref_show_markers"))
        showHistoryFlag.set(prefs.getBoolean("pref_show_history"))
        showFavoritesFlag.set(prefs.getBoolean("pref_show_favorites2"))
        showFieldsFlag.set(prefs.getBoolean("pref_show_tile_fields"))
        showNeighborsFlag.set(prefs.getBoolean("pref_show_tile_neighbors"))
        showTechnicalLossesFlag.set(prefs.getBoolean("pref_show_tile_technicallosses"))
        showFieldNameFlag.set(prefs.getBoolean("pref_show_fields_name"))
        showFeodalFlag.set(prefs.isEnabled("pref_show_feodal"))
        showKadastrFlag.set(prefs.isEnabled("pref_show_kadastr"))
        showArchiveFlag.set(prefs.getBoolean("pref_show_archive"))
        showDisposalFlag.set(prefs.getBoolean("pref_show_disposal"))
        showSpringFlag.set(prefs.getBoolean("pref_show_spring"))
        showWinterFlag.set(prefs.getBoolean("pref_show_winter"))
        showPzfFlag.set(prefs.getBoolean("pref_show_pzf"))
        showSmeregaFlag.set(prefs.getBoolean("pref_show_smerega"))
        showPopularityFlag.set(prefs.getBoolean("pref_show_popularity"))
        showOtgFlag.set(prefs.getBoolean("pref_show_otg"))

        val user = UserManager.getCurrentUser()
        // Logged in means a current user exists and has an email.
        userLoggedIn.set(user?.email != null)
        val currentActivity = activity
        if (currentActivity != null && currentActivity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }

        val menuActivity = activity
        if (menuActivity != null) {
            val list: MutableList<CheckableItem> = ArrayList()

            // The bought cadastre layer counts as purchased only when the stored value is exactly
            // 2; otherwise its item is shown locked and unchecked.
            val isKadastrBuyed = menuActivity.pref.getInt("pref_kadastr_layout_is_buyed") == 2

            if (isKadastrBuyed) {
                val kadastrItem = CheckableItem()
                kadastrItem.checked =
                    menuActivity.pref.getBoolean("pref_show_buyed_kadastr")
                kadastrItem.text =
                    menuActivity.getString(R.string.map_layer_view_buyed_kadastr)
                kadastrItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 4)
                list.add(kadastrItem)
            } else {
                val kadastrItem = CheckableItem()
                kadastrItem.locked = true
                kadastrItem.checked = false
                kadastrItem.text =
                    menuActivity.getString(R.string.map_layer_view_buyed_kadastr)
                kadastrItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 5)
                list.add(kadastrItem)
            }
            val biddingItem = CheckableItem()
            biddingItem.checked =
                menuActivity.pref.getBoolean("pref_show_future_auctions")
            biddingItem.text =
                menuActivity.getString(R.string.map_layer_view_future_auctions)
            biddingItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 6)
            list.add(biddingItem)
            // The activity's binding must have a view model here; a null view model fails the !!.
            val i0: Boolean =
                menuActivity.binding.viewModel?.userLoggedIn?.get()!!

            // Marker, polygon, field map, field name, neighbour and technical-loss layers are
            // offered only to a logged-in user.
            if (i0) {
                val markersItem = CheckableItem()
                markersItem.checked =
                    menuActivity.pref.getBoolean("pref_show_markers")
                markersItem.text =
                    menuActivity.getString(R.string.map_layer_view_markers)
                markersItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 7)
                list.add(markersItem)
                val polygonsItem = CheckableItem()
                polygonsItem.checked =
                    menuActivity.pref.getBoolean("pref_show_polygons")
                polygonsItem.text =
                    menuActivity.getString(R.string.map_layer_view_polygons)
                polygonsItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 8)
                list.add(polygonsItem)
                val tileFieldsItem = CheckableItem()
                tileFieldsItem.checked =
                    menuActivity.pref.getBoolean("pref_show_tile_fields")
                tileFieldsItem.text =
                    menuActivity.getString(R.string.map_layer_view_field_map)
                tileFieldsItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 9)
                list.add(tileFieldsItem)
                val fieldsNameItem = CheckableItem()
                fieldsNameItem.checked =
                    menuActivity.pref.getBoolean("pref_show_fields_name")
                fieldsNameItem.text =
                    menuActivity.getString(R.string.map_layer_view_field_name)
                fieldsNameItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 10)
                list.add(fieldsNameItem)
                val tileNeighborsItem = CheckableItem()
                tileNeighborsItem.checked =
                    menuActivity.pref.getBoolean("pref_show_tile_neighbors")
                tileNeighborsItem.text =
                    menuActivity.getString(R.string.map_layer_view_neighbors)
                tileNeighborsItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 11)
                list.add(tileNeighborsItem)
                val tileLossesItem = CheckableItem()
                tileLossesItem.checked =
                    menuActivity.pref.getBoolean("pref_show_tile_technicallosses")
                tileLossesItem.text =
                    menuActivity.getString(R.string.map_layer_view_technicallosses)
                tileLossesItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 12)
                list.add(tileLossesItem)
            }
            val favoritesItem = CheckableItem()
            favoritesItem.checked =
                menuActivity.pref.getBoolean("pref_show_favorites2")
            favoritesItem.text =
                menuActivity.getString(R.string.profile_favorites)
            favoritesItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 1)
            list.add(favoritesItem)
            val historyItem = CheckableItem()
            historyItem.checked =
                menuActivity.pref.getBoolean("pref_show_history")
            historyItem.text =
                menuActivity.getString(R.string.profile_history)
            historyItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 2)
            list.add(historyItem)
            val popularityItem = CheckableItem()
            popularityItem.checked =
                menuActivity.pref.getBoolean("pref_show_popularity")
            popularityItem.text =
                menuActivity.getString(R.string.map_layer_view_popularity)
            popularityItem.onCheckedChange = TorvaVioPrefToggle(menuActivity, 3)
            list.add(popularityItem)
            // Скрываем остальные слои
            menuActivity.pref.putBoolean("pref_show_kadastr", false)
            // These layer preferences, starting with the cadastre key above, are switched off each
            // time the menu opens; the flags read at the top of this method keep their earlier
            // values until they are read again.
            menuActivity.pref.putBoolean("pref_show_disposal", false)
            menuActivity.pref.putBoolean("pref_show_archive", false)
            menuActivity.pref.putBoolean("pref_show_spring", false)
            menuActivity.pref.putBoolean("pref_show_winter", false)
            menuActivity.pref.putBoolean("pref_show_pzf", false)
            menuActivity.pref.putBoolean("pref_show_smerega", false)
            menuActivity.pref.putBoolean("pref_show_otg", false)
            menuActivity.pref.putBoolean("pref_show_feodal", false)
            menuActivity.pref.putBoolean("pref_show_ukrenergo", false)
            menuActivity.pref.putBoolean("pref_show_oblenergo", false)
            menuActivity.pref.putBoolean("pref_show_safearea_gts", false)
            // Each item carries a TorvaVioPrefToggle with its own code.
            val adapter = MultiTypeAdapter(list as ArrayList<*>)
            menuActivity.menuBinding.layersList.setAdapter(adapter)
            menuActivity.menuPager.currentItem = 1
        }
        activity?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * A polygon being edited is measured from the drawn polygon, and a recording or a line from
     * the drawn polyline. computeArea gives square metres, divided by 10000 into hectares with
     * four decimals; unit id 1 multiplies back by 10000. Example: 25,000 m² shows as 2.5000, and
     * as 25000 for unit 1. Perimeter uses kilometres for distance unit 0 (divide by 1000) and
     * metres for unit 1; other ids get no unit name.
     */
    fun updateAreaAndPerimeter() {
        val emptyArea = String.format("%.4f", 0.0f)
        val emptyAreaUnit = String.format(BillingState.getAreaFormat(), 0.0f)
        var distanceCoefficient = 1.0f

        if (!isRecording && !isLineMode) {
            val polygonPoints = polygon?.points
            if (polygonPoints != null && polygonPoints.isNotEmpty()) {
                val area = SphericalUtil.computeArea(polygonPoints) / 10000
                areaText = String.format("%.4f", area)
                val areaId: Int = BillingState.getPreferences().getInt("pref_area_unit_id")
                val unitCoefficient = when (areaId) {
                    0 -> 1.0f
                    1 -> 10000.0f
                    else -> 1.0f
                }
                areaUnitText = String.format(
                    BillingState.getAreaFormat(),
                    area * unitCoefficient
                )
            } else {
                areaText = emptyArea
                areaUnitText = emptyAreaUnit
            }
        } else {
            val linePoints = polyline?.points
            if (linePoints != null && linePoints.isNotEmpty()) {
                // computeArea treats the path as closed, so a line's area is that of the shape
                // formed by joining its ends.
                val area = SphericalUtil.computeArea(linePoints) / 10000
                areaText = String.format("%.4f", area)
                val areaId: Int = BillingState.getPreferences().getInt("pref_area_unit_id")
                val unitCoefficient = when (areaId) {
                    0 -> 1.0f
                    1 -> 10000.0f
                    else -> 1.0f
                }
                areaUnitText = String.format(
                    BillingState.getAreaFormat(),
                    area * unitCoefficient
                )
            } else {
                areaText = emptyArea
                areaUnitText = emptyAreaUnit
            }
        }
        this.refreshUi()
        val distanceUnit = this.preferences.getInt("pref_distance_unit_id")
        var formattedUnit = FieldsApp.application.getString(2131886313)
        val measureUnit: String

        when (distanceUnit) {
            0 -> {
                measureUnit = FieldsApp.application.getString(R.string.unit_measure_distance_km)
                formattedUnit = FieldsApp.application.getString(2131886313)
                // Example: a 1,500 m outline shows 1.5 followed by the kilometre unit name.
                distanceCoefficient = 1000.0f
            }

            1 -> {
                measureUnit = FieldsApp.application.getString(R.string.unit_measure_distance_m)
                formattedUnit = FieldsApp.application.getString(2131886314)
            }

            else -> {
                measureUnit = ""
            }
        }


        val defaultString = String.format(formattedUnit, 0.0f) + " " + measureUnit
        if (isRecording || isLineMode) {
            val linePoints = polyline?.points
            perimeterText = if (linePoints != null && linePoints.isNotEmpty()) {
                val perimeter =
                    SphericalUtil.computeLength(polyline?.points) / distanceCoefficient
                String.format(formattedUnit, perimeter) + " " + measureUnit
            } else {
                defaultString
            }
        } else {
            val polygonPoints = polygon?.points
            if (polygonPoints == null || polygonPoints.isEmpty()) {
                perimeterText = defaultString
            } else {
                val perimeterMetres: Double

                // Для трёх точек считается длина только первой стороны
                if (polygon?.points?.size == 3) {
                    // The code treats polygon.points as ending on a copy of the first vertex, so
                    // three entries mean two vertices, and measuring the first side gives that
                    // segment once instead of there and back.
                    val points = polygon?.points
                    val threePoints: MutableList<LatLng> = ArrayList()
                    threePoints.add(points?.get(0)!!)
                    threePoints.add(points[1]!!)
                    perimeterMetres = SphericalUtil.computeLength(threePoints)
                } else {
                    // For larger outlines the closing copy makes computeLength include the closing
                    // edge.
                    perimeterMetres = SphericalUtil.computeLength(polygon?.points)
                }

                val perimeter = perimeterMetres / distanceCoefficient
                perimeterText = String.format(formattedUnit, perimeter) + " " + measureUnit
            }
        }
        this.refreshUi()
    }

    /**
     * Builds a record from the current shape and camera. For a line, points come from existingData
     * or the drawn polyline, and only the polyline case sets an area; for a polygon, existingData
     * supplies points and area, otherwise the drawn polygon does. Only the drawn-polygon branch
     * sets uId, reusing measureData's uId or drawing a new one from the id provider. The date uses
     * the device time zone; zoom and target come from the camera at call time.
     */
    fun buildMeasureData(existingData: TorvaVioData?): TorvaVioData {
        // Используем существующий ID, если он есть, иначе генерируем новый
        val uId = measureData?.uId ?: ClientProvider.provider.nextId()
        val result = TorvaVioData().apply {
            setOrgId(UserManager.getCurrentUser()?.id)
            if (isLineMode) {
                if (existingData != null) {
                    setPoints(existingData.points)
                } else {
                    val pts = polyline?.points ?: emptyList()
                    setPoints(pts)
                    setArea(areaText)
                }
            } else if (existingData != null) {
                setPoints(existingData.points)
                setArea(existingData.area)
            } else {
                // The polygon must be drawn here.
                setPoints(polygon!!.points)
                setArea(areaText)
                setUId(uId)
            }

            setDate(
                DisplayUtils.formatDate(
                    System.currentTimeMillis(),
                    "dd.MM.yy-HH:mm",
                    TimeZone.getDefault()
                )
            )

            setZoom(map.cameraPosition.zoom)
            setCameraPosition(map.cameraPosition.target)
        }
        return result
    }

    /**
     * Writes the field through the local DAO on a background thread when saveToLocalStorage is
     * true; with false nothing is written. The parameter measureData shadows the property of the
     * same name. The stored area is the length in metres for a line and hectares for a polygon,
     * both with four decimals.
     */
    fun saveMeasureToServer(
        fieldName: String,
        measureData: TorvaVioData?,
        saveToLocalStorage: Boolean
    ) {
        val data = measureData ?: buildMeasureData(measureData)
        // GoogleMap must be used on the main thread, so the zoom is read here before switching
        // threads.
        val targetZoom = map.cameraPosition.zoom
        AppUtils.runOnBackgroundThread(this) {
            if (saveToLocalStorage) {
                val areaString =
                    if (isLineMode) {
                        String.format("%.4f", SphericalUtil.computeLength(data.points))
                    } else {
                        String.format(
                            "%.4f",
                            SphericalUtil.computeArea(data.points) / 10000
                        )
                    }
                val dataPoints = ArrayList(data.points)
                val dao = database.fieldsDao()
                // A zoom of zero or less is stored as 18.
                val cameraZoom = if (targetZoom > 0.0f) targetZoom else 18.0f
                val entity = TorvaVioData.createTorvaVioData(
                    fieldName, areaString, dataPoints, cameraZoom, data.cameraPosition.latitude,
                    data.cameraPosition.longitude, data.date, data.uId
                )
                // The row is replaced and its points are written anew, so an edited field keeps
                // only its new outline.
                dao.saveField(entity)

                // Markers are rebuilt on the UI thread, and the field list reload runs as its own
                // background task.
                hostActivity.runOnUiThread { redrawMarkers() }
                AppUtils.runOnBackgroundThread(mapController, LoadFieldsAction(mapController, false, 0))
            }
        }
    }

    /**
     * Every touch unlocks map gestures and closes the FAB menu. While editing with a draggable
     * marker, a touch grabs it when it falls within 50 px left or right of the marker and up to
     * 250 px below it; later ACTION_MOVE events move marker and vertex, and ACTION_UP finishes the
     * drag. True consumes the event during a drag, false lets the map handle it. Exceptions, such
     * as a missing active marker, are logged and return false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        map.getUiSettings().setScrollGesturesEnabled(true)
        map.getUiSettings().isZoomGesturesEnabled = true
        map.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(true)
        gesturesLocked.set(false)
        val touchActivity = activity
        if (touchActivity != null) {
            touchActivity.binding.fabMenu.close(true)
        }
        if (!isEditing) {
            return false
        }

        try {
            if (hasDraggableMarkers()) {
                var activeMarker: Marker? = null
                for (marker in clusterManager.getMarkerCollection().getMarkers()) {
                    if (marker.isDraggable()) {
                        activeMarker = marker
                    }
                }

                // Крайняя точка линии: скрываем линию замыкания
                if (isLineMode) {
                    // When the grabbed marker is an end of the line, the closing preview is
                    // removed; redrawing the line adds it again.
                    if (polyline?.points?.first() == activeMarker?.position
                        || polyline?.points?.last() == activeMarker?.position
                    ) {
                        previewPolyline?.remove()
                    }
                }
                val x = event!!.x.toInt()
                val y = event.y.toInt()
                val pixelCoords = Point(x, y)
                val projection = map.projection
                val markerPosition = projection.toScreenLocation(activeMarker?.position!!)
                if (!dragging) {
                    // Example: a marker at screen (300, 600) touched at (320, 700) is grabbed with
                    // offset (-20, -100), so during the drag it stays 20 px left of and 100 px
                    // above the finger.
                    if (markerPosition.x - 50 <= pixelCoords.x && markerPosition.x + 50 > pixelCoords.x) {
                        if (pixelCoords.y >= markerPosition.y && markerPosition.y + 250 > pixelCoords.y) {
                            dragOffsetX = markerPosition.x - pixelCoords.x
                            dragOffsetY = markerPosition.y - pixelCoords.y
                            dragging = true
                            updateMarkerTags()
                            // The tag set by updateMarkerTags just above gives the vertex index; a
                            // tag that is not an Int throws and is caught below.
                            selectedVertexIndex = activeMarker!!.tag as Int

                            // getPoints returns a copy, so edits go to dragPointsBackup and reach
                            // the map through setPoints.
                            if (isLineMode) {
                                // В режиме линии работаем только с polyline/polyLineHandSetOptions
                                dragPointsBackup = polyline?.points
                                dragStartPoint = polyline?.points?.get(selectedVertexIndex)
                            } else {
                                // В режиме полигона работаем только с polygonOptions
                                dragPointsBackup = polygon?.points
                                dragStartPoint = polygon?.points?.get(selectedVertexIndex)
                            }

                            val currentPosition = activeMarker.position
                            // Snapping before the vertex moves keeps marker and vertex on the same
                            // whole-pixel position.
                            activeMarker.position = snapToScreen(currentPosition)

                            val finalPosition = activeMarker.position
                            moveDraggedVertex(finalPosition)


                            return true
                        }
                    }
                }

                if (dragging && event.action == MotionEvent.ACTION_MOVE) {
                    val newScreenPoint =
                        Point(x + dragOffsetX, y + dragOffsetY)
                    val newPosition = map.projection.fromScreenLocation(newScreenPoint)
                    activeMarker?.position = newPosition

                    val currentPosition = activeMarker!!.position
                    activeMarker.position = snapToScreen(currentPosition)

                    val finalPosition = activeMarker.position
                    moveDraggedVertex(finalPosition)

                    return true
                }

                // Drag state is reset before finishDrag; refreshMarkerIcons makes the markers
                // non-draggable, which ends this drag.
                if (event.action == MotionEvent.ACTION_UP) {
                    refreshMarkerIcons()
                    dragging = false
                    dragOffsetX = 0
                    dragOffsetY = 0
                    finishDrag(activeMarker)
                }
            }
            return false
        } catch (e: Exception) {
            Log.d("LOG", "Exception on touch:" + e.message)
            return false
        }
    }


    /**
     * Stores the raw fix in trackPoints, then adds a track point. While recording with a direction
     * and a bearing, the point is shifted offsetMeters sideways: direction 1 to bearing + 90°,
     * otherwise bearing − 90°. Example: heading 0 (north), direction 1 and 3 m give a point 3 m
     * east. Recording with a direction but no bearing adds no track point. The track line is then
     * redrawn and the totals updated.
     */
    fun addTrackPoint(location: Location) {
        trackPoints.add(LatLng(location.latitude, location.longitude))
        val corrector = this.corrector
        val recording = isRecording
        val currentPoint = LatLng(location.latitude, location.longitude)
        val trackOptions = corrector.polylineOptions
        if (recording && corrector.direction != 0 && location.hasBearing()) {
            // Смещаем точку перпендикулярно направлению движения
            val point = LatLng(location.latitude, location.longitude)
            val toRight = corrector.direction == 1
            val bearing = location.bearing.toDouble()
            val heading = if (toRight) bearing + 90 else bearing - 90
            val offsetPoint = SphericalUtil.computeOffset(point, Math.abs(corrector.offsetMeters), heading)
            trackOptions.add(offsetPoint)
        } else if (!recording || corrector.direction == 0 || location.hasBearing()) {
            trackOptions.add(currentPoint)
        }
        polyline?.remove()
        correctorPolylineOptions.zIndex(20f)
        polyline = map.addPolyline(correctorPolylineOptions)

        updateAreaAndPerimeter()
    }


    /**
     * Writes newPos at selectedVertexIndex and pushes the list to the drawn shape; for a polygon,
     * moving vertex 0 also updates the last entry, its closing copy. Area and perimeter update
     * live during the drag. dragPointsBackup must have been set when the drag started.
     */
    fun moveDraggedVertex(newPos: LatLng) {
        if (selectedVertexIndex >= 0) {
            dragPointsBackup!![selectedVertexIndex] = newPos

            if (!isLineMode && selectedVertexIndex == 0) {
                dragPointsBackup!![dragPointsBackup!!.size - 1] = newPos
            }
        }

        if (isLineMode) {
            polyline?.setPoints(dragPointsBackup!!)
        } else {
            polygon?.setPoints(dragPointsBackup!!)
        }
        updateAreaAndPerimeter()
    }

    /**
     * Commits a drag: snaps and applies the final position, copies the drawn points back into the
     * option list and redraws. It records undo as a line snapshot or a PathAnimationAction from
     * start to end, then rebuilds markers and midpoints. draggedMarker must be non-null, or
     * snapToScreen fails.
     */
    fun finishDrag(draggedMarker: Marker?) {
        // Обновляем позицию маркера
        val endPoint = snapToScreen(draggedMarker?.position)
        dragEndPoint = endPoint

        // Обновляем исходные точки
        moveDraggedVertex(endPoint)

        // Переносим изменения в polygonOptions/polyLineHandSetOptions
        if (isLineMode) {
            // Для линии - работаем только с polyLineHandSetOptions
            polyLineHandSetOptions.points.clear()
            val currentPoints = polyline?.points
            polyLineHandSetOptions.addAll(currentPoints!!)
        } else {
            // Для полигона - работаем только с polygonOptions
            polygonOptions.points.clear()
            val newPoints = polygon?.points
            // Dropping the closing copy keeps polygonOptions open; addPolygon closes it again.
            newPoints!!.removeAt(newPoints.size - 1)
            polygonOptions.addAll(newPoints)
        }

        // Реферш/рисуем
        redrawPolygonOrLine()

        // Сохраняем состояние для Undo
        if (isLineMode) {
            saveCurrentLineToHistory()
        } else {
            val startPoint = dragStartPoint
            val finalPoint = dragEndPoint
            if (startPoint != null && finalPoint != null) {
                undoStack.actionStack.add(PathAnimationAction(undoStack, startPoint, finalPoint))
            }
        }

        refreshMarkerIcons()

        // Обновляем промежуточные маркеры
        updateVertexMarkers()
    }

    /**
     * Converting to a screen Point, whose coordinates are whole pixels, and back snaps the
     * position to the pixel grid of the current camera; target must be non-null.
     */
    fun snapToScreen(target: LatLng?): LatLng {
        val projection = map.projection
        val screenPoint = projection.toScreenLocation(target!!)
        return projection.fromScreenLocation(screenPoint)
    }

    /**
     * Hides the login prompt and opens login for the KADASTR server kind.
     */
    fun startLoginKadastr(view: View) {
        loginVisible.set(false)
        val intent = Intent(view.context, LoginActivity::class.java)
        intent.putExtra("LOGIN_SERVER_KIND", "KADASTR")
        view.context.startActivity(intent)
    }

    /**
     * Same as startLoginKadastr, with the SOFTFARM server kind.
     */
    fun startLoginSoftFarm(view: View) {
        loginVisible.set(false)
        val intent = Intent(view.context, LoginActivity::class.java)
        intent.putExtra("LOGIN_SERVER_KIND", "SOFTFARM")
        view.context.startActivity(intent)
    }

    /**
     * Undoes the gesture lock set by showLayerMenu.
     */
    fun onMapLockClick2(view: View) {
        // Включаем все жесты карты
        map.uiSettings.isScrollGesturesEnabled = true
        map.uiSettings.isZoomGesturesEnabled = true
        map.uiSettings.setScrollGesturesEnabledDuringRotateOrZoom(true)

        // Сбрасываем состояние блокировки
        gesturesLocked.set(false)
    }

    /**
     * Switches mode first, into measure from cadastre (1) or into cadastre from measure (2), then
     * sets the edit observables with editStateInt 1, so the next mode-button press saves.
     */
    fun startEditing() {
        when (modeState) {
            1 -> enterMeasureMode()
            2 -> enterKadastrMode()
        }
        updateAreaAndPerimeter()

        isEditing = true
        editStateInt.set(1)
        editToggleState.set(true)
        editActionVisible.set(true)
        isNotEditing.set(false)
        editToolbarVisible.set(true)
    }

    /**
     * True when at least one marker is draggable; false for an empty collection.
     */
    fun hasDraggableMarkers(): Boolean {
        var hasDraggable = false

        val markers = clusterManager.getMarkerCollection().getMarkers()
        for (marker in markers) {
            hasDraggable = hasDraggable or marker.isDraggable
        }
        return hasDraggable
    }

    /**
     * Same test, ignoring midpoint markers.
     */
    fun hasDraggableNonExcludedMarkers(): Boolean {
        var hasDraggable = false
        val markers = clusterManager.getMarkerCollection().getMarkers()
        for (marker in markers) {
            if (!excludedPoints.contains(marker.position)) {
                hasDraggable = hasDraggable or marker.isDraggable
            }
        }
        return hasDraggable
    }

    companion object {
        @JvmStatic fun initVisibility(view: View) = hideView(view)

        /**
         * Pans to the location at the current zoom; null is ignored.
         */
        @JvmStatic
        fun moveCameraToLocation(model: MeasureMapController, location: Location?) {
            if (location != null) {
                model.map.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                )
            }
        }

        /**
         * Opens GPS settings with the extra that asks for the external GPS settings.
         */
        @JvmStatic
        fun openGpsSettings(view: View) {
            val intent = Intent(view.context, GpsSettingsActivity::class.java)
            intent.putExtra("OPEN_EXTERNAL_GPS_SETTINGS", true)
            view.context.startActivity(intent)
        }

        /**
         * Accepts a fix only when its accuracy passes and it passes a jump filter. Accuracy passes
         * when it is reported and at most the stored minimum, or always under isAccuracyOverride.
         * The first fix becomes the reference, and the next three are accepted while building an
         * average step. After that, a step must be shorter than three times the average. Three
         * failed fixes in a row reset the statistics so that a new reference is taken.
         */
        @JvmStatic
        fun shouldRecordLocation(model: MeasureMapController, location: Location): Boolean {
            // Проверяем точность
            val minAccuracy = model.preferences.getInt("min_accuracy_gps_for_record")
            val accuracyOk = (location.hasAccuracy() && location.accuracy <= minAccuracy) ||
                    model.isAccuracyOverride

            // Проверяем расстояние
            val point = if (location.latitude != 0.0 || location.longitude != 0.0) {
                LatLng(location.latitude, location.longitude)
            } else null

            var validationOk = false
            val checker = model.clickTracker
            if (checker.oldLocation == null && point != null) {
                checker.oldLocation = point
                validationOk = true
            } else {
                // The distance is measured from the previous fix even when that fix was rejected,
                // since oldLocation is updated below either way.
                val distance = SphericalUtil.computeDistanceBetween(checker.oldLocation, point)
                checker.distanceFromOldPoint = distance

                if (checker.countPoints < 3) {
                    checker.oldLocation = point
                    checker.countPoints++
                    checker.fullDistance += distance
                    checker.middleDistance = checker.fullDistance / checker.countPoints
                    validationOk = true
                } else {
                    // middleDistance / 100 * 300 is three times the average. Example: steps of 4,
                    // 6 and 5 m give an average of 5; a 14 m step is accepted and the average
                    // becomes 29 / 4 = 7.25, while a 16 m step would be rejected.
                    if (checker.middleDistance > 0.0 && checker.middleDistance / 100 * 300 > distance) {
                        checker.fullDistance += distance
                        checker.countPoints++
                        if (checker.fullDistance > 0.0 && checker.countPoints > 0) {
                            checker.middleDistance = checker.fullDistance / checker.countPoints
                        }
                        validationOk = true
                    }
                }
                checker.oldLocation = point

                if (validationOk) {
                    checker.countFailureTry = 0
                } else {
                    checker.countFailureTry++
                }

                // A third consecutive failure clears the statistics, so the next fix starts a new
                // reference.
                if (checker.countFailureTry > 2) {
                    checker.distanceFromOldPoint = 0.0
                    checker.middleDistance = 0.0
                    checker.countPoints = 0
                    checker.fullDistance = 0.0
                    checker.oldLocation = null
                    checker.countFailureTry = 0
                }
            }

            return accuracyOk && validationOk
        }

        /**
         * True when any vertex of polygonOptions lies closer than threshold metres to point;
         * distance to edges is not checked, and an empty outline gives false.
         */
        @JvmStatic
        fun isPointNearPolygon(model: MeasureMapController, point: LatLng, threshold: Double): Boolean {
            for (polygonPoint in model.polygonOptions.points) {
                if (SphericalUtil.computeDistanceBetween(polygonPoint, point) < threshold) {
                    return true
                }
            }
            return false
        }

        /**
         * Renders the drawable at its intrinsic size into an ARGB bitmap for the marker icon; the
         * resource must exist, or the !! fails.
         */
        @JvmStatic
        fun createMarkerIcon(app: FieldsApp, iconResId: Int): BitmapDescriptor {
            val drawable = ContextCompat.getDrawable(app, iconResId)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            drawable.draw(Canvas(bitmap))
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        /**
         * view must be a FloatingActionButton whose direct parent is a FloatingActionMenu; the
         * menu closes without animation.
         */
        @JvmStatic
        fun closeFabMenu(view: View) {
            val menu = (view as FloatingActionButton).parent as FloatingActionMenu
            menu.close(false)
        }
    }
}
