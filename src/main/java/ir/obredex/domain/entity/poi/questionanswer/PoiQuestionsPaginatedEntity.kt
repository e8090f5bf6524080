package ir.obredex.domain.entity.poi.questionanswer

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A page of the questions about a place, and the place.
 */
data class PoiQuestionsPaginatedEntity(
    @SerializedName("pagination")
    val paginationData: PaginationData,
    @SerializedName("questions")
    val questions: List<PoiQuestionEntity>,
    @SerializedName("poi")
    val poiPreview: PoiEntity.Preview?
)
