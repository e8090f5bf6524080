package ir.obredex.domain.entity.navigation

/**
 * A point sent with an off-route request; only the user's own position carries a bearing.
 */
data class NavigationWayPoint(
    val longitude: Double,
    val latitude: Double,
    val bearing: Double?,
    val bearingAccuracy: Double?
)
