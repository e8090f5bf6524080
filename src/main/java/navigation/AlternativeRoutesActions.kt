/*
 * Loads candidate routes for a routing request and reports the outcome as store actions.
 * loadRoutes dispatches a loading action, then passes the route-fetching Single, mapped to display
 * items, to the base class's subscribeSingle along with the request. The base class gets its
 * observer from createObserver, so results come back through RouteDetailsObserver as a received or
 * error action. The other methods only dispatch user intents (start, close, select) with their
 * payloads.
 */
package navigation

import app.action.BaladAction
import action.BaseSingleAction
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.store2.NavigationEventStore
import io.reactivex.disposables.CompositeDisposable
import androidx.core.util.Pair
import com.mapbox.api.directions.v5.models.DirectionsRoute
import timber.log.Timber
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import io.reactivex.observers.DisposableSingleObserver
import routes.isWayIdSuffix

class AlternativeRoutesActions(
    dispatcher: StoreDispatcher,
    private val domainErrorMapper: ErrorMapper,
    private val getRouteHelper: RouteDataProvider,
    private val navigationEventStore: NavigationEventStore
) : BaseSingleAction<List<RouteDetailsItem>, RoutingDataEntity>(dispatcher) {
    fun loadRoutes(
        routingDataEntity: RoutingDataEntity,
        savedStateKeeper: CompositeDisposable
    ) {
        // The loading action is dispatched before the request is subscribed, so the store sees
        // loading before any result or error.
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_LOADING", routingDataEntity))
        subscribeSingle(
            savedStateKeeper, getRouteHelper.createSingleForGettingRoute(routingDataEntity)
                .map { response ->
                    // Index of the route the navigation is currently following, or -1
                    val selectedRouteIndex = response.routes.indexOfFirst {
                        // If the store holds no current route, every check is false and the index
                        // stays -1, so no item is marked selected.
                        navigationEventStore.state.route?.let { currentRoute ->
                            currentRoute.isWayIdSuffix(it)
                        } ?: false
                    }
                    // Each response route becomes one item in the same order. Only index 0 gets
                    // isSameAsCurrentRoute, and selected marks the matched index. For example,
                    // with three routes and a match at 2, the (isSameAsCurrentRoute, selected)
                    // flags are (true,false), (false,false), (false,true).
                    response.routes.mapIndexed { index, route ->
                        RouteDetailsItem(
                            route = route,
                            isSameAsCurrentRoute = index == 0,
                            selected = index == selectedRouteIndex
                        )
                    }
                }, routingDataEntity
        )
    }

    fun startNavigation(route: DirectionsRoute) {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_START_NAVIGATION", route))
    }

    fun closePage() {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_CLOSE_PAGE", Unit))
    }

    fun selectItem(position: Int) {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_SELECT_ITEM", position))
    }


    /**
     * The base class calls this for the request it was given in subscribeSingle; the request is
     * kept so the success action can pair it with its results.
     */
    override fun createObserver(data: RoutingDataEntity): DisposableSingleObserver<List<RouteDetailsItem>> {
        return RouteDetailsObserver(data, this)
    }

    class RouteDetailsObserver(
        private val data: RoutingDataEntity,
        private val alternativeRoutesActions: AlternativeRoutesActions
    ) : DisposableSingleObserver<List<RouteDetailsItem>>() {
        override fun onSuccess(routeDetailsList: List<RouteDetailsItem>) {
            alternativeRoutesActions.dispatch(
                BaladAction(
                    "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_RECEIVED",
                    Pair(
                        data,
                        routeDetailsList
                    )
                )
            )
        }

        override fun onError(throwable: Throwable) {
            // The raw error is logged before it is mapped to the app's exception type for the
            // error action's payload.
            Timber.e(throwable)
            alternativeRoutesActions.dispatch(
                BaladAction(
                    "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_ERROR",
                    alternativeRoutesActions.domainErrorMapper.toBaladException(throwable)
                )
            )
        }


    }


}
