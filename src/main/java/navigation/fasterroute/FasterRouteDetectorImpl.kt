package navigation.fasterroute

import app.core.NavigationConfigSource
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute
import reroute.RerouteQuestion

/**
 * The faster-route rules of the navigation config. The first check comes the initial delay after
 * guidance starts, then one every interval, and only while the current step still lasts long
 * enough to leave it. A candidate is faster when it saves at least the minimum difference, takes
 * at most the given percent of the time left, and its first step is long enough to be taken.
 */
class FasterRouteDetectorImpl(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedTimeSource
) : RerouteQuestion {

    /** Elapsed-realtime mark of the next check; unset until guidance gives its first progress. */
    private var nextCheckTime: Long? = null

    /** A new route is being requested: it will be the fastest for now, so checks wait an interval. */
    override fun ask() {
        nextCheckTime = systemClock.elapsedRealtimeMillis + config.fasterRouteIntervalMillis
    }

    override fun shouldCheckFasterRoute(routeProgress: RouteProgress): Boolean {
        if (!config.isFasterRouteEnable) return false
        val now = systemClock.elapsedRealtimeMillis
        val next = nextCheckTime ?: (now + config.fasterRouteInitialDelayMillis).also { nextCheckTime = it }
        if (now < next) return false
        nextCheckTime = now + config.fasterRouteIntervalMillis
        val stepDurationRemaining = stepDurationRemaining(routeProgress) ?: return false
        return stepDurationRemaining > config.fasterRouteStepDurationRemaining
    }

    override fun isFasterRoute(candidate: DirectionsRoute, routeProgress: RouteProgress): Boolean {
        val durationRemaining = legDurationRemaining(routeProgress) ?: return false
        val duration = candidate.duration() ?: return false
        val firstStepDuration = candidate.legs()?.firstOrNull()?.steps()?.firstOrNull()?.duration() ?: return false
        return durationRemaining - duration >= config.fasterRouteMinimumDurationDifference &&
            duration * 100 <= durationRemaining * config.fasterRouteDifferencePercent &&
            firstStepDuration >= config.fasterRouteFirstStepDuration
    }

    /** Seconds left on the current leg: its duration times the share of it still ahead. */
    private fun legDurationRemaining(routeProgress: RouteProgress): Double? {
        val legProgress = routeProgress.legProgress ?: return null
        val duration = legProgress.routeLeg?.duration() ?: return null
        return duration * legProgress.remainingFraction()
    }

    /** Seconds to the end of the current step: the distance left to it, at the leg's average speed. */
    private fun stepDurationRemaining(routeProgress: RouteProgress): Double? {
        val legProgress = routeProgress.legProgress ?: return null
        val leg = legProgress.routeLeg ?: return null
        val legDistance = leg.distance() ?: return null
        val legDuration = leg.duration() ?: return null
        if (legDistance <= 0) return 0.0
        val laterSteps = leg.steps()?.drop(legProgress.stepIndex + 1) ?: return null
        val distanceRemaining = (legProgress.distanceRemaining - laterSteps.sumOf { it.distance() }).coerceAtLeast(0.0)
        return distanceRemaining * legDuration / legDistance
    }
}
