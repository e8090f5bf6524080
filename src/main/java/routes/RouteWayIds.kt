package routes

import com.mapbox.api.directions.v5.models.DirectionsRoute

// True when the way ids of [route] match the tail of this route's way ids.
fun DirectionsRoute.isWayIdSuffix(route: DirectionsRoute): Boolean {
    val routeWayIds = this.legs().orEmpty().flatMap { it.steps().orEmpty() }.flatMap { it.wayIds().orEmpty() }.map { it.wayId }
    val rerouteWayIds = route.legs().orEmpty().flatMap { it.steps().orEmpty() }.flatMap { it.wayIds().orEmpty() }.map { it.wayId }
    // A longer reroute cannot be a suffix, and this check keeps the indexing below in range.
    if (rerouteWayIds.size > routeWayIds.size) return false
    // E.g. [1,2,3] ends with [2,3]; an empty reroute always matches.
    for (i in 1..rerouteWayIds.size) {
        if (rerouteWayIds[rerouteWayIds.size - i] != routeWayIds[routeWayIds.size - i]) return false
    }
    return true
}
