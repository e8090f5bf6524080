package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

/**
 * The air quality at one station: its index (psi) with the colour to show it in, and details.
 */
data class AirPollutionNodeEntity(
    @SerializedName("psi")
    val psi: Int,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("text_color")
    val textColor: String,
    @SerializedName("widget_image_url")
    val widgetImageUrl: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("source")
    val source: String?,
    @SerializedName("created_at")
    val createdAt: String?
)
