package notification

import android.content.Context
import androidx.core.app.NotificationCompat

/** NotificationCompat.Builder with its title and channel as properties (the location service's notification). */
class NotificationBuilder(context: Context?, channelId: String) : NotificationCompat.Builder(context!!, channelId) {
    init {
        setSmallIcon(android.R.drawable.ic_menu_mylocation)
        setOngoing(true)
    }

    var contentTitle: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    var channelId: String? = channelId
        set(value) {
            field = value
            if (value != null) setChannelId(value)
        }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        /** Cuts a text to the length a notification keeps. */
        fun limitCharSequenceLength(cs: CharSequence?): CharSequence? {
            if (cs == null) return null
            return if (cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
        }
    }
}
