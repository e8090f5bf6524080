/*
 * Read-only view of the current PtRouteEntity, its started flag and its PtRouteProgress.
 */
package app.store2

import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

interface BelviLinState {
    val route: PtRouteEntity?

    val isStarted: Boolean

    val progress: PtRouteProgress?
}
