package ir.obredex.domain.entity.poi

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity

/**
 * An uploaded image: full is the full-size url, preview a small one. disabled is set while the
 * image is being opened, so a second tap is ignored.
 */
data class ImageEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("full")
    val full: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("dimension")
    val dimension: DimensionEntity? = null,
    @SerializedName("feedback")
    val feedbackEntity: ThumbsFeedbackEntity? = null,
    @SerializedName("is_owner")
    val owner: Boolean = false,
    @SerializedName("profile")
    val profile: ProfileSummaryEntity? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("date")
    val date: String? = null
) : BaladImage() {
    @Transient
    var disabled: Boolean = false
}
