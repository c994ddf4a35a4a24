package app.offline

// Offline-layers row whose layer's children were loaded (ActionRunner kind 8).
interface ChildrenHolder {
    val children: ArrayList<*>?
}
