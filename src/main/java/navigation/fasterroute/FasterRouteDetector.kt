package navigation.fasterroute

import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Decides when to look for a faster route, and whether a candidate route is worth offering instead
 * of the rest of the route being driven.
 */
interface FasterRouteDetector {
    fun shouldCheckFasterRoute(routeProgress: RouteProgress): Boolean

    fun isFasterRoute(candidate: DirectionsRoute, routeProgress: RouteProgress): Boolean
}
