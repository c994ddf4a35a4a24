/*
 * Wraps the platform TopicsManager callback API in a suspending call that returns topics as plain
 * entries. getTopics passes the client to a private companion helper, which builds the request
 * through the overridable buildRequest, suspends until the manager reports back, and then copies
 * each returned topic into a TopicEntry list.
 */
package app.topics.client

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.executor.RequestBuilderFactory
import measurement.executor.SwitchingExecutor
import outcome.ContinuationReceiver

abstract class TopicsClient(private val topicsManager: TopicsManager) {

    /**
     * Copies the SDK name and the observation-recording flag from the query onto the configured
     * builder.
     */
    open fun buildRequest(request: TopicsQuery): GetTopicsRequest {
        return RequestBuilderFactory.configure(RequestBuilderFactory.newBuilder())
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }

    open suspend fun getTopics(query: TopicsQuery): TopicsResponse =
        fetchTopicsSuspend(this, query)

    companion object {
        private suspend fun fetchTopicsSuspend(
            client: TopicsClient,
            query: TopicsQuery
        ): TopicsResponse {
            // Called on the client instance, so a subclass's overriding buildRequest takes effect
            // here.
            val topicsRequest = client.buildRequest(query)
            // The receiver resumes the continuation with the response or the error
            val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
                client.topicsManager.getTopics(topicsRequest, SwitchingExecutor(0), ContinuationReceiver(continuation))
            }
            // Entries keep the order of response.topics, and an empty topics list gives an empty
            // response.
            val entries = ArrayList<TopicEntry>()
            for (topic in response.topics) {
                entries.add(
                    TopicEntry(
                        topic.taxonomyVersion,
                        topic.modelVersion,
                        topic.topicId
                    )
                )
            }
            return TopicsResponse(entries)
        }
    }
}
