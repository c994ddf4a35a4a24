/*
 * Shows one of two message dialogs through ShareFileUtils.showMessageDialog with the given helper:
 * kind 0 selects one string resource and any other kind selects the second. The context must be an
 * AppCompatActivity because it is cast before use, and nothing is shown while that activity is
 * finishing.
 */
package app.alleno

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import app.map.ShareFileUtils

class DrrpErrorAlert(
    val context: Context,
    val helper: DrrpManager,
    val kind: Int
) : () -> Unit {
    override fun invoke(): Unit = run {
        when (kind) {
            0 -> {
                if (!(context as AppCompatActivity).isFinishing) {
                    val activity = context as Activity
                    ShareFileUtils.showMessageDialog(
                        helper,
                        activity,
                        context.getString(2131886269)
                    )
                }
            }
            else -> {
                if (!(context as AppCompatActivity).isFinishing) {
                    val activity = context as Activity
                    ShareFileUtils.showMessageDialog(
                        helper,
                        activity,
                        context.getString(2131886270)
                    )
                }
            }
        }
    }
}
