package nav.snap

import android.location.Location

data class SnapState(
    val snappedLocation: Location,
    val distanceTraveled: Double,
    val segmentRatioAlong: Double,
    val segmentIndex: Int
)
