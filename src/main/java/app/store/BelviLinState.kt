/*
 * Immutable route state: a route entity, its progress and a turn-by-turn flag, all defaulting to
 * null or false.
 */
package app.store

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

data class BelviLinState(
    val routeProgress: PtRouteProgress? = null,
    val inProgressTurnByTurn: Boolean = false,
    val routeEntity: PtRouteEntity? = null
)
