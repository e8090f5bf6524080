package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.DynamicQuestionEntity

/**
 * The answer to a question: a message to show, and the next question to ask, if any.
 */
data class QuestionAndMessageEntity(
    @SerializedName("message")
    val message: String?,
    @SerializedName("next_question")
    val nextDynamicQuestion: DynamicQuestionEntity?
)
