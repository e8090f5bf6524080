/*
 * Turns location updates into navigation progress actions for the store. startProgressUpdates
 * builds one flow. Each location is processed by the tracker. Skipped and failed results are
 * reported and dispatched as actions. Idle results become timestamps that are sampled every 500 ms
 * and used to compute a route progress, which is then dispatched or logged. The other public
 * methods launch tracker calls on the same single-thread scope, so all tracker work shares one
 * thread.
 */
package app.action.navigation

import android.location.Location
import app.action.BaseActor
import action.StoreAction
import app.core.AnalyticsManager
import app.core.LocationUpdateSource
import app.core.NavigationProgressTracker
import app.core.NavigationProgressTracker.LocationSkipReason
import app.core.NavigationProgressTracker.LocationUpdateResult
import app.core.NavigationProgressTracker.RouteProgressResult
import app.core.NavigationProgressTracker.RouteProgressResult.RouteProgressFailure
import app.core.StoreDispatcher
import app.directions.RouteMode
import app.dispatch.DispatcherProvider
import app.maps.ElapsedTimeSource
import app.store2.NavigationProgressStateHolder
import app.store2.RoutingResultSource
import app.util.AppLogger
import app.util.latestPeriodically
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import navigation.state.NavigationMode
import navigation.state.RerouteReason

class NavigationProgressActor(
    dispatcher: StoreDispatcher,

    private val navigationRouteStore: RoutingResultSource,
    private val dispatcherProvider: DispatcherProvider,
    private val systemClock: ElapsedTimeSource,
    private val locationRepository: LocationUpdateSource,
    private val routeProgressRepository: NavigationProgressTracker,
    private val baladLogger: AppLogger,
    private val analyticsManager: AnalyticsManager,

    private val routeProgressStore: NavigationProgressStateHolder
) : BaseActor(dispatcher) {

    /**
     * Every tracker call in this class runs on this dispatcher, either through scope.launch or
     * through the flowOn placed after it in the flow.
     */
    private val coroutineDispatcher: CoroutineDispatcher = dispatcherProvider.singleThread
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later route and reroute
     * calls still run.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     * Returns right away; the tracker sees the new route only once the launched coroutine runs.
     */
    fun updateRoute(directionsRoute: DirectionsRoute, routeType: RouteMode, index: Int) {
        scope.launch {
            routeProgressRepository.onRouteUpdate(directionsRoute, routeType, index)
        }
    }

    /**
     * The flow runs in the caller's scope, not in this actor's scope, so it stops when the
     * caller's scope is cancelled. A non-null location is emitted first, before any engine update.
     * Each timestamp records when an idle result arrived. A timestamp of 10000 that is checked at
     * 13500 is more than 3000 ms old and yields no progress.
     */
    fun startProgressUpdates(
        scope: CoroutineScope,
        locationEngine: LocationEngine,
        location: Location?
    ) {
        // The callback reports locations dropped on buffer overflow as skipped, using the same
        // handler as skipped results from processing.
        locationRepository
            .requestLocationUpdates(locationEngine) { skippedLocation: Location ->
                handleLocationUpdate(
                    LocationUpdateResult.LocationUpdateSkipped(
                        skippedLocation,
                        LocationSkipReason.DroppedOnBufferOverflow
                    )
                )
            }
            .flowOn(dispatcherProvider.default)
            .onStart { location?.let { emit(it) } }
            .map {
                // Each flowOn applies to the operators above it, back to the previous flowOn. So
                // this processing runs on the single thread, while the location request above runs
                // on the default dispatcher.
                routeProgressRepository.processLocation(it)
            }
            .flowOn(coroutineDispatcher)
            .onEach { result: LocationUpdateResult -> handleLocationUpdate(result) }
            .flowOn(dispatcherProvider.default)
            .filterIsInstance<LocationUpdateResult.LocationUpdateIdle>()
            .map{systemClock.elapsedRealtimeMillis()}
            .latestPeriodically(500)
            .flowOn(dispatcherProvider.computation)
            // drop ticks that are more than three seconds old
            .filter {  systemClock.elapsedRealtimeMillis() - it <= 3000L }
            .map { getRouteProgress() }
            .flowOn(coroutineDispatcher)
            .onEach(::handleRouteProgress)
            .flowOn(dispatcherProvider.default)
            .launchIn(scope)
    }

    /**
     * Any throwable becomes a RouteProgressFailure, so an exception is logged by
     * handleRouteProgress instead of ending the progress flow.
     */
    private suspend fun getRouteProgress(): RouteProgressResult {
        return try {
            routeProgressRepository.nextRouteProgress()
        } catch (e: Throwable) {
            RouteProgressFailure(e)
        }
    }


    fun answerRerouteQuestion(userRerouteDemand: NavigationMode) {
        scope.launch {
            routeProgressRepository.onLocationUpdate(userRerouteDemand)
        }
    }

    /**
     * The store's progress is read when the coroutine runs, not when this method is called. It is
     * null if the state holds no navigation progress.
     */
    fun offRouteRequestResult(result: RerouteReason) {
        scope.launch {
            val navigationState = routeProgressStore.state.navigationProgress
            routeProgressRepository.onRouteProgress(result, navigationState?.routeProgress)
        }
    }

    fun resetRerouteQuestionState() {
        scope.launch {
            routeProgressRepository.reset()
        }
    }

    /**
     * A failure is only logged, and nothing is dispatched for it.
     */
    private fun handleRouteProgress(result: RouteProgressResult) {
        when (result) {
            is RouteProgressResult.RouteProgressFailure -> baladLogger.logError(result.throwable)
            is RouteProgressResult.RouteProgressSuccess ->
                dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_CHANGED", result.progress))
        }
    }

    /**
     * Called from both the overflow callback and the flow's onEach. An idle result dispatches
     * nothing here, because the flow filters idle results downstream to drive the progress ticks.
     */
    private fun handleLocationUpdate(result: LocationUpdateResult) {
        when (result) {
            is LocationUpdateResult.LocationUpdateSkipped ->
            {
                analyticsManager.onRawLocationSkipped(result.skipReason.value)
                dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_SKIPPED", result))
            }
            is LocationUpdateResult.LocationUpdateFailed ->
            {
                baladLogger.logError(result.throwable)
                dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_LOCATION_UPDATE_FAILED", result))
            }
            LocationUpdateResult.LocationUpdateIdle -> Unit
        }
    }

    companion object
}
