package reroute

import navigation.fasterroute.FasterRouteDetector

/**
 * The navigation screen's faster-route detector, which it hands to the engine. ask() is told when
 * the driver left the route and a new route is being requested.
 */
interface RerouteQuestion : FasterRouteDetector {
    fun ask()
}
