package nav.snap

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.VoiceInstructions

/**
 * States of the navigation engine: nothing yet, a location without a route, a route without a
 * location, and navigating with both.
 */
sealed class NavigationState {

    object Idle : NavigationState()

    data class WaitingForRoute(val location: Location) : NavigationState()

    data class RouteReady(
        val route: DirectionsRoute,
        val legIndex: Int,
        val routeHolder: RouteHolder
    ) : NavigationState() {
        val currentLeg: RouteLeg
            get() = route.legs()!![legIndex]
    }

    /**
     * The voice instructions already announced for the step at lastAnnouncedStepIndex are kept in
     * voiceInstructionQueue, so none is announced twice.
     */
    data class Navigating(
        val route: RouteReady,
        val rawLocation: Location,
        val snapScore: Double,
        val remainingDistance: Double?,
        val lastAnnouncedStepIndex: Int?,
        val voiceInstructionQueue: LinkedHashSet<VoiceInstructions>
    ) : NavigationState()
}
