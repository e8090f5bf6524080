package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName

/**
 * One facility of a place (parking, wifi, ...).
 */
data class PoiFacilityItemEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("text_color")
    val textColor: String
)
