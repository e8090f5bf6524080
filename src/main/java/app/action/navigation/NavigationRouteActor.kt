/*
 * Turns navigation callbacks and screen requests into store actions, and reads and writes
 * navigation history through the history store. RxJava history calls run on the io scheduler. Most
 * of them report back on the Android main thread. Removing or updating an entry reloads the list,
 * which dispatches either a loaded or an error action. Routing points are saved with the session
 * id taken at construction. A POI point first looks up its saved place in a coroutine to choose
 * its title. Progress sync reads the destination and the live navigation progress when it reports
 * the latest unreported entry.
 */
package app.action.navigation

import app.core.NavigationDataSource
import app.core.NavigationHistoryStore
import app.core.SavedPlaceLookupRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import app.maps.ClientIds
import app.store2.NavigationProgressStateHolder
import app.store2.RoutingResultSource
import app.action.BaseActor
import app.action.BaladAction
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.RoutingPointEntity
import app.navigation.NavigationListener
import kotlinx.coroutines.launch

class NavigationRouteActor(
    dispatcher: StoreDispatcher,

    private val scope: ScopeProvider,
    private val navigationHistoryRepository: NavigationHistoryStore,
    private val analyticsManager: NavigationDataSource,
    private val navigationProgressStore: NavigationProgressStateHolder,

    private val savedPlacesRepository: SavedPlaceLookupRepository,
    private val navigationRouteStore: RoutingResultSource,

    appSessionProvider: ClientIds
) : BaseActor(dispatcher), NavigationListener {

    /**
     * Read once when the actor is built; every record written by recordHistory carries this value.
     */
    private val sessionId = appSessionProvider.sessionId

    /**
     * Left empty, so the end of navigation dispatches nothing from this actor.
     */
    override fun onNavigationEnded() {
    }

    /**
     * Forwards a route handed over by the navigation listener into the store, with the route
     * itself as payload.
     */
    override fun onRouteUpdated(directionsRoute: DirectionsRoute) {
        dispatch(
            BaladAction(
                "ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION",
                directionsRoute
            )
        )
    }

    /**
     * POI points are saved later, from inside the launched coroutine, after the saved-place
     * lookup. GeoPoint and SavedPlace points call recordHistory at once. Two calls in a row may
     * therefore be saved in a different order than they were made.
     */
    fun saveNewRoutingPointSession(
        session: String,
        progress: Double,
        isAutomatic: Boolean,
        routingPointEntity: RoutingPointEntity
    ) {
        when (routingPointEntity) {
            is RoutingPointEntity.Poi -> {
                scope.scope.launch {
                    val result =
                        savedPlacesRepository.getSavedPlaceById(routingPointEntity.poiId)
                    // Only a Success result supplies the saved place's locationName. Any other
                    // result falls back to the title carried by the routing point.
                    val locationTitle = if (result is Result.Success) {
                        result.data.locationName
                    } else {
                        routingPointEntity.title
                    }
                    recordHistory(
                        session,
                        routingPointEntity.latLngEntity,
                        progress,
                        isAutomatic,
                        locationTitle
                    )
                }
            }

            is RoutingPointEntity.GeoPoint, is RoutingPointEntity.SavedPlace -> {
                recordHistory(
                    session,
                    routingPointEntity.latLngEntity,
                    progress,
                    isAutomatic,
                    routingPointEntity.title
                )
            }
        }
    }

    /**
     * Sends a fresh empty object as payload, so the action never carries null.
     */
    fun clearNavigationData() {
        dispatch(BaladAction("ACTION_CLEAR_NAVIGATION_DATA", Any()))
    }

    /**
     * Unlike the clear action above, this one carries a null payload.
     */
    fun consumeOnlineTaxi() {
        dispatch(BaladAction("ACTION_NAVIGATION_CONSUME_ONLINE_TAXI", null))
    }

    fun loadNavigationHistory() {
        // Waits for both queries, a page of 10 and a type query of 25, then joins them with the
        // page's items first; an error from either goes to the error branch below.
        val zip = navigationHistoryRepository.getHistoryPage(10).zipWith(
            navigationHistoryRepository.getHistoryByType(25),
            { pinned, unpinned -> pinned + unpinned })

        // The queries run on the io scheduler, and both dispatches happen on the main thread.
        zip.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                dispatch(BaladAction("ACTION_NAVIGATION_HISTORY_LOADED", it))
            }, {
                dispatch(BaladAction("ACTION_NAVIGATION_HISTORY_ERROR", it))
            })
    }

    fun logLocationSimulation(directionsRoute: DirectionsRoute) {
        dispatch(BaladAction("ACTION_NAVIGATION_LOG_LOCATION_SIMULATION", directionsRoute))
    }

    fun recordLocation(locationId: Int, locationRating: Double) {
        // Goes straight to the store; nothing is dispatched and the list is not reloaded.
        navigationHistoryRepository.updateHistoryRating(locationId, locationRating)
    }

    fun removeHistoryEntry(historyEntity: NavigationHistoryEntity) {
        // The two-argument subscriber runs on success and on error alike, so the list is reloaded
        // either way.
        navigationHistoryRepository.countHistory(historyEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { _, _ ->
                loadNavigationHistory()
            }
    }

    fun syncRouteProgress() {
        // Read at call time, not when the query emits; it is null unless the destination is a Poi.
        val poiId =
            (navigationRouteStore.destinationPoint as? RoutingPointEntity.Poi)?.poiId
        navigationHistoryRepository.getLatestHistory()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .filter {
                !it.isReported
            }
            .map { navigationHistoryEntity ->
                navigationHistoryRepository.removeHistory(navigationHistoryEntity)
                navigationHistoryEntity
            }
            .subscribe({ historyEntry ->
                val navProgress = navigationProgressStore.state.navigationProgress
                // A null progress, a null off-route state or a false flag all count as on route.
                val isOffRoute = navProgress?.offRouteState?.isOutOfRouteOrRerouteRequested == true
                analyticsManager.logRouteProgress(
                    historyEntry.progress,
                    poiId,
                    historyEntry.appSession,
                    isOffRoute
                )
            }, {})
    }

    fun storeHistoryEntry(historyEntity: NavigationHistoryEntity) {
        // Once the write finishes, the list is reloaded, whether the write succeeded or failed.
        navigationHistoryRepository.updateHistory(historyEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { id, throwable ->
                loadNavigationHistory()
            }
    }

    private fun recordHistory(
        id: String?, navPointEntity: LatLngEntity, progress: Double,
        isAutomatic: Boolean, locationTitle: String?,
    ) {
        // The caller's session string becomes the entity id, and sessionId comes from the actor.
        navigationHistoryRepository.saveHistory(
            NavigationHistorySavingEntity(
                id,
                sessionId,
                navPointEntity,
                progress,
                isAutomatic,
                locationTitle
            )
        )
    }
}
