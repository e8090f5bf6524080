/*
 * Holds the latest device location, its LatLng form and its GNSS status, plus two BoundedList
 * histories of recent points.
 */
package app.store

import android.location.Location
import app.util.BoundedList
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.RawAndSnappedPointsEntity

/**
 * Default arguments are evaluated on each construction, so each default state gets its own
 * BoundedList instances, built with 10 and 50.
 */
data class LocationStoreState(
    val latestLocation: Location? = null,
    val latLng: LatLngEntity? = null,
    val gnssStatusEntities: List<GnssStatusEntity> = emptyList(),
    val latestPoints: BoundedList<PointWithBearing> = BoundedList(10),
    val sampledLatestPoints: BoundedList<RawAndSnappedPointsEntity> = BoundedList(50)
)
