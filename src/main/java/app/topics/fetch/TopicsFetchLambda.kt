/*
 * Lets a stored query be fetched by calling the object like a function, delegating to the
 * requester's source.
 */
package app.topics.fetch

import app.topics.client.TopicsQuery
import app.topics.client.TopicsResponse

class TopicsFetchLambda(
    private val client: MeasurementRequester,
    private val query: TopicsQuery
) {
    suspend operator fun invoke(): TopicsResponse {
        return client.source.getTopics(query)
    }
}
