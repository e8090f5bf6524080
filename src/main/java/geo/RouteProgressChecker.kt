package geo

import app.navigation.progress.RouteProgress
import app.navigation.progress.RouteState

/**
 * Tells whether a progress has reached the destination: the last leg, within the engine's arrival
 * distance of its end.
 */
class RouteProgressChecker {
    fun isNearDestination(routeProgress: RouteProgress): Boolean =
        routeProgress.remainingLegCount == 1 && routeProgress.routeState == RouteState.ROUTE_ARRIVED
}
