package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * An answer to a question about a place, with who wrote it and when.
 */
data class PoiAnswerEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("date_time")
    val dateTime: String?,
    @SerializedName("profile")
    val profile: ProfileSummaryEntity?
)
