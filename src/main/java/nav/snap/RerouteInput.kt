package nav.snap

import android.location.Location
import app.camera.RerouteOnDemandSettings
import app.maps.ClientIds
import ir.obredex.domain.entity.LatLngEntity

/**
 * What the off-route detector needs to know about a fix: the fix, the destination, the distance
 * left on the route, whether the user is on the last leg, and the reroute-on-demand settings. The
 * ids name the app session and process for the analytics events.
 */
class RerouteInput(
    val location: Location,
    val destination: LatLngEntity?,
    val remainingDistance: Double? = null,
    val toGoFinalLeg: Boolean = false,
    val rerouteOnDemandConfig: RerouteOnDemandSettings,
    val sessionId: String = ClientIds.sessionId,
    val navigationId: String = ClientIds.instanceId
) {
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
