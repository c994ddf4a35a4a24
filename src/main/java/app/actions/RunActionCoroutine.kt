/*
 * Suspends to fetch and return the status reported by measurementApi.
 */
package app.actions

class RunActionCoroutine(private val actions: ActionsHolder) {
    suspend operator fun invoke() = actions.measurementApi.getStatus()
}
