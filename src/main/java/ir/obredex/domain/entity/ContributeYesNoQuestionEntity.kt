package ir.obredex.domain.entity

import ir.obredex.domain.entity.poi.PoiEntity

/**
 * A yes/no answer about a place, with the user's optional description.
 */
data class ContributeYesNoQuestionEntity(
    val id: String,
    val question: String,
    val answer: Boolean,
    val poi: PoiEntity.Preview,
    val description: String?
)
