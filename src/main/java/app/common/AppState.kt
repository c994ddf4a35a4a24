package app.common

import android.app.Activity
import android.app.AlertDialog
import android.text.Spanned

// Host screen (the main activity) that shows the text of a newly arrived news article (ActionCallback kind 1).
interface AppState {
    fun showNews(text: Spanned?) {
        val activity = this as? Activity ?: return
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
