package belvilin

import android.location.Location
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

/**
 * Route geometry for public-transport turn-by-turn: the points of legs and steps (polylines of
 * precision 6), where a fix lies on them, and the meters left of a step, a leg and the route.
 */
object AddImageInfo {

    private fun decode(geometry: String?): List<Point> =
        if (geometry.isNullOrEmpty()) emptyList() else PolylineUtils.decode(geometry, Constants.PRECISION_6)

    /**
     * The next step of the leg, or the first step of the next leg after the leg's last step (a
     * walk leg has no steps and moves on at once); at the route's end the index stays.
     */
    fun nextRouteIndex(progress: PtRouteProgress, current: RouteIndex): RouteIndex {
        val legs = progress.directionsRoute.legs
        val stepCount = legs[current.indexLeg].steps?.size ?: 0
        return when {
            current.indexStep < stepCount - 1 -> current.copy(indexStep = current.indexStep + 1)
            current.indexLeg < legs.size - 1 -> RouteIndex(indexLeg = current.indexLeg + 1, indexStep = 0)
            else -> current
        }
    }

    /** The points of a whole leg. */
    fun walkPointsOf(route: PtDirectionsRoute, legIndex: Int): MutableList<Point> =
        decode(route.legs[legIndex].geometry).toMutableList()

    /**
     * The points of one step; [fallback] when the leg has no such step.
     */
    fun stepPointsOf(route: PtDirectionsRoute, fallback: MutableList<Point>?, legIndex: Int, stepIndex: Int): MutableList<Point> {
        val step = route.legs[legIndex].steps?.getOrNull(stepIndex)
            ?: return fallback ?: mutableListOf()
        return decode(step.geometry).toMutableList()
    }

    /**
     * The fix moved onto the nearest point of the line; the fix itself when there is no line.
     */
    fun projectLocation(location: Location, points: List<Point>?): Point {
        val fix = Point.fromLngLat(location.longitude, location.latitude)
        if (points == null || points.size < 2) return fix
        return TurfMisc.nearestPointOnLine(fix, points).geometry() as Point
    }

    private fun metersToEnd(from: Point, points: List<Point>): Double {
        // At the line's end nothing is left (Turf's lineSlice takes no slice from a point to itself).
        if (points.size < 2 || from == points.last()) return 0.0
        val line = LineString.fromLngLats(points)
        val rest = TurfMisc.lineSlice(from, points.last(), line)
        return TurfMeasurement.length(rest, TurfConstants.UNIT_METERS)
    }

    /** Meters from [position] to the end of the step. */
    fun stepDistanceRemaining(position: Point, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double =
        metersToEnd(position, stepPointsOf(route, null, legIndex, stepIndex))

    /** Meters from [position] to the end of the (walk) leg. */
    fun walkDistanceRemaining(position: Point, legIndex: Int, route: PtDirectionsRoute): Double =
        metersToEnd(position, walkPointsOf(route, legIndex))

    /** What is left of the current step, plus the steps of the leg after it. */
    fun legDistanceRemaining(stepDistanceRemaining: Double, legIndex: Int, stepIndex: Int, route: PtDirectionsRoute): Double =
        stepDistanceRemaining + route.legs[legIndex].steps.orEmpty().drop(stepIndex + 1).sumOf { it.distance }

    /** What is left of the current leg, plus the legs after it. */
    fun routeDistanceRemaining(legDistanceRemaining: Double, legIndex: Int, route: PtDirectionsRoute): Double =
        legDistanceRemaining + route.legs.drop(legIndex + 1).sumOf { it.distance }

    /** The box around a leg's line; null when it has fewer than two points. */
    fun legBounds(geometry: String): LatLngBounds? {
        val points = decode(geometry)
        if (points.size < 2) return null
        return LatLngBounds.Builder().includes(points.map { LatLng(it.latitude(), it.longitude()) }).build()
    }
}
