package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.PriceRange

/**
 * A restaurant offered by a delivery service.
 */
data class ObbeViaProviderEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("rating")
    val rating: PoiRecommendEntity.Rating?,
    @SerializedName("price_range")
    val priceRange: PriceRange?
)
