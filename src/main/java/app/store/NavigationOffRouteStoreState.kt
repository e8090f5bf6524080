/*
 * Holds the latest off-route result, starting at Initial, plus a reroute counter.
 */
package app.store

import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

data class NavigationOffRouteStoreState(
	val offRouteResult: NavigationOffRouteResultEntity = NavigationOffRouteResultEntity.Initial,
	val rerouteCount: Int = 0
)
