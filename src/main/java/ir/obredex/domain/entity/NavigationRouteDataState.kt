package ir.obredex.domain.entity

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.exception.BaladException

/**
 * Loading state of the route to a history entry's destination.
 */
sealed class NavigationRouteDataState {
    object RouteLoading : NavigationRouteDataState()

    data class RouteError(val exception: BaladException) : NavigationRouteDataState()

    /**
     * The route was found; the first route of the result is the one to drive.
     */
    data class RouteReady(
        val routeResultEntity: RouteResultEntity,
        val routingDataEntity: RoutingDataEntity
    ) : NavigationRouteDataState() {
        val directionsRoute: DirectionsRoute
            get() = routeResultEntity.routes[0]
    }
}
