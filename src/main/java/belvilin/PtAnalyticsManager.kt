package belvilin

import app.core.NavigationDataSource
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress
import kotlin.math.roundToInt

/**
 * Public-transport turn-by-turn events, sent through the app's navigation analytics. The view
 * model reports with inService false, the foreground service with true; both report the same
 * events.
 */
class PtAnalyticsManager(private val analytics: NavigationDataSource) {

    /** The share of the route travelled, in percent (0 to 100). */
    @Suppress("UNUSED_PARAMETER")
    fun trackProgress(progress: PtRouteProgress, inService: Boolean) {
        val total = progress.directionsRoute.distance
        val percent = if (total > 0) (progress.distanceTraveled() / total * 100).roundToInt().coerceIn(0, 100) else 0
        analytics.logRouteProgress(percent, null, null, false)
    }

    /** The meters travelled when turn-by-turn ends. */
    @Suppress("UNUSED_PARAMETER")
    fun trackNavigationEnd(distanceTraveled: Double, inService: Boolean) {
        analytics.exitNavigationType(distanceTraveled.roundToInt(), null, null, false)
    }

    /** The same event, under the name that the view model calls it by. */
    fun trackDistance(distanceTraveled: Double, inService: Boolean) = trackNavigationEnd(distanceTraveled, inService)

    /** A route was taken up for guidance. */
    @Suppress("UNUSED_PARAMETER")
    fun trackRoute(legs: List<PtRouteLeg>) {
        analytics.onPtRouteReceived()
    }

    /** The same event, under the name that the view model calls it by. */
    fun trackLegs(legs: List<PtRouteLeg>) = trackRoute(legs)

    /** The walk view model's names for the same events. */
    fun trackRouteLegs(legs: List<PtRouteLeg>) = trackRoute(legs)

    fun trackProgress(progress: PtRouteProgress) = trackProgress(progress, false)
}
