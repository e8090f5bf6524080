package ir.obredex.domain.entity.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.exception.BaladException

/**
 * Where an off-route request stands: none sent yet, waiting, stay on the route (Snap), drive the
 * new route, or failed.
 */
sealed class NavigationOffRouteResultEntity {
    object Initial : NavigationOffRouteResultEntity()

    object Requesting : NavigationOffRouteResultEntity()

    object Snap : NavigationOffRouteResultEntity()

    data class Reroute(val newRoute: DirectionsRoute) : NavigationOffRouteResultEntity()

    data class Failed(val exception: BaladException) : NavigationOffRouteResultEntity()
}
