package ir.obredex.domain.entity.navigation

import com.mapbox.geojson.PointWithBearing

/**
 * A recent fix as received and as snapped to the route; snappedPoint is null while not snapping.
 */
data class RawAndSnappedPointsEntity(
    val rawPoint: PointWithBearing,
    val snappedPoint: PointWithBearing?
)
