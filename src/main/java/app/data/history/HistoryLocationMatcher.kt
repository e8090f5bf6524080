package app.data.history

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import ir.obredex.domain.entity.LatLngEntity

/**
 * Tells whether a location is the same place as a point kept in the search history: within
 * MATCH_DISTANCE_METERS of it.
 */
object HistoryLocationMatcher {
    const val MATCH_DISTANCE_METERS = 10.0

    fun matches(stored: LatLngEntity, location: LatLngEntity): Boolean =
        TurfMeasurement.distance(
            Point.fromLngLat(stored.longitude, stored.latitude),
            Point.fromLngLat(location.longitude, location.latitude),
            "meters"
        ) <= MATCH_DISTANCE_METERS
}
