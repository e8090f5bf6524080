package ir.obredex.domain.entity.lanrato

import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.WayId
import ir.obredex.domain.entity.navigation.LegStepEntity

/**
 * A snapshot of the driving progress. Distances are in meters, durations in seconds;
 * stepDurationRemaining and stepDistanceRemaining are what is left of the current step. The mapper
 * passes the route progress's getRemainingDistance (the route's length less the distance left, so
 * the distance done) third and its getDistanceTraveled (the distance left) fifth.
 */
data class RouteProgressEntity(
    val routeId: String?,
    val totalDistance: Double?,
    val distanceTraveled: Double,
    val stepDistanceRemaining: Double,
    val totalDistanceRemaining: Double,
    val inTunnel: Boolean,
    val speed: Double,
    val stepDurationRemaining: Double,
    val currentStep: LegStepEntity,
    val fractionRemaining: Double,
    val currentLeg: RouteLeg,
    val currentWayId: WayId?
) {
    /**
     * Seconds left of the current leg: its duration times the part of it still ahead.
     */
    val legDurationRemaining: Double
        get() = (currentLeg.duration() ?: 0.0) * fractionRemaining
}
