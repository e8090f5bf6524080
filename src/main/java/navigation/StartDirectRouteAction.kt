/*
 * Requests a route for starting navigation directly and reports loading, results and errors as
 * store actions. As a BaseSingleAction, loadStartDirectRoute hands the route Single to
 * subscribeSingle, and createObserver supplies the observer that turns its outcome into received
 * or error actions. When the routing data has no origin, it first waits for a location through
 * RouteDataProvider and only then requests the route. The caller's CompositeDisposable may be
 * null; it holds the location subscription here and is passed on to subscribeSingle.
 */
package navigation

import action.BaseSingleAction
import action.StoreAction
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.store2.RoutingResultSource
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.BaladException

class StartDirectRouteAction constructor(
        storeDispatcher: StoreDispatcher?,
        private val domainErrorMapper: ErrorMapper,
        private var navigationRouteStore: RoutingResultSource,
        private val getRouteHelper: RouteDataProvider
) : BaseSingleAction<RouteResultEntity, RoutingDataEntity>(storeDispatcher) {

    /**
     * The observer captures the routing data, so the received action pairs it with the response in
     * an androidx Pair.
     */
    override fun createObserver(routingDataEntity: RoutingDataEntity):
            io.reactivex.observers.DisposableSingleObserver<RouteResultEntity> {
        return object : io.reactivex.observers.DisposableSingleObserver<RouteResultEntity>() {
            override fun onSuccess(directionsResponse: RouteResultEntity) {
                dispatch(
                        StoreAction(
                                "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_RECIEVED",
                                androidx.core.util.Pair(routingDataEntity, directionsResponse)
                        )
                )
            }

            /**
             * The error action carries only the mapped error, without the routing data, after the
             * raw throwable has been logged.
             */
            override fun onError(throwable: Throwable) {
                timber.log.Timber.e(throwable)
                dispatch(
                        StoreAction(
                                "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_ERROR",
                                domainErrorMapper.mapError(throwable)
                        )
                )
            }
        }
    }

    /**
     * This routing data is the one emitted by attemptGetLocation, built from the current location,
     * not the entity originally given to loadStartDirectRoute.
     */
    private fun onGetLocationSucceed(
            routingDataEntity: RoutingDataEntity,
            compositeDisposable: io.reactivex.disposables.CompositeDisposable?
    ) {
        dispatch(StoreAction("ACTION_GET_ROUTE_LOCATION_FOUND", routingDataEntity))
        // The container passed to loadStartDirectRoute holds the route request too.
        subscribeSingle(compositeDisposable,
            getRouteHelper.createSingleForGettingRoute(routingDataEntity),
            routingDataEntity)
    }

    /**
     * Any failure during the wait is reduced to the same location-not-found action, with the
     * throwable ignored.
     */
    private fun onGetLocationError(t: Throwable) {
        dispatch(StoreAction("ACTION_LOCATION_NOT_FOUND", BaladException(null)))
    }

    /**
     * compositeDisposable may be null.
     */
    fun loadStartDirectRoute(
            routingDataEntity: RoutingDataEntity,
            compositeDisposable: io.reactivex.disposables.CompositeDisposable?
    ) {
        dispatch(StoreAction("ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_LOADING", routingDataEntity))
        if (routingDataEntity.originPoint == null) {
            // When the first value of booleanPairSecondary is false, only the loading action is
            // dispatched; a null value throws NullPointerException.
            if (navigationRouteStore.booleanPairSecondary.first!!) {
                dispatch(StoreAction("ACTION_WAIT_FOR_LOCATION", Any()))
                val locationSubscription = getRouteHelper.attemptGetLocation(true).subscribe(
                    { onGetLocationSucceed(it, compositeDisposable) },
                    { onGetLocationError(it) }
                )
                // With a null container, the subscription still runs, but nothing here keeps a
                // handle to dispose it.
                compositeDisposable?.add(locationSubscription)
            }
        } else {
            subscribeSingle(
                compositeDisposable,
                getRouteHelper.createSingleForGettingRoute(routingDataEntity),
                routingDataEntity
            )
        }
    }
}
