package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * An image attached to a feed post.
 */
data class PostImageEntity(
    @SerializedName("full")
    val full: String,
    @SerializedName("preview")
    val preview: String?
) : BaladImage()
