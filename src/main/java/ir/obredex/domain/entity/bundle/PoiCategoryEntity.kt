package ir.obredex.domain.entity.bundle

import com.google.gson.annotations.SerializedName

/**
 * A category of places; slug is the bundle it opens.
 */
data class PoiCategoryEntity(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("icon")
    val icon: String?
)
