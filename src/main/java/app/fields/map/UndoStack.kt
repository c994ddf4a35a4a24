package app.fields.map

import app.geo.GeoMultiHelper

// The measure undo stack is a GeoMultiHelper of kind 11: data is its MeasureMapController and extra
// the list of MapActions. These are the names its callers read them by.

@Suppress("UNCHECKED_CAST")
val GeoMultiHelper.actionStack: ArrayList<MapAction>
    get() = extra as ArrayList<MapAction>

val GeoMultiHelper.model: MeasureMapController
    get() = data as MeasureMapController

/** The undo list (kind 11) or the KML placemark name (kind 26). */
val GeoMultiHelper.fName: Any?
    get() = extra
