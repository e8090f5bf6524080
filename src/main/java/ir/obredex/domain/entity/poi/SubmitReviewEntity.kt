package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * A review to post on a place: the rating, the comment and the tokens of its uploaded photos.
 */
data class SubmitReviewEntity(
    @SerializedName("poi_id")
    val poiId: String,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("photo_tokens")
    val photoTokens: List<String>
)
