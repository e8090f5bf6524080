package ir.obredex.domain.entity.pt.turnbyturn

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.pt.PtStepType

/**
 * Where the rider is on a public-transport route: the current leg and step, and the meters left
 * of each and of the whole route. type is the kind of the current leg.
 */
data class PtRouteProgress(
    val directionsRoute: PtDirectionsRoute,
    var legIndex: Int,
    var stepIndex: Int,
    val legDistanceRemaining: Double,
    val stepDistanceRemaining: Double,
    val routeDistanceRemaining: Double,
    val stepPoints: List<Point>?,
    val nextStepPoints: List<Point>?,
    val type: PtStepType
) {
    /**
     * Seconds left of the current leg, in proportion to the distance left of it.
     */
    fun legDurationRemaining(): Double {
        val leg = directionsRoute.legs[legIndex]
        if (leg.distance <= 0.0) return 0.0
        return leg.duration * (legDistanceRemaining / leg.distance)
    }

    fun distanceTraveled(): Double = directionsRoute.distance - routeDistanceRemaining

    /**
     * Meters left of the whole route.
     */
    val distanceRemaining: Double
        get() = routeDistanceRemaining

    /**
     * Seconds left of the whole route, in proportion to the distance left of it.
     */
    fun durationRemaining(): Double {
        if (directionsRoute.distance <= 0.0) return 0.0
        return directionsRoute.duration * (routeDistanceRemaining / directionsRoute.distance)
    }
}
