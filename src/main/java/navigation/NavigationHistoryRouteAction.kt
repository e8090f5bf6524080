/*
 * Fetches a route for a navigation history entry and reports each stage as store actions through
 * the dispatcher. The method dispatches a loading action first. When the entry has no origin, it
 * asks RouteDataProvider to wait for a location before requesting the route; otherwise it requests
 * the route at once. Results and failures arrive on the main thread as received or error actions
 * tagged with the session id. Every subscription goes into the caller's CompositeDisposable, so
 * disposing it cancels both the wait and the request.
 */
package navigation

import app.action.BaseActor
import action.StoreAction
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.store2.RoutingResultSource
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Action to get route for navigation history item
 *
 */

class NavigationHistoryRouteAction constructor(
        storeDispatcher: StoreDispatcher,
        private val domainErrorMapper: ErrorMapper,
        private var navigationRouteStore: RoutingResultSource,
        private val getRouteHelper: RouteDataProvider
) : BaseActor(storeDispatcher) {


    fun loadNavigationHistoryRoute(
            sessionId: String,
            routingDataEntity: RoutingDataEntity,
            compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        dispatch(StoreAction("ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_LOADING", sessionId))
        if (routingDataEntity.originPoint == null) {
            // When the first value of booleanPairSecondary is false, the method stops after the
            // loading action; a null value there throws NullPointerException.
            if (!navigationRouteStore.booleanPairSecondary.first!!) return
            dispatch(StoreAction("ACTION_WAIT_FOR_LOCATION", Any()))
            // attemptGetLocation emits at most once, after a location becomes known; if none
            // appears before its last tick, it completes without emitting, so neither callback
            // runs.
            compositeDisposable.add(getRouteHelper.attemptGetLocation(true)
                .subscribe(
                    { onGetLocationSucceed(sessionId, routingDataEntity, compositeDisposable) },
                    { onGetLocationError(it) }
                ))
        } else {
            executeRouteRequest(sessionId, routingDataEntity, compositeDisposable)
        }
    }

    /**
     * Only dispatches the session id and point as a Pair; no route request is made here.
     */
    fun selectRouteToStartDirectly(sessionId: String, routingPointEntity: RoutingPointEntity) {
        dispatch(StoreAction("ACTION_SELECT_NAVIGATION_HISTORY_ROUTE_TO_START_DIRECTLY", Pair(sessionId, routingPointEntity)))
    }

    private fun onGetLocationSucceed(
            sessionId: String,
            routingDataEntity: RoutingDataEntity,
            compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        dispatch(StoreAction("ACTION_GET_ROUTE_LOCATION_FOUND", routingDataEntity))
        executeRouteRequest(sessionId, routingDataEntity, compositeDisposable)
    }

    /**
     * The throwable is not inspected, so every location failure becomes the same not-found action
     * carrying a BaladException built with null.
     */
    private fun onGetLocationError(t: Throwable) {
        dispatch(StoreAction("ACTION_LOCATION_NOT_FOUND", BaladException(null)))
    }

    private fun executeRouteRequest(
            sessionId: String,
            routingDataEntity: RoutingDataEntity,
            compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        // The route request runs on the io scheduler and its outcome is observed on the Android
        // main thread, so both dispatches below happen on the main thread.
        compositeDisposable.add(
            getRouteHelper.createSingleForGettingRoute(routingDataEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ directionsResponse ->
                    dispatch(
                        StoreAction(
                            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_RECIEVED",
                            Triple(sessionId, routingDataEntity, directionsResponse)
                        )
                    )
                }, { throwable ->
                    timber.log.Timber.e(throwable)
                    // The raw error is logged before mapping, and the mapped error is paired with
                    // the session id, as the success case does in its Triple.
                    dispatch(
                        StoreAction(
                            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_ERROR",
                            Pair(sessionId, domainErrorMapper.mapError(throwable))
                        )
                    )
                })
        )
    }
}
