/*
 * Relays transit turn-by-turn commands and location fixes to the store as actions. One
 * RouteProgressTracker carries the route and position between calls: setRoute must give it a route
 * before onLocation, and finishTurnByTurn may pass a last route before clearing the tracker's
 * progress.
 */
package belvilin

import android.location.Location
import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute

class BelviLinActor(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {
    private var progressTracker = RouteProgressTracker()
    /**
     * Throws from the tracker if no route has been set yet; otherwise each fix dispatches a
     * freshly computed progress.
     */
    fun onLocation(location: Location) {
        val routeProgress = progressTracker.computeProgress(location)
        dispatch(BaladAction("ACTION_NEW_PT_ROUTE_PROGRESS", routeProgress))
    }

    fun finishTurnByTurn(route: PtDirectionsRoute?, alreadyFinished: Boolean = false) {
        if (route != null) {
            setRoute(route)
        }
        progressTracker.reset()
        dispatch(BaladAction("ACTION_FINISH_PT_TURN_BY_TURN", alreadyFinished))
    }

    fun startTurnByTurn(routeEntity: PtRouteEntity) {
        dispatch(BaladAction("ACTION_START_PT_TURN_BY_TURN", routeEntity))
    }

    fun updateRoute(routeEntity: PtRouteEntity) {
        dispatch(BaladAction("ACTION_UPDATE_PT_ROUTE", routeEntity))
    }

    fun setRoute(route: PtDirectionsRoute) {
        progressTracker.setDirectionsRoute(route)
    }
}
