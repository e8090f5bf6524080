/*
 * Fetches an off-route result for a navigation request inside a coroutine launched in the provided
 * scope, and reports progress and outcome as store actions. The request action goes out first,
 * then the repository's suspend call returns a Result that is mapped to either a result action
 * with its data or a failed action with its exception.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.NavigationOffRouteRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import kotlinx.coroutines.launch

class NavigationOffRouteActor(
    dispatcher: StoreDispatcher,
    private val scopeProvider: ScopeProvider,
    private val navigationOffRouteRepository: NavigationOffRouteRepository
) : BaseActor(dispatcher) {

    fun requestOffRoute(offRouteRequest: NavigationRequestEntity) {
        scopeProvider.scope.launch {
            dispatch(BaladAction("ACTION_NAVIGATION_OFF_ROUTE_REQUEST", Unit))
            val offRouteDirectionsResponseResult =
                navigationOffRouteRepository.fetchOffRouteResult(offRouteRequest)
            // These are two separate type checks rather than an if/else, so a Result that is
            // neither Success nor Failed dispatches nothing after the request action.
            if (offRouteDirectionsResponseResult is Result.Success) {
                dispatch(
                    BaladAction(
                        "ACTION_NAVIGATION_OFF_ROUTE_RESULT",
                        offRouteDirectionsResponseResult.data
                    )
                )
            }
            if (offRouteDirectionsResponseResult is Result.Failed) {
                dispatch(
                    BaladAction(
                        "ACTION_NAVIGATION_OFF_ROUTE_FAILED",
                        offRouteDirectionsResponseResult.exception
                    )
                )
            }
        }
    }

}
