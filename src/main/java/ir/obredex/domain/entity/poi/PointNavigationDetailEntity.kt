package ir.obredex.domain.entity.poi

/**
 * How far a point is by road and how long it takes (meters, seconds), with what is known of the
 * destination there.
 */
data class PointNavigationDetailEntity(
    val poiId: String,
    val distance: Double,
    val duration: Double,
    val destinationTitle: String?,
    val destinationMaxSpeed: Double?
)
