package ir.obredex.domain.entity.discover.status

import com.google.gson.annotations.SerializedName

/**
 * A notice about a region (e.g. how well it is covered), with a link to more.
 */
data class RegionStatusEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("link")
    val link: String?
)
