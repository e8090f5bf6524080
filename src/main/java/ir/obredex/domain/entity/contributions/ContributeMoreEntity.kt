package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.ContributeQuestionEntity

/**
 * What to suggest after a contribution: a question and more recommendations, with the page's
 * title and description.
 */
data class ContributeMoreEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("question")
    val question: ContributeQuestionEntity?,
    @SerializedName("recommends")
    val contributeRecommends: List<ContributeRecommendEntity> = emptyList()
)
