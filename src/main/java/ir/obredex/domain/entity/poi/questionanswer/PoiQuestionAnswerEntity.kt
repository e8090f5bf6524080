package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName

/**
 * The question shown on a place's page, and the hint for asking a new one.
 */
data class PoiQuestionAnswerEntity(
    @SerializedName("question")
    val question: PoiQuestionEntity?,
    @SerializedName("placeholder")
    val placeholder: String?
)
