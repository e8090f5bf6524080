package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

/**
 * The link others follow the user's live location by: the text to share it with and a line
 * describing it (e.g. how long it stays active).
 */
data class LiveLocationLinkEntity(
    @SerializedName("share_text")
    val shareText: String?,
    @SerializedName("description")
    val description: String?
)
