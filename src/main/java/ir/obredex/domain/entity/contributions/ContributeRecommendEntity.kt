package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A suggested contribution about a place. type ("photo", "edit", "rate", "comment", "verify",
 * "question") picks the row and which of the optional fields it needs.
 */
data class ContributeRecommendEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("poi")
    val poi: PoiEntity.Preview,
    @SerializedName("action_text")
    val actionText: String?,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("rating")
    val rating: Float?,
    @SerializedName("yes_no_question")
    val yesNoQuestionText: String?,
    @SerializedName("question")
    val question: ContributeQuestionEntity?
)
