package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A question with a page of its answers, and the place it is about.
 */
data class PoiAnswersPaginatedEntity(
    @SerializedName("pagination")
    val paginationData: PaginationData,
    @SerializedName("question")
    val questionEntity: PoiQuestionEntity,
    @SerializedName("poi")
    val poiPreview: PoiEntity.Preview?
)
