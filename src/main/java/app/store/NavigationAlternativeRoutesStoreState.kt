package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.exception.BaladException

/**
 * Defaults describe the no-routes state: empty list, no error, no routing data and nothing
 * selected.
 */
data class NavigationAlternativeRoutesStoreState(
	val routeDetailsList: List<RouteDetailsItem> = emptyList(),
	val routingException: BaladException? = null,
	val routingDataEntity: RoutingDataEntity? = null,
	val selectedRouteForReplacement: DirectionsRoute? = null
) {
	/** The route details shown, and the route picked to replace the current one, under the names the navigation view model reads. */
	val routeDetails: List<RouteDetailsItem>
		get() = routeDetailsList

	val route: DirectionsRoute?
		get() = selectedRouteForReplacement
}
