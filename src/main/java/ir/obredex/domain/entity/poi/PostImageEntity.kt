package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * An image attached to a feed post; blurHash stands in for it while it loads.
 */
data class PostImageEntity(
    @SerializedName("full")
    val full: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("blur_hash")
    val blurHash: String?
) : BaladImage()
