/*
 * Folds navigation actions into a NavigationEventStoreState and reports navigation-end analytics
 * through NavigationDataSource. Route progress updates record the distance travelled for each
 * route id and derive a clamped completion percentage. Route updates and reroutes replace the
 * route and mark it as changed if one was already held. The end-events action reads this state
 * together with the screenTimerStore and lanraToStore states, sends both events once per route id,
 * and then notifies listeners.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.NavigationEventStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class LanraToReducer(dispatcher: StoreDispatcher,
                              private val screenTimerStore: ScreenTimerStore,
                              private val lanraToStore: LanraToStateProvider,
                              private val analyticsManager: NavigationDataSource) : BaseStore(dispatcher, 6400), NavigationEventStore {
    override var state: NavigationEventStoreState = NavigationEventStoreState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_UPDATE_ROUTE_PROGRESS" -> {
                val payload = action.payload as RouteProgressEntity
                val distanceTraveledPerRouteMap = state.distanceTraveledPerRouteMap
                // The percentage falls back to 0 when the total is null or zero, which avoids
                // dividing by zero; for example 2500 of 10000 gives 25, and toInt truncates 33.9
                // to 33.
                val percentageTraveled = if (payload.totalDistance != null && payload.totalDistance != 0.0)
                    (payload.distanceTraveled / payload.totalDistance * 100).toInt()
                else 0
                // A null or empty route id skips the map update, but currentRouteId is still
                // overwritten with it below.
                if (payload.routeId?.isNotEmpty() == true) {
                    distanceTraveledPerRouteMap[payload.routeId] = payload.distanceTraveled
                }
                // The map is mutated in place and then handed to copy. coerceIn clamps overshoot,
                // so 12000 of 10000 gives 120, which is stored as 100.
                state = state.copy(
                        distanceTraveledPerRouteMap = distanceTraveledPerRouteMap,
                        routeTraveledPercentage = percentageTraveled.coerceIn(0, 100),
                        currentRouteId = payload.routeId,
                        currentWayId = payload.currentWayId,
                        currentRouteTotalDistance = payload.totalDistance?.toLong()
                )
            }
            "ACTION_SEND_NAVIGATION_END_EVENTS" -> {
                // Events for the current route are only sent once
                if (!(state.loggedRouteId != null && state.currentRouteId != null &&
                                state.loggedRouteId .equals(state.currentRouteId ))) {
                    // The guard above passes whenever either id is null or the two differ, so a
                    // null currentRouteId lets events go out on every dispatch. The payload is the
                    // start time used for the travel-time calculation.
                    val payload = action.payload as Long
                    sendNavigationAnalytics(payload)
                    // Recording the logged id makes a repeat dispatch for the same route skip the
                    // analytics.
                    state = state.copy(loggedRouteId = state.currentRouteId)
                    // This is the only branch in this reducer that notifies; the other branches
                    // change state silently.
                    notifyChange(1)
                }
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // The reset also clears loggedRouteId, so a later route with the same id is logged
                // again.
                state = NavigationEventStoreState()
            }
            "ACTION_UPDATE_ROUTE" -> {
                val payload = action.payload as DirectionsRoute
                // routeChanged is false for the first route after construction or reset, and true
                // for every later replacement.
                state = state.copy(
                        route = payload,
                        routeChanged = state.route != null
                )
            }
            "ACTION_NAVIGATION_OFF_ROUTE_RESULT" -> {
                val payload = action.payload as NavigationOffRouteResultEntity
                // Off-route results other than Reroute leave the state unchanged.
                if (payload is NavigationOffRouteResultEntity.Reroute)
                    state = state.copy(
                            route = payload.newRoute,
                            routeChanged = state.route != null
                    )
            }
        }
    }

    private fun sendNavigationAnalytics(startTime: Long) {
        // Both events report a currentRouteTotalDistance of 0 when it is unknown. They read
        // routeChanged and the percentage from the current state, so progress updates must be
        // processed before this call.
        analyticsManager.trackNavigationEndEvent(state.routeTraveledPercentage, state.currentRouteTotalDistance
                ?: 0, state.traveledDistance, state.routeChanged, lanraToStore.state.stepReportCounts)
        // The elapsed value is divided by 1000; with integer division, 125400 becomes 125.
        val timeTraveled = screenTimerStore.state.elapsedSince(startTime) / 1000
        analyticsManager.trackNavigationDetails(timeTraveled, state.routeTraveledPercentage, state.currentRouteTotalDistance
                ?: 0, state.traveledDistance, state.routeChanged, lanraToStore.state.consumedClusterIds.size
        )
    }
}
