package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswersPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

/**
 * Immutable state of the POI questions and answers pages, changed through copy(): the questions
 * of a POI page by page, the question opened with its answers page by page, and whether the last
 * question or answer was submitted. All requests share one error field.
 */
data class PoiQuestionState(
    val poiId: String? = null,
    val poiPreview: PoiEntity.Preview? = null,
    val questions: List<PoiQuestionEntity> = emptyList(),
    val questionsPage: PoiQuestionsPaginatedEntity? = null,
    val questionId: String? = null,
    val question: PoiQuestionEntity? = null,
    val answers: List<PoiAnswerEntity> = emptyList(),
    val answersPage: PoiAnswersPaginatedEntity? = null,
    val submitted: Boolean = false,
    val error: BaladException? = null
)
