/*
 * Holds the current route progress, a newly offered DirectionsRoute and timing comparisons between
 * them, exposing these through RouteProgressSource. handleAction only resets state; setOffRoute
 * and updateRouteProgress are called directly rather than through handleAction.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.FasterRouteStoreState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

class RouteProgressStore(
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher, 6900), RouteProgressSource {

    private var state =
        FasterRouteStoreState()

    override fun handleAction(action: BaladAction<*>) {
        if (action.type == "ACTION_RESET_NAVIGATION_STORES_STATE") {
            state = FasterRouteStoreState()
        }
    }

    /**
     * Drops both routes and stores the flag carried by the action, without notifying listeners.
     */
    fun setOffRoute(action: BaladAction<*>) {
        // Nulling newRoute also makes isNavigating false.
        state = state.copy().apply {
            currentRoute = null
            newRoute = null
            isFasterRouteRejectedManually = action.payload as Boolean
        }
    }

    fun updateRouteProgress(action: BaladAction<*>) {
        // The payload must be a Pair of progress and route; the generic cast is unchecked, so
        // wrong element types fail only when the elements are read.
        val routeProgress = action.payload as Pair<RouteProgressEntity, DirectionsRoute>
        val newRouteProgress = routeProgress.first
        with(routeProgress) {
            state = state.copy().apply {
                currentRoute = newRouteProgress
                newRoute = second
                // Each !! throws if the new route has no legs or a duration is null. Example: 600
                // s left on the current leg against a 500 s first leg gives timeDiff 100.
                val newTimeDiff = currentRoute!!.legDurationRemaining - second.legs()!![0].duration()!!
                timeDiff = newTimeDiff
                val newTimeDiffPercent =
                    100.0 * (currentRoute!!.legDurationRemaining / second.legs()!![0].duration()!!)
                timeDiffPercent = newTimeDiffPercent.toInt()
                currentFirstStepRemaining = currentRoute!!.stepDurationRemaining
                newFirstStepRemaining = second.legs()!!.first().steps()!!.first()!!.duration()
            }
        }
    }

    override val route: DirectionsRoute?
        get() = state.newRoute

    override val routeProgress: RouteProgressEntity?
        get() = state.currentRoute

    override val isRerouting: Boolean
        get() = state.isFasterRouteRejectedManually

    override val isNavigating: Boolean
        get() = state.newRoute != null

    override val durationRemaining: Double
        get() = state.currentFirstStepRemaining

    override val distanceRemaining: Double
        get() = state.timeDiff

    override val currentStepIndex: Int
        get() = state.timeDiffPercent

    override val progressPercent: Double
        get() = state.newFirstStepRemaining
}
