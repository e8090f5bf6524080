/*
 * Declares RxJava Single fetches for routes, route stops and bundle shortcuts.
 */
package app.core

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.stop.StopEntity

import io.reactivex.Single

interface NavigationApi {
    /**
     * The caller supplies requestId on each fetch; origin is null without a user location.
     */
    fun fetchRoute(
        requestId: String,
        origin: LatLngEntity?,
        destination: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    /**
     * This takes the same arguments as fetchRoute, plus waypoints, which is one LatLngEntity
     * rather than a list.
     */
    fun fetchRouteWithWaypoints(
        requestId: String,
        origin: LatLngEntity?,
        destination: LatLngEntity,
        waypoints: LatLngEntity
    ): Single<PointNavigationDetailEntity>

    /**
     * Stops are looked up by trip id, route id and a stop location, and the call returns a list.
     */
    fun fetchStops(
        routeTripId: String,
        routeId: String,
        stopLocation: LatLngEntity
    ): Single<List<StopEntity>>

    fun fetchBundleShortcuts(): Single<List<BundleShortcutEntity>>
}
