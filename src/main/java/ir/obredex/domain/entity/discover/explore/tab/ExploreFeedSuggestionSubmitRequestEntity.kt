package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

/**
 * A suggestion the user sends for a region's feed, under a topic.
 */
data class ExploreFeedSuggestionSubmitRequestEntity(
    @SerializedName("region_identifier")
    val regionIdentifier: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("topic_slug")
    val topicSlug: String?
)
