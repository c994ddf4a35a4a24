/*
 * Suspends while registering the given URI as a trigger via measurementApi.
 */
package app.actions

import android.net.Uri

class OpenUriCoroutine(private val actions: ActionsHolder, private val uri: Uri) {
    suspend operator fun invoke() {
        actions.measurementApi.registerTrigger(uri)
    }
}
