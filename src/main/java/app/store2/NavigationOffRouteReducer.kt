/*
 * Tracks the off-route reroute cycle of a navigation session. A request sets the result to
 * Requesting, and a result or failure is accepted only while it is Requesting; anything else is
 * ignored without notification. Reroute results increment rerouteCount and report the new count to
 * analyticsManager. Every accepted request, result or failure notifies with code 1.
 */
package app.store2

import app.action.BaladAction
import app.core.AnalyticsManager
import app.core.StoreDispatcher
import app.store.NavigationOffRouteStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity

class NavigationOffRouteReducer(
    dispatcher: StoreDispatcher,
    private val analyticsManager: AnalyticsManager
) : BaseStore(dispatcher, 8100), OffRouteStateHolder {
    override var state: NavigationOffRouteStoreState = NavigationOffRouteStoreState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_START" -> {
                // Starting navigation resets both the result and rerouteCount, and does not notify
                // observers.
                state = NavigationOffRouteStoreState()
            }
            "ACTION_NAVIGATION_OFF_ROUTE_REQUEST" -> {
                state = state.copy(offRouteResult = NavigationOffRouteResultEntity.Requesting)
                notifyChange(1)
            }
            "ACTION_NAVIGATION_OFF_ROUTE_RESULT" -> {
                // Returning here ignores a result when no request is pending, such as a second
                // result for the same request.
                if (state.offRouteResult !is NavigationOffRouteResultEntity.Requesting)
                    return

                val offRouteResult = action.payload as NavigationOffRouteResultEntity
                // Example: with rerouteCount 2, a Reroute result sets it to 3 and calls
                // reRoute(3); any other result keeps 2.
                val rerouteCount = when (offRouteResult) {
                    is NavigationOffRouteResultEntity.Reroute -> {
                        val rerouteCount = state.rerouteCount + 1
                        analyticsManager.reRoute(rerouteCount)
                        rerouteCount
                    }
                    else -> state.rerouteCount
                }
                state = state.copy(
                    offRouteResult = offRouteResult,
                    rerouteCount = rerouteCount
                )
                notifyChange(1)
            }
            "ACTION_NAVIGATION_OFF_ROUTE_FAILED" -> {
                if (state.offRouteResult !is NavigationOffRouteResultEntity.Requesting)
                    return

                val error = action.payload as BaladException
                state = state.copy(
                    offRouteResult = NavigationOffRouteResultEntity.Failed(error)
                )
                notifyChange(1)
            }
        }
    }
}
