package app.store2

import android.location.Location
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

/**
 * Read-only view of location data; location2 and latLng are nullable, while the lists are not.
 */
interface LocationSnapshot {
    val location2: Location?
    val rawAndSnappedPoints: List<RawAndSnappedPointsEntity>
    val pointsWithBearing: List<PointWithBearing>
    val gnssStatuses: List<GnssStatusEntity>
    val latLng: LatLngEntity?

    /**
     * The latest location under the name the route screens read.
     */
    val lastLocation: Location?
        get() = location2

    /**
     * The speed of the latest location in m/s; null without a location or without a speed.
     */
    val currentSpeed: Float?
        get() = location2?.takeIf { it.hasSpeed() }?.speed
}
