package ir.obredex.domain.entity.loglocation

import android.location.Location
import ir.obredex.domain.entity.GnssStatusEntity

/**
 * One logged fix with the cell it was heard in and, while navigating, where it lies on the route.
 * wayTag is rewritten as later fixes show where the road changes.
 */
data class LogLocationEntity(
    val cid: String,
    val lac: String,
    val processedTimestamp: Long,
    val provider: String?,
    val routeId: String = "",
    val navigationSessionId: String = "",
    val destinationSessionId: String = "",
    val legDistanceTraveled: Float = 0f,
    val wayId: Long = 0L,
    val legIndex: Long = 0L,
    var wayTag: WayTag = WayTag.START,
    val direction: DirectionTag = DirectionTag.UNKNOWN,
    val rawLocation: Location?,
    val snappedLocation: Location? = null,
    val signalStrength: Int?,
    val gnssStatusEntity: List<GnssStatusEntity>
)
