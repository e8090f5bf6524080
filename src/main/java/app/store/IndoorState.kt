package app.store

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

/**
 * Immutable state, changed through copy(). levelIndexes keeps the floor last chosen in each
 * building, keyed by the building's details token.
 */
data class IndoorState(
    val indoorCollection: IndoorCollectionEntity? = null,
    val indoorDetails: IndoorDetailsEntity? = null,
    val levelIndexes: Map<String, Int> = emptyMap(),
    val selectedLevel: Int = 0
)
