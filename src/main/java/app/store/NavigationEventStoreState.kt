package app.store

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.WayId

data class NavigationEventStoreState(
    val routeChanged: Boolean = false,
    val distanceTraveledPerRouteMap: MutableMap<String, Double> = mutableMapOf(),
    val routeTraveledPercentage: Int = 0,
    val currentRouteId: String? = null,
    val currentWayId: WayId? = null,
    val currentRouteTotalDistance: Long? = null,
    val loggedRouteId: String? = null,
    val route: DirectionsRoute? = null
) {

    /**
     * Sums all routes' distances and drops the fraction: 120.7 + 30.5 = 151.2 gives 151. An empty
     * map gives 0.
     */
    val traveledDistance: Long get() {
        return distanceTraveledPerRouteMap.values.sum().toLong()
    }

    /**
     * A route is being driven: one was set since the navigation stores were last reset.
     */
    val isRideActive: Boolean
        get() = route != null

}
