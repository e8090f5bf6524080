package app.store

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

/**
 * Immutable state of public transport turn-by-turn, changed through copy().
 */
data class BelviLinStoreState(
    val isInProgressTurnByTurn: Boolean = false,
    val routeEntity: PtRouteEntity? = null,
    val routeProgress: PtRouteProgress? = null
)
