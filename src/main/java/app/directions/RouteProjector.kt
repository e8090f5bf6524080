package app.directions

import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.turf.TurfMisc

/**
 * Utility class for projecting points onto route segments.
 */
object RouteProjector {

    /**
     * Replaces the last point of the route with the current position projected onto the last segment.
     */
    @JvmStatic
    fun replaceLastPointWithProjection(
        points: List<Point>?,
        location: LatLng
    ): List<Point> {
        if (points == null) return emptyList()

        val currentLocation = Point.fromLngLat(location.longitude, location.latitude)
        return if (points.size > 1) {
            points.toMutableList().apply {
                // The segment is read from the unmodified input list, so removing from the copy
                // does not shift the indices used below.
                removeLast()
                add(
                    projectPointOntoSegment(
                        Pair(points[points.size - 2], points[points.size - 1]),
                        currentLocation
                    )
                )
            }
        } else {
            // A single point, or an empty list, has no segment to project onto, so it is returned
            // as given.
            points
        }
    }

    /**
     * Replaces the first point of the route with the current position projected onto the first segment.
     */
    @JvmStatic
    fun replaceFirstPointWithProjection(
        points: List<Point>?,
        location: LatLng
    ): List<Point> {
        // Null input gives an empty list, never null.
        if (points == null) return emptyList()

        val currentLocation = Point.fromLngLat(location.longitude, location.latitude)
        return if (points.size > 1) {
            points.toMutableList().apply {
                // The first segment is used, and the remaining points keep their order.
                removeAt(0)
                add(
                    0,
                    projectPointOntoSegment(Pair(points[0], points[1]), currentLocation)
                )
            }
        } else {
            points
        }
    }

    /**
     * Projects a point onto a line segment defined by two endpoints.
     * @param segment The line segment as a pair of points (start and end)
     * @param point The point to project onto the segment
     * @return The projected point on the segment
     */
    private fun projectPointOntoSegment(segment: Pair<Point, Point>, point: Point): Point {
        // The two endpoints form a two-point line. The result is clamped to the segment, not its
        // extension.
        val line = listOf(segment.first, segment.second)
        val projectedPoint = TurfMisc.nearestPointOnLine(point, line)
        // nearestPointOnLine returns a Feature whose geometry is a Point, so the cast holds.
        return projectedPoint.geometry() as Point
    }
}
