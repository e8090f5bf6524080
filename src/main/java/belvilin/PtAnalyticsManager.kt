package belvilin

import app.core.NavigationDataSource
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

/**
 * Reports the walk and transit navigation to analytics: each leg that the rider leaves behind is
 * reported once, as a finished step named by the leg's type.
 */
class PtAnalyticsManager(private val navigationDataSource: NavigationDataSource) {

    private var legs: List<PtRouteLeg> = emptyList()
    private var lastLegIndex = 0

    fun trackRouteLegs(legs: List<PtRouteLeg>) {
        this.legs = legs
        lastLegIndex = 0
    }

    fun trackProgress(progress: PtRouteProgress) {
        while (lastLegIndex < progress.legIndex && lastLegIndex < legs.size) {
            navigationDataSource.stepFinished(legs[lastLegIndex].type.name, null, null)
            lastLegIndex++
        }
    }
}
