/*
 * Holds the alternative-routes screen state and updates it from dispatched actions. Each branch
 * replaces the immutable state with a modified copy and then calls notifyChange with its own code,
 * so listeners can tell which action ran. A loading action records the routing request, and
 * received results are applied only when their request equals that recorded one, so loading must
 * be dispatched first. Selecting an item marks one route by its index, and starting navigation
 * stores the chosen route for replacement.
 */
package app.appstate

import androidx.core.util.Pair
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.NavigationAlternativeRoutesStoreState
import app.store2.AStateProvider
import app.store2.BaseStore
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.exception.BaladException

class AlternativeRoutesReducer(dispatcher: StoreDispatcher) :
    BaseStore(dispatcher, 7500),
    AStateProvider {

    private var state = NavigationAlternativeRoutesStoreState()

    override fun getState(): NavigationAlternativeRoutesStoreState = state

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_LOADING" -> {
                // Recording the request here makes any results still arriving for an earlier
                // request fail the equality check in the received branch.
                state = getState().copy(routingDataEntity = baladActions.payload as RoutingDataEntity)
                notifyChange(3)
            }
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_ERROR" -> {
                state = getState().copy(routingException = baladActions.payload as BaladException)
                notifyChange(2)
            }
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_SELECT_ITEM" -> {
                val index = baladActions.payload as Int
                val routeDetailsList = getState().routeDetailsList
                // Exactly the item at the index becomes selected and all others are cleared; for
                // example, index 1 over three items gives false, true, false. An index outside the
                // list leaves every item unselected.
                state = getState().copy(routeDetailsList = routeDetailsList.mapIndexed { i: Int, routeDetailsItem: RouteDetailsItem ->
                    if (i == index) {
                        routeDetailsItem.copy(selected = true)
                    } else routeDetailsItem.copy(selected = false)
                })
                notifyChange(5)
            }
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_RECEIVED" -> {
                val responseFilterList =
                    baladActions.payload as Pair<RoutingDataEntity, List<RouteDetailsItem>>
                // Ignore results that belong to an outdated routing request.
                if (responseFilterList.first == getState().routingDataEntity) {
                    // A null list in the pair is stored as an empty list, so routeDetailsList
                    // never becomes null from this path.
                    state = getState().copy(routeDetailsList = responseFilterList.second ?: listOf())
                    notifyChange(1)
                }
            }
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_CLOSE_PAGE" -> {
                // Closing the page leaves the state untouched and only notifies listeners.
                notifyChange(4)
            }
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_START_NAVIGATION" -> {
                val route = baladActions.payload as DirectionsRoute
                state = getState().copy(selectedRouteForReplacement = route)
                notifyChange(6)
            }
        }
    }

}
