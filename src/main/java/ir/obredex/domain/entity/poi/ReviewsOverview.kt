package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * How a place's reviews are spread over the five ratings, their count and average.
 */
data class ReviewsOverview(
    @SerializedName("count")
    val count: Int,
    @SerializedName("one_star")
    val oneStar: Int,
    @SerializedName("two_star")
    val twoStar: Int,
    @SerializedName("three_star")
    val threeStar: Int,
    @SerializedName("four_star")
    val fourStar: Int,
    @SerializedName("five_star")
    val fiveStar: Int,
    @SerializedName("rate")
    val rate: Float
)
