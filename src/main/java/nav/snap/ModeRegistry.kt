package nav.snap

import app.navigation.progress.RouteState
import java.util.EnumMap

/**
 * The route state that each tracking state of the engine is reported as.
 */
class ModeRegistry {
    private val modes = EnumMap<TrackingState, RouteState>(TrackingState::class.java).apply {
        put(TrackingState.INITIALIZING, RouteState.ROUTE_INITIALIZED)
        put(TrackingState.UNCERTAIN, RouteState.LOCATION_STALE)
        put(TrackingState.TRACKING, RouteState.LOCATION_TRACKING)
        put(TrackingState.COMPLETE, RouteState.ROUTE_ARRIVED)
        put(TrackingState.FREE_TRACKING, RouteState.LOCATION_FREE_TRACKING)
    }

    fun get(state: TrackingState): RouteState = modes.getValue(state)
}
