/*
 * Issues stop-related network requests and reports each outcome as a store action through
 * BaseActor's dispatch. Each request is a Single that runs on the io scheduler and delivers its
 * callback on the main-thread scheduler. Bundle and stop-list requests use inline observers that
 * map errors with domainErrorMapper. The three detail loaders pass their results to separate
 * observer classes, which get this instance and call back into it. Those loaders also take a
 * CompositeDisposable, which the observers fill so the caller can cancel pending requests; the
 * inline observers keep no handle.
 */
package app.stop.navigation

import schedulers.AndroidSchedulers
import app.core.AnalyticsManager
import app.action.BaseActor
import app.action.BaladAction
import app.core.ErrorMapper
import io.reactivex.schedulers.Schedulers
import app.core.NavigationApi
import app.core.RouteRepository
import io.reactivex.SingleObserver
import app.core.StoreDispatcher
import app.store2.NavigationEventStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.stop.StopEntity

/**
 * analyticsManager is public so that StopNavigationDetailsObserver can reach it through this
 * instance.
 */
class StopActions(
    private val stopRepository: NavigationApi,
    private val routeRepository: RouteRepository,
    private val navigationEventStore: NavigationEventStore,
    val domainErrorMapper: ErrorMapper,
    val analyticsManager: AnalyticsManager,
    dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {
    /**
     * Fetches bundle shortcuts and dispatches the list, or the error after domainErrorMapper
     * converts it.
     */
    fun loadStopsBundle() {
        stopRepository.fetchBundleShortcuts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(object : SingleObserver<List<BundleShortcutEntity>> {
                override fun onSuccess(results: List<BundleShortcutEntity>) {
                    dispatch(BaladAction("ACTION_STOPS_BUNDLE_RECEIVED", results))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_STOPS_BUNDLE_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }
            })
    }

    /**
     * Reads one snapshot of navigationEventStore state for the analytics event before the request;
     * if route is null, the duration is passed as null. It then fetches a route from the current
     * location to the stop, and StopNavigationDetailsObserver dispatches
     * ACTION_STOP_NAVIGATION_DETAILS_RECEIVED or ACTION_STOP_NAVIGATION_DETAILS_ERROR.
     */
    fun loadStopNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        currentUserLocation: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        val state = navigationEventStore.state
        val currentRouteTotalDistance = state.currentRouteTotalDistance
        val route = state.route
        analyticsManager.trackAddStopDialogDetails(
            currentRouteTotalDistance,
            route?.duration(),
            state.traveledDistance,
            state.routeTraveledPercentage,
            currentUserLocation,
            stopLatLng
        )
        stopRepository.fetchRoute(stopId, currentUserLocation, stopLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(
                StopNavigationDetailsObserver(
                    disposable,
                    this
                )
            )
    }

    /**
     * Requests a route through fetchRouteWithWaypoints, passing the nullable entity through
     * unchanged. The result is reported by NavigationDetailsObserver as
     * ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED or its ERROR counterpart.
     */
    fun loadStopWalkDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        entity: LatLngEntity?,
        disposable: CompositeDisposable
    ) {
        stopRepository.fetchRouteWithWaypoints(stopId, entity, stopLatLng, destinationLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(
                NavigationDetailsObserver(
                    disposable,
                    this
                )
            )
    }

    /**
     * Requests a walking route from the stop to the destination. stopId is not sent with the
     * request; it goes to WalkNavigationDetailsObserver so the dispatched walk detail names its
     * stop. Failures are only logged there.
     */
    fun loadStopRouteDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        routeRepository.getWalkingRoute(stopLatLng, destinationLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(
                WalkNavigationDetailsObserver(
                    disposable,
                    this,
                    stopId
                )
            )
    }


    /**
     * Fetches the stops for a bundle, using the route geometry string and the current location,
     * and dispatches ACTION_STOPS_RECEIVED or a mapped ACTION_STOPS_ERROR.
     */
    fun loadStops(bundleSlug: String, routeGeom: String, currentLocation: LatLngEntity) {
        stopRepository.fetchStops(bundleSlug, routeGeom, currentLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe(object : SingleObserver<List<StopEntity>> {
                override fun onSuccess(stopEntities: List<StopEntity>) {
                    dispatch(BaladAction("ACTION_STOPS_RECEIVED", stopEntities))
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(throwable: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_STOPS_ERROR",
                            domainErrorMapper.toBaladException(throwable)
                        )
                    )
                }

            })
    }
}
