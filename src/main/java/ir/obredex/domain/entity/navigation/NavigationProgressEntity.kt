package ir.obredex.domain.entity.navigation

import android.location.Location
import app.navigation.progress.RouteProgress
import java.util.Date
import navigation.entry.RouteEntry
import navigation.state.OffRouteState

/**
 * One step of guidance: when it was computed, the off-route state, the distance and time marks
 * just passed, the location shown (snapped to the route) and the raw fix, and the route progress.
 */
data class NavigationProgressEntity(
    val startTime: Date,
    val offRouteState: OffRouteState,
    val enteredEntries: List<RouteEntry>,
    val snappedLocation: Location,
    val rawLocation: Location,
    val routeProgress: RouteProgress
)
