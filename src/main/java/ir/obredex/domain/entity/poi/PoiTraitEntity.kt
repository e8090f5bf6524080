package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A short fact about a place shown as a chip (name, with its value and icon).
 */
data class PoiTraitEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("background_color")
    val backgroundColor: String? = null
)
