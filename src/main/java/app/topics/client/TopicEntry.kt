package app.topics.client

// Plays ads-adservices topics.Topic.
data class TopicEntry(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
