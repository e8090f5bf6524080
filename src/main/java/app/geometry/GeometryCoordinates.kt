package app.geometry

import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/**
 * The outline points of polygons, as one list that a LineString can be built from.
 */
object GeometryCoordinates {
    /**
     * The points of the polygon's outer ring, optionally in reverse order.
     */
    fun polygonPoints(polygon: Polygon, reversed: Boolean): List<Point> {
        val points = polygon.coordinates().firstOrNull().orEmpty()
        return if (reversed) points.asReversed() else points
    }

    /**
     * The outer rings of every polygon, one after the other.
     */
    fun multiPolygonPoints(multiPolygon: MultiPolygon, reversed: Boolean): List<Point> =
        multiPolygon.polygons().flatMap { polygonPoints(it, reversed) }
}
