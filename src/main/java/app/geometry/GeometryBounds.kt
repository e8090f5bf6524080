package app.geometry

import com.mapbox.geojson.Geometry
import com.mapbox.turf.TurfMeasurement

/**
 * Bounding boxes of GeoJSON geometries.
 */
object GeometryBounds {
    /**
     * West, south, east and north, in that order.
     */
    fun bbox(geometry: Geometry): DoubleArray = TurfMeasurement.bbox(geometry)
}
