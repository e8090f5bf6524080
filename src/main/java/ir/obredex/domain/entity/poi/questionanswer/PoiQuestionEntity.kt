package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * A question about a place. answers holds those sent with it (a page, or the first few);
 * totalAnswers counts them all.
 */
data class PoiQuestionEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("date_time")
    val dateTime: String?,
    @SerializedName("profile")
    val profile: ProfileSummaryEntity?,
    @SerializedName("answers")
    val answers: List<PoiAnswerEntity>?,
    @SerializedName("total_answers")
    val totalAnswers: Int
)
