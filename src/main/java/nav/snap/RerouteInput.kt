package nav.snap

import android.location.Location
import app.camera.RerouteOnDemandSettings
import ir.obredex.domain.entity.LatLngEntity

/**
 * What the off-route detector needs to know about a fix: the fix, the destination, the distance
 * left on the route, whether the user is on the last leg, and the reroute-on-demand settings.
 */
class RerouteInput(
    val location: Location,
    val destination: LatLngEntity?,
    val remainingDistance: Double? = null,
    val toGoFinalLeg: Boolean = false,
    val rerouteOnDemandConfig: RerouteOnDemandSettings
) {
    /**
     * Straight-line distance (meters) from the fix to the destination; 0 without a destination.
     */
    val distanceToDestination: Double
        get() = destination?.let {
            val result = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, it.latitude, it.longitude, result)
            result[0].toDouble()
        } ?: 0.0

    /** Horizontal accuracy (meters) of the fix. */
    val accuracy: Float
        get() = location.accuracy

    /**
     * True when reroute on demand applies: it is enabled, the user is on the last leg within the
     * configured distance of its end, and the fix is accurate enough. Near the destination the user
     * is then asked before a reroute instead of being rerouted at once.
     */
    val isUserDemanded: Boolean
        get() = rerouteOnDemandConfig.isEnable() &&
            toGoFinalLeg &&
            remainingDistance != null &&
            remainingDistance <= rerouteOnDemandConfig.getRouteDistanceRemaining() &&
            (!location.hasAccuracy() || location.accuracy <= rerouteOnDemandConfig.getLocationAccuracy())
}
