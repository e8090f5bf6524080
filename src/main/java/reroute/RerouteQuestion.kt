package reroute

import navigation.fasterroute.FasterRouteDetector

/**
 * Asks the driver whether to take a new route: after leaving the route (ask), or when a candidate
 * is faster than the rest of the current one.
 */
interface RerouteQuestion : FasterRouteDetector {
    fun ask()
}
