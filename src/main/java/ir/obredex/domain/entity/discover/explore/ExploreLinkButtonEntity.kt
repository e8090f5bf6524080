package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

/**
 * A button that opens a link (e.g. to write a post in the feed).
 */
data class ExploreLinkButtonEntity(
    @SerializedName("text")
    val text: String?,
    @SerializedName("link")
    val link: String?
)
