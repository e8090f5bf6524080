package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * The place's rating on Google Maps, when known.
 */
data class PoiRateOnGoogleMapEntity(
    @SerializedName("rate")
    val rate: Float?,
    @SerializedName("review_count")
    val reviewCount: Int?
)
