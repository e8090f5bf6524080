/*
 * Read-only access to the current route, its progress, remaining distance and duration, and the
 * rerouting and navigating flags.
 */
package app.store2

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

interface RouteProgressSource {
    val routeProgress: RouteProgressEntity?
    val route: DirectionsRoute?
    val currentStepIndex: Int
    val distanceRemaining: Double
    val durationRemaining: Double
    val progressPercent: Double
    val isRerouting: Boolean
    val isNavigating: Boolean
}
