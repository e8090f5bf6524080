package app.search.item

import app.mapui.pointToEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchQaEntity

data class SearchQaItem(private val searchQaEntity: SearchQaEntity) : SearchResultItem() {
    val answer: String
        get() = searchQaEntity.answer

    val latLng: LatLngEntity
        get() {
            val centerPoint = searchQaEntity.contributePoiIndo.centerPoint
            // A missing centre point yields (0.0, 0.0), never null.
            return centerPoint?.let { it.pointToEntity() } ?: LatLngEntity(0.0, 0.0)
        }

    val distance: String
        get() = searchQaEntity.contributePoiIndo.distance

    val fullText: String
        get() = searchQaEntity.fullText

    val poiName: String
        get() = searchQaEntity.contributePoiIndo.poiName

    val poiToken: String?
        get() = searchQaEntity.contributePoiIndo.poiToken

    val question: String
        get() = searchQaEntity.question

    val questionId: String
        get() = searchQaEntity.questionId

    val type: String
        get() = searchQaEntity.type

    override val viewType: String
        get() = searchQaEntity.viewType

    /**
     * Set once at construction. Type "answer" shows the answer, and any other type shows the
     * question. Being a body property, it is outside equality.
     */
    var displayText = if (type == "answer") answer else question

    val answerId: String
        get() = searchQaEntity.answerId
}
