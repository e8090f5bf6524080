package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A question with a button per choice; the chosen choice's id is sent back as the answer.
 */
data class DynamicQuestionEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("choices")
    val choices: List<Choice> = emptyList()
) {
    data class Choice(
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: String?
    )
}
