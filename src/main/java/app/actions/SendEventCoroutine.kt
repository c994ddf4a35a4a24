/*
 * Suspends while registering the URI as a source, paired with the given input event.
 */
package app.actions

import android.net.Uri
import android.view.InputEvent

class SendEventCoroutine(private val actions: ActionsHolder, private val uri: Uri, private val event: InputEvent) {
    suspend operator fun invoke() {
        actions.measurementApi.registerSource(uri, event)
    }
}
