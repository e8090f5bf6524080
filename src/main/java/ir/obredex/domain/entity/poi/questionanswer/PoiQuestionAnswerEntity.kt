package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

/**
 * The question shown on a place's page with how many there are and who answers them, and the
 * hint for asking a new one.
 */
data class PoiQuestionAnswerEntity(
    @SerializedName("question")
    val question: PoiQuestionEntity?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("responders_images")
    val respondersImages: List<String>?,
    @SerializedName("total_questions")
    val totalQuestions: Int
)
