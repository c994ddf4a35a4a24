package app.receiver

import androidx.work.Logger

// WorkManager NetworkStateTrackerPre24 role: reads the network state and hands it to its listeners.
abstract class NetworkTracker {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")
    }

    abstract fun readState(): Any?

    abstract fun setState(state: Any?)
}
