package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A question on the contribute page. isLoading is set while an answer to it is being sent.
 */
data class ContributeQuestionEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("choices")
    val choices: List<DynamicQuestionEntity.Choice> = emptyList(),
    @Transient
    val isLoading: Boolean = false
) {
    val loading: Boolean
        get() = isLoading
}
