package belvilin

import app.core.NavigationDataSource
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

/**
 * Reports a walking / public-transport trip to analytics: the kinds of its legs when it starts,
 * then each leg once, when the rider's progress first reaches it.
 */
class PtAnalyticsManager(private val analyticsManager: NavigationDataSource) {

    private var lastLegIndex = -1

    fun trackRouteLegs(legs: List<PtRouteLeg>) {
        lastLegIndex = -1
        analyticsManager.logEvent("pt_route_legs_" + legs.joinToString("_") { it.type.name.lowercase() })
    }

    fun trackProgress(progress: PtRouteProgress) {
        if (progress.legIndex == lastLegIndex) return
        lastLegIndex = progress.legIndex
        analyticsManager.logEvent("pt_leg_" + progress.legIndex + "_" + progress.type.name.lowercase())
    }
}
