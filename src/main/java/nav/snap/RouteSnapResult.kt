package nav.snap

import android.location.Location

/**
 * A fix snapped onto the current leg: the snapped location, its distance from the start of the leg,
 * the index of the leg geometry segment it lies on and how far along that segment (0 to 1).
 */
data class RouteSnapResult(
    val snappedLocation: Location,
    val distanceAlongLeg: Double,
    val segmentFraction: Double,
    val geometryIndex: Int
)
