package app.offline

// Offline-layers list side of a layer load (ActionRunner kind 8): the action run with the loaded children.
interface LayerHolder {
    val prefToggle: Function1<ArrayList<*>, Unit>
}
