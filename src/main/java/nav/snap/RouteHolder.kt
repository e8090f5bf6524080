package nav.snap

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.core.constants.Constants
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/**
 * The decoded geometry of a route, kept by leg: each leg's points are its steps' points joined,
 * without repeating the point where one step ends and the next begins. Indices are positions in a
 * leg's point list; segment i runs from point i to point i + 1.
 */
class RouteHolder(route: DirectionsRoute) {
    private val precision =
        if (route.routeOptions()?.geometries() == DirectionsCriteria.GEOMETRY_POLYLINE) Constants.PRECISION_5 else Constants.PRECISION_6

    private val legGeometries: List<List<Point>>

    /** For each leg, the index of each step's first point in the leg's point list. */
    private val stepStartIndices: List<List<Int>>

    init {
        val geometries = mutableListOf<List<Point>>()
        val starts = mutableListOf<List<Int>>()
        route.legs().orEmpty().forEach { leg ->
            val points = mutableListOf<Point>()
            val stepStarts = mutableListOf<Int>()
            leg.steps().orEmpty().forEach { step ->
                val stepPoints = step.geometry()?.let { PolylineUtils.decode(it, precision) }.orEmpty()
                stepStarts.add(maxOf(points.size - 1, 0))
                points.addAll(if (points.isEmpty()) stepPoints else stepPoints.drop(1))
            }
            geometries.add(points)
            starts.add(stepStarts)
        }
        legGeometries = geometries
        stepStartIndices = starts
    }

    fun getLegGeometry(legIndex: Int): List<Point> = legGeometries[legIndex]

    fun getStepStartGeometryIndex(legIndex: Int, stepIndex: Int): Int = stepStartIndices[legIndex][stepIndex]

    /**
     * The step whose points include the given index: the last step starting before it. An index
     * shared by two steps (the end of one, the start of the next) belongs to the earlier step, so
     * the end of a segment (the engine looks up geometryIndex + 1) names the step that the segment
     * is on, up to its maneuver.
     */
    fun getStepIndexAt(legIndex: Int, geometryIndex: Int): Int {
        val starts = stepStartIndices[legIndex]
        val index = starts.indexOfLast { it < geometryIndex }
        return maxOf(index, 0)
    }

    /** The points of the leg from the given index on. */
    fun getRemainingGeometryIndices(legIndex: Int, geometryIndex: Int): List<Point> {
        val points = legGeometries[legIndex]
        return points.subList(geometryIndex.coerceIn(0, points.size), points.size)
    }

    /** The points of the route from the given index of the given leg to the end of the route. */
    fun getRemainingGeometry(legIndex: Int, geometryIndex: Int): List<Point> =
        getRemainingGeometryIndices(legIndex, geometryIndex) +
            legGeometries.drop(legIndex + 1).flatMap { it.drop(1) }

    /** All the points of the route. */
    fun getRouteGeometry(): List<Point> =
        legGeometries.flatMapIndexed { index, points -> if (index == 0) points else points.drop(1) }
}
