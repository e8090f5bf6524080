package ir.obredex.domain.entity.navigation

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.WayId

/**
 * An off-route request: the route being driven, the points to route through (the user first),
 * the restriction settings, the voice, and the recent fixes and road.
 */
data class NavigationRequestEntity(
    val currentRoute: DirectionsRoute,
    val accessToken: String?,
    val waypoints: List<NavigationWayPoint>,
    val avoidRestrictionDaily: Boolean,
    val avoidRestrictionEven: Boolean,
    val avoidRestrictionPollution: Boolean,
    val tag: String?,
    val voiceVersion: Int?,
    val voiceId: Int?,
    val latestLocations: List<RawAndSnappedPointsEntity>,
    val latestWayId: WayId?,
    val isGNSSJammingDetected: Boolean
)
