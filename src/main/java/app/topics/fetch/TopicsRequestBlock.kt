/*
 * Adapts a topics fetch to the coroutine machinery. invoke wraps the fetch done by
 * TopicsFetchLambda in a suspend block and starts it directly on the caller's continuation, so the
 * result or the suspension goes straight back to whoever runs this function.
 */
package app.topics.fetch

import app.topics.client.TopicsQuery
import app.topics.client.TopicsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// The suspend block of TopicsManagerFutures.getTopicsAsync (ads-adservices-java), passed to async: runs TopicsFetchLambda.
class TopicsRequestBlock(
    private val requester: MeasurementRequester,
    private val request: TopicsQuery,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<in TopicsResponse>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in TopicsResponse>): Any? {
        val block: suspend () -> TopicsResponse = { TopicsFetchLambda(requester, request)() }
        // Returns either the finished TopicsResponse or the suspension marker; in the second case
        // the continuation is resumed later with the result. The scope is not used.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
