/*
 * Gson fills a recommended place from JSON by these serialized names. Its badges override
 * HasPoiBadgeCollection's poiBadges, so it can be handled like any other HasPoiBadgeCollection.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A place recommended on another place's page.
 */
data class PoiRecommendEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("rating")
    val rating: Rating?,
    @SerializedName("badges")
    override val poiBadges: List<PoiBadgeEntity>?
) : HasPoiBadgeCollection {
    /**
     * A score with the number of ratings behind it; the rating as a whole is nullable, so a place
     * may come without one.
     */
    data class Rating(
        @SerializedName("score")
        val score: Float,
        @SerializedName("count")
        val count: Int
    )
}
