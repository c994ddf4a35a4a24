package app.topics.client

// Plays ads-adservices topics.GetTopicsRequest: the ads SDK name and whether the call is recorded as an observation.
data class TopicsQuery @JvmOverloads constructor(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
)
