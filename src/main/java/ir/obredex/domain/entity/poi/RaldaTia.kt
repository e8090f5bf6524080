package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * A review of a place: the rating, the comment and images, who wrote it (isWriter when it is the
 * user's own) and how others rated the review. footPrint is the line that describes the writer.
 */
data class RaldaTia(
    @SerializedName("id")
    val id: String,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("images")
    val images: List<ImageEntity>?,
    @SerializedName("feedback")
    val feedbackEntity: ThumbsFeedbackEntity?,
    @SerializedName("footprint")
    val footPrint: FootPrint?,
    @SerializedName("is_writer")
    val isWriter: Boolean,
    @SerializedName("profile")
    val profile: ProfileSummaryEntity?
) {
    data class FootPrint(
        @SerializedName("text")
        val text: String?,
        @SerializedName("icon")
        val icon: String?
    )
}
