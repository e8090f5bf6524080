package app.geometry

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

/**
 * Great-circle distance between two points, in kilometres.
 */
fun distanceBetweenPoints(from: Point, to: Point): Double = TurfMeasurement.distance(from, to)
