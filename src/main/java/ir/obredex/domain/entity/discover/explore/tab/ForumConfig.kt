package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName

/**
 * Settings of the region's forum shown in the explore feed.
 */
data class ForumConfig(
    @SerializedName("conversation_id")
    val conversationId: String?
)
