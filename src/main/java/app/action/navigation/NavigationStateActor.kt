/*
 * Dispatches navigation lifecycle actions: end events, a reset of the navigation stores, and route
 * and route-progress updates. Each action passes its argument straight through as the payload.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher
import app.maps.ElapsedTimeSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class NavigationStateActor(
    dispatcher: StoreDispatcher,
    private val systemClockProvider: ElapsedTimeSource
) : BaseActor(dispatcher) {

    fun sendNavigationEndEvents() {
        // The payload is the clock's elapsed-realtime reading taken when this method runs, not
        // when the store handles the action.
        dispatch(BaladAction("ACTION_SEND_NAVIGATION_END_EVENTS", systemClockProvider.elapsedRealtimeMillis))
    }

    fun resetNavigationStoresState() {
        dispatch(BaladAction("ACTION_RESET_NAVIGATION_STORES_STATE", Unit))
    }

    fun updateRoute(route: DirectionsRoute) {
        dispatch(BaladAction("ACTION_UPDATE_ROUTE", route))
    }

    fun updateRouteProgress(routeProgress: RouteProgressEntity) {
        dispatch(BaladAction("ACTION_UPDATE_ROUTE_PROGRESS", routeProgress))
    }
}
