package app.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * Told by the navigation screen when the route it follows changes and when navigation ends.
 */
interface NavigationListener {
    fun onNavigationEnded()
    fun onRouteUpdated(directionsRoute: DirectionsRoute)
}
