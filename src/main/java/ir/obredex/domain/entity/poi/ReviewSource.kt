package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * Where reviews come from (this app, or another service); source is sent to list its reviews.
 */
data class ReviewSource(
    @SerializedName("source")
    val source: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("mini_icon")
    val miniIcon: String?,
    @SerializedName("overview")
    val reviewsOverview: ReviewsOverview?,
    @SerializedName("show_in_poi_detail")
    val showInPoiDetail: Boolean? = null,
    @SerializedName("description")
    val description: String? = null
)
