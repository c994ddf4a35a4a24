package app.topics.client

// Plays ads-adservices topics.GetTopicsResponse: the topics returned, in the platform's order.
data class TopicsResponse(val topics: List<TopicEntry>)
