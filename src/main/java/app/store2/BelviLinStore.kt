/*
 * Keeps one PtRouteEntity, a started flag and the latest PtRouteProgress, updating them from
 * dispatched actions and exposing them through BelviLinState. Each handled action replaces state
 * with a copy and calls notifyChange with its own code, except the route update, which changes
 * state without notifying.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.BelviLinStoreState
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress

class BelviLinStore(baladDispatcher: StoreDispatcher) :
    BaseStore(baladDispatcher, 3000), BelviLinState {
    private var state = BelviLinStoreState()

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_START_PT_TURN_BY_TURN" -> {
                // A payload that is not a PtRouteEntity throws ClassCastException here.
                state = state.copy(
                    isInProgressTurnByTurn = true,
                    routeEntity = baladActions.payload as PtRouteEntity
                )
                notifyChange(2)
            }
            "ACTION_UPDATE_PT_ROUTE" -> state = state.copy(routeEntity = baladActions.payload as PtRouteEntity)
            "ACTION_NEW_PT_ROUTE_PROGRESS" -> {
                state = state.copy(
                    routeProgress = baladActions.payload as PtRouteProgress
                )
                notifyChange(1)
            }
            "ACTION_FINISH_PT_TURN_BY_TURN" -> {
                // Finishing clears the route and the flag but keeps the last progress, so progress
                // can still return a value after isStarted turns false.
                state = state.copy(isInProgressTurnByTurn = false, routeEntity = null)
                notifyChange(3)
            }
            "ACTION_OPEN_PT_SETTING" -> {
                // Only notifies; state is not changed.
                notifyChange(5)
            }
        }

    }

    override val route: PtRouteEntity?
        get() = state.routeEntity

    override val isStarted: Boolean
        get() = state.isInProgressTurnByTurn

    override val progress: PtRouteProgress?
        get() = state.routeProgress
}
