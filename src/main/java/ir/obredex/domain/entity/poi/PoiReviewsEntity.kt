package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginationData

/**
 * A page of a place's reviews.
 */
data class PoiReviewsEntity(
    @SerializedName("pagination")
    val paginationData: PaginationData,
    @SerializedName("reviews")
    val poiReviews: List<RaldaTia>
)
