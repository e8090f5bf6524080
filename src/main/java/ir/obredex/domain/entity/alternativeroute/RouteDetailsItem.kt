package ir.obredex.domain.entity.alternativeroute

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * One of the routes offered while navigating. isSameAsCurrentRoute marks the route already being
 * driven; selected marks the one the user picked in the list.
 */
data class RouteDetailsItem(
    val route: DirectionsRoute,
    val isSameAsCurrentRoute: Boolean,
    val selected: Boolean
)

/**
 * Index of the selected route, or -1 when none is selected.
 */
fun List<RouteDetailsItem>.indexOfSelected(): Int = indexOfFirst { it.selected }
