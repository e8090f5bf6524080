package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A titled row of recommended places.
 */
data class PoiRecommendPackEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("items")
    val poiRecommendItems: List<PoiRecommendEntity>
)
