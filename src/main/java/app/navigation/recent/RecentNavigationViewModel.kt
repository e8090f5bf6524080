/*
 * Backs a recent-navigation screen: it listens to app stores through flux, keeps an origin and
 * destination pair in routeState, and publishes header titles, a grouped history list and one-shot
 * messages as LiveData. Store changes enter through onStoreChanged and are routed by store id to
 * handlers that rewrite routeState or rebuild the list. Once init registers storeObserver, each
 * routeState write is turned into header titles. User actions such as swapping points, assigning a
 * quick-access place or opening a history entry become routing requests for the routing actors.
 * Public methods read routeState.value with !!, so they rely on init having set it, and onCleared
 * undoes the registrations init makes.
 */
package app.navigation.recent

import android.os.Build
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.navigation.NavigationRouteActor
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.favorite.sync.SavedPlacePresenter
import app.mapui.LocalizedText
import app.search.item.toQuickAccessListItem
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.PoiBundleStore
import app.store2.RoutingResultSource
import app.store2.SavedPlacesStore
import app.store2.SearchContract
import app.store2.StoreChangeEvent
import app.support.DateRange
import app.support.DateRangeUtils
import app.support.Last30DaysRange
import app.support.LastWeekRange
import app.support.PlaceholderRange
import app.support.SingleLiveEvent
import app.support.ThisWeekRange
import app.support.TodayRange
import app.support.YesterdayRange
import app.util.AppLogger
import history.DateRangeHistoryItem
import header.TitlePair
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.time.ZonedDateTime
import navigation.NavigationEventActions
import navigation.NavigationHistoryRouteAction
import navigation.RoutingActionPresenter
import navigation2.NavigationEmptyItem
import navigation2.PinnedNavigationItem
import navigation2.toHistoryItem
import routing.state.RoutingPointState
import io.reactivex.disposables.CompositeDisposable
import action.StoreAction

/**
 * Acts as both a ViewModel and a StoreListener; savedPlacesActionCreatpr is used only during init,
 * so it is not kept as a field.
 */
class RecentNavigationViewModel constructor(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    savedPlacesActionCreatpr: SavedPlacePresenter,
    private val navigationRouteActor: NavigationRouteActor,
    private val analyticsManager: NavigationDataSource,
    private val routingOriginDestinationActor: RoutingActionPresenter,
    private val savedPlacesStore: SavedPlacesStore,
    private val navigationRouteStore: RoutingResultSource,
    private val routingForStartHistoryNavigationActor: NavigationHistoryRouteAction,
    private val startNavigationActor: NavigationEventActions,
    private val connectivityStateStore: NavigationStatus,
    private val locationStore: LocationSnapshot,
    private val appConfigStore: AppConfigProvider,
    private val searchStore: SearchContract,
    private val discoverStore: PoiBundleStore
) : ViewModel(), StoreListener {

    /**
     * Origin and destination titles for the header, rebuilt by publishTitles from routeState.
     */
    private val header = MutableLiveData<TitlePair>()

    /**
     * First is the origin, second the destination; init seeds both with CurrentLocationState, and
     * every later write is non-null, so the !! reads elsewhere hold after construction.
     */
    private val routeState = MutableLiveData<Pair<RoutingPointState, RoutingPointState>>()

    /**
     * Rows shown in the list, replaced as a whole by refreshHistory; addToQuickAccess also reads
     * it to count pinned rows.
     */
    private val items = MutableLiveData<List<RecentItem>>()
    /**
     * One-shot text for the view, set on deletion, quick-access additions and the quick-access
     * limit error.
     */
    private val message = SingleLiveEvent<String>()
    private val addedToQuickAccess = SingleLiveEvent<Boolean>()
    /**
     * Kept in a field so that onCleared can remove the same instance that observeForever
     * registered.
     */
    private val storeObserver = androidx.lifecycle.Observer<Pair<RoutingPointState, RoutingPointState>> {
        publishTitles(it)
    }

    /**
     * Shared by history route loads and disposed in onCleared; the manual origin and destination
     * requests get their own CompositeDisposable instead.
     */
    private val disposable = CompositeDisposable()

    init {
        // Registered first so that store events raised by the loads below already reach
        // onStoreChanged.
        flux.addListener(this)
        // Load recentNavigationHistory
        navigationRouteActor.loadNavigationHistory()
        // Initializing route labels to current location
        routeState.value = Pair(RoutingPointState.CurrentLocationState, RoutingPointState.CurrentLocationState)
        // Loading previews
        savedPlacesActionCreatpr.loadPreviewData()
        // Depending on navigation and GPS state, this marks my location as involved or not before
        // onRouteEvent(0) reads isMyLocationInvolved.
        updateLocationActions()
        // Runs the same handler as a route store event of type 0 to pull any origin and
        // destination already in the store into routeState.
        onRouteEvent(0)
        // Registered last; LiveData hands an observer the current value when it is added, so the
        // header is published once here for the state built above, not for each step.
        routeState.observeForever(storeObserver)
    }

    /**
     * Origin and destination use separate label functions because the fallbacks differ, for
     * example a current-location destination shows an empty string while a current-location origin
     * shows a localized text.
     */
    private fun publishTitles(routeState: Pair<RoutingPointState, RoutingPointState>) {
        header.value = TitlePair.of(getOriginLabel(routeState.first), getDestinationLabel(routeState.second))
    }

    /**
     * Wraps the saved place as a LatLngState and lets assignQuickAccess decide whether it fills
     * the origin or the destination.
     */
    private fun addSavedPlace(entity: SavedPlaceEntity) {
        val state = RoutingPointState.LatLngState(entity)
        assignQuickAccess(state)
    }

    /**
     * Captures now once so that every range is measured from the same instant; the order of this
     * list matters, since groupByTimeFilter takes the first matching range and OrderComparator
     * sorts sections by position in the returned list.
     */
    private fun buildTimeFilters(): List<DateRange> {
        val now = ZonedDateTime.now()
        val ranges = listOf(
            TodayRange(now),
            YesterdayRange(now),
            ThisWeekRange(now),
            LastWeekRange(now),
            Last30DaysRange(now),
            PlaceholderRange(now, R.string.older)
        )
        return DateRangeUtils.keepEarliestRanges(ranges)
    }

    /**
     * Each branch falls back to a localized string when the point has no title or the saved place
     * is null.
     */
    private fun getDestinationLabel(destinationState: RoutingPointState): String =
        when (destinationState) {
            is RoutingPointState.CurrentLocationState -> ""
            is RoutingPointState.RoutingEntityState -> destinationState.routingPoint.title ?: stringMapper.getString(
                R.string.map_point_as_destination
            )
            is RoutingPointState.SavedPlaceState -> destinationState.savedPlace?.locationName
                ?: stringMapper.getString(R.string.my_location_as_destination)
            is RoutingPointState.LatLngState -> destinationState.title
        }

    private fun getOriginLabel(originState: RoutingPointState): String =
        when (originState) {
            is RoutingPointState.CurrentLocationState -> stringMapper.getString(R.string.my_location_as_origin)
            is RoutingPointState.RoutingEntityState -> originState.routingPoint.title ?: stringMapper.getString(
                R.string.map_point_as_origin
            )
            is RoutingPointState.SavedPlaceState -> originState.savedPlace?.locationName
                ?: stringMapper.getString(R.string.my_location_as_origin)
            is RoutingPointState.LatLngState -> originState.title
        }

    private fun loadRouteForHistoryEntity(entity: NavigationHistoryEntity) {
        // Returns without loading unless connectivityStateStore reports isNavigating, and also
        // when no location is known.
        if (!connectivityStateStore.isNavigating) return

        val originLocation = locationStore.location2 ?: return

        // Bearing accuracy is only read on API 26 (O) and above, where Location provides it;
        // otherwise it stays null and 90.0 is sent below.
        val bearingAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originLocation.hasBearingAccuracy()
        )
            originLocation.bearingAccuracyDegrees
        else
            null
        val voiceConfig = appConfigStore.voiceConfig
        // Prefers a saved place found at the entry's destination coordinates, so the route uses
        // that place's data; otherwise a plain GeoPoint carrying the entry's title is built.
        val destinationPoint = savedPlacesStore.findPlaceAt(
            entity.destinationLatLng.latitude,
            entity.destinationLatLng.longitude
        )?.toRoutingPointEntity() ?: RoutingPointEntity.GeoPoint(
            entity.destinationLatLng, entity.title
        )
        // Heading is passed only if the location has a bearing and speed is above 5f; for example
        // a fix at speed 3f sends a null heading even with a bearing.
        val routingRequest = RoutingDataEntity.withVoiceConfig(
            locationStore.latLng?.toRoutingPointEntity(),
            destinationPoint,
            if (originLocation.hasBearing() && originLocation.speed > 5f)
                originLocation.bearing.toDouble() else null,
            bearingAccuracy?.toDouble() ?: 90.0,
            voiceConfig,
            locationStore.pointsWithBearing
        )
        // The shared disposable is passed so the request is disposed together with the ViewModel
        // in onCleared.
        routingForStartHistoryNavigationActor.loadNavigationHistoryRoute(entity.session, routingRequest, disposable)
    }

    /**
     * Each entity goes to the first range in timeFilters whose start is at or before its updateAt,
     * so with overlapping ranges the earlier list entry wins; if no range matches, first throws
     * NoSuchElementException.
     */
    private fun groupByTimeFilter(entities: List<NavigationHistoryEntity>, timeFilters: List<DateRange>) = entities
        .groupBy { entity ->
            timeFilters.first {
                // updateAt is compared in epoch milliseconds against each range's start converted
                // through Instant, so time zone does not affect the comparison.
                entity.updateAt.time >= it.start.toInstant().toEpochMilli()
            }
        }
        .mapValues { entry -> entry.value.sortedWith(UpdateTimeComparator()) }
        .map { (timeFilter, entities) -> NavigationHistoryFilter(timeFilter, entities) }
        .sortedWith(OrderComparator(timeFilters))

    /**
     * Orders newest first: for updateAt times 2000 and 1000, o2 is compared before o1, so the 2000
     * entry comes first.
     */
    private class UpdateTimeComparator : Comparator<NavigationHistoryEntity> {
        override fun compare(o1: NavigationHistoryEntity, o2: NavigationHistoryEntity) =
            compareValues(o2.updateAt.time, o1.updateAt.time)
    }

    /**
     * Sorts sections by their range's index in timeFilters, so sections follow the order returned
     * by buildTimeFilters and not the order in which groupBy met them.
     */
    private class OrderComparator(private val timeFilters: List<DateRange>) :
        Comparator<NavigationHistoryFilter> {
        override fun compare(o1: NavigationHistoryFilter, o2: NavigationHistoryFilter) =
            compareValues(timeFilters.indexOf(o1.dateRange), timeFilters.indexOf(o2.dateRange))
    }

    /**
     * Only event type 6 is handled; the work is posted to a Handler so it runs on a later loop
     * pass rather than inside the store callback.
     */
    private fun handleSavedPlacesEvent(code: Int) {
        when (code) {
            6 -> Handler().post {
                addCurrentSavedPlace()
            }
        }
    }

    /**
     * Relies on the saved places store holding an entity when event 6 arrives; !! throws
     * otherwise.
     */
    private fun addCurrentSavedPlace() {
        val savedPlace = savedPlacesStore.savedPlaceEntity!!
        addSavedPlace(savedPlace)
    }

    /**
     * Event type 8 triggers startNavigation, and every other type is ignored.
     */
    private fun handleNavigationEvent(code: Int) {
        when (code) {
            8 -> startNavigation()
        }
    }

    /**
     * Handles route store events by type; each routeState write below calls publishTitles at once
     * once storeObserver is registered.
     */
    private fun onRouteEvent(code: Int) {
        when (code) {
            // Steps run in order and each reads the value left by the previous write, so a store
            // destination is applied first, then a store origin, and then the my-location rule can
            // replace one side.
            0 -> {
                navigationRouteStore.destinationPoint?.let {
                    val titleState = Pair(
                        routeState.value?.first ?: RoutingPointState.CurrentLocationState,
                        RoutingPointState.RoutingEntityState(it)
                    )
                    routeState.value = titleState
                }
                navigationRouteStore.originPoint?.let {
                    val titleState = Pair(
                        RoutingPointState.RoutingEntityState(it),
                        routeState.value?.second ?: RoutingPointState.CurrentLocationState
                    )
                    routeState.value = titleState
                }
                // When my location is involved and the secondary flag's first value is set, the
                // origin becomes the closest neighbour place; with the flag false, the destination
                // gets it instead.
                val useOriginSearchResult = navigationRouteStore.isMyLocationInvolved &&
                        navigationRouteStore.booleanPairSecondary.first
                if (useOriginSearchResult) {
                    val titleState = Pair(
                        RoutingPointState.SavedPlaceState(discoverStore.searchState.closestNeighbourPlace),
                        routeState.value?.second ?: RoutingPointState.CurrentLocationState
                    )
                    routeState.value = titleState
                } else if (navigationRouteStore.isMyLocationInvolved) {
                    val titleState = Pair(
                        routeState.value?.first ?: RoutingPointState.CurrentLocationState,
                        RoutingPointState.SavedPlaceState(discoverStore.searchState.closestNeighbourPlace)
                    )
                    routeState.value = titleState
                } else {
                    val titleState = Pair(
                        routeState.value?.first ?: RoutingPointState.CurrentLocationState,
                        routeState.value?.second ?: RoutingPointState.CurrentLocationState
                    )
                    routeState.value = titleState
                }
            }
            // Only the destination side is replaced; the store's destinationPoint must be non-null
            // here or !! throws.
            14 -> {
                val titleState = Pair(
                    routeState.value?.first ?: RoutingPointState.CurrentLocationState,
                    RoutingPointState.RoutingEntityState(navigationRouteStore.destinationPoint!!)
                )
                routeState.value = titleState
            }
            // Mirror of the type 14 case for the origin side, with the same non-null requirement
            // on originPoint.
            27 -> {
                val titleState = Pair(
                    RoutingPointState.RoutingEntityState(navigationRouteStore.originPoint!!),
                    routeState.value?.second ?: RoutingPointState.CurrentLocationState
                )
                routeState.value = titleState
            }
            // Pinned entries without a ready route get their route requested before the list is
            // rebuilt; a null history skips the loading step, but refreshHistory still runs.
            40 -> {
                val recentNavigationHistory = navigationRouteStore.navigationHistory
                recentNavigationHistory?.let {
                    it
                        .filter { it.pinned }
                        .filter { it.state !is NavigationRouteDataState.RouteReady }
                        .forEach { loadRouteForHistoryEntity(it) }
                }
                refreshHistory()
            }
            // Only logs the store's throwable; routeState and the list are left as they are.
            41 -> {
                navigationRouteStore.throwable?.let { AppLogger.getInstance().logError(it) }
            }
            403 -> {
                refreshHistory()
            }
            405 -> {
                startNavigationActor.startNavigation()
            }
        }
    }

    /**
     * A side counts as empty when the store has no point for it and the matching my-location flag
     * is false; for example a null origin with booleanPairSecondary.first true is not empty, so
     * only a missing destination without its flag would make the route empty.
     */
    private fun isRouteEmpty(): Boolean =
        (navigationRouteStore.originPoint == null && !navigationRouteStore.booleanPairSecondary.first)
                || (navigationRouteStore.destinationPoint == null && !navigationRouteStore.booleanPairSecondary.second)

    /**
     * Builds a request with the given point on one side and the point already chosen for the other
     * side, and a null heading and bearing accuracy.
     */
    private fun requestRouteFromPoint(point: RoutingPointEntity, isOrigin: Boolean) {
        val routeState = routeState.value!!
        val originState = routeState.first
        val destinationState = routeState.second
        val routingRequest = if (isOrigin) {
            // A current-location or saved-place destination yields null here, leaving the other
            // side open in the request.
            val destinationPoint = when (destinationState) {
                is RoutingPointState.RoutingEntityState -> navigationRouteStore.destinationPoint
                is RoutingPointState.LatLngState -> destinationState.toGeoPoint()
                else -> null
            }
            RoutingDataEntity.withVoiceConfig(
                point,
                destinationPoint,
                null,
                null,
                appConfigStore.voiceConfig,
                locationStore.pointsWithBearing
            )
        } else {
            val originPoint = when (originState) {
                is RoutingPointState.RoutingEntityState -> navigationRouteStore.originPoint
                is RoutingPointState.LatLngState -> originState.toGeoPoint()
                else -> null
            }
            RoutingDataEntity.withVoiceConfig(
                originPoint,
                point,
                null,
                null,
                appConfigStore.voiceConfig,
                locationStore.pointsWithBearing
            )
        }
        // Origin and destination go to separate actor calls, each with its own new
        // CompositeDisposable.
        if (isOrigin)
            routingOriginDestinationActor.onManualOrigin(routingRequest, CompositeDisposable())
        else
            routingOriginDestinationActor.onManualDestination(routingRequest, CompositeDisposable())
    }

    /**
     * My location is marked as involved for the origin only while navigating with location enabled
     * and no origin is set; outside that state it is marked as not involved, and with an origin
     * already set nothing is called.
     */
    private fun updateLocationActions() {
        if (flux.data.isNavigating && flux.data.gpsState.isLocationEnabled) {
            if (navigationRouteStore.originPoint == null) {
                routingOriginDestinationActor.onMyLocationInvolvedFirstTrue()
            }
        } else {
            routingOriginDestinationActor.onMyLocationInvolvedFirstFalse()
        }
    }

    /**
     * Each section is one DateRangeHistoryItem header followed by that range's entries, already
     * newest first.
     */
    private fun buildHistorySection(filter: NavigationHistoryFilter): List<RecentItem> =
        listOf(DateRangeHistoryItem(filter.dateRange)) + filter.entities.map { entity -> entity.toHistoryItem() }

    /**
     * Does nothing when the store has no history yet, so items keeps its previous value.
     */
    private fun refreshHistory() {
        val history = navigationRouteStore.navigationHistory
        history?.let { historyEntities ->
            val pinned = historyEntities
                .filter { it.pinned }
                .map(NavigationHistoryEntity::toHistoryItem)
            // Unpinned entries are grouped by time range and flattened into header-plus-entries
            // sections.
            val historicalHistory = groupByTimeFilter(
                historyEntities.filter { !it.pinned }.toList(),
                buildTimeFilters()
            ).flatMap(this::buildHistorySection)
            val newRecentNavigationList = mutableListOf<RecentItem>()
            // A quick-access row is placed first, and only when search results are not empty.
            searchStore.searchResults.takeIf { it.isNotEmpty() }?.let {
                newRecentNavigationList.add(it.toQuickAccessListItem())
            }
            // NavigationEmptyItem, then pinned rows, then dated sections are added only when there
            // is at least one history entry; otherwise the list holds at most the quick-access
            // row.
            if (historicalHistory.isNotEmpty() || pinned.isNotEmpty()) {
                newRecentNavigationList += NavigationEmptyItem
                newRecentNavigationList += pinned
                newRecentNavigationList += historicalHistory
            }
            items.value = newRecentNavigationList
        }
    }

    /**
     * When a side of the route is still empty, location actions are refreshed and the preset
     * origin and destination are cleared before tearing down.
     */
    override fun onCleared() {
        if (isRouteEmpty()) {
            // Refresh location actions
            updateLocationActions()

            // Clear any destination or origin
            routingOriginDestinationActor.dispatch(
                StoreAction("ACTION_CLEAR_PRESET_LOCATIONS", null)
            )
        }
        // Removes the observeForever registration, the store listener and the shared subscriptions
        // in that order before the superclass call.
        routeState.removeObserver(storeObserver)
        flux.removeListener(this)
        disposable.dispose()
        super.onCleared()
    }

    /**
     * Logs the page opening first and then dispatches the favorite page action through the routing
     * actor.
     */
    fun openFavoritePage() {
        analyticsManager.logFavoritePageOpened()
        routingOriginDestinationActor.dispatch(
            StoreAction(
                "ACTION_GO_NAVIGATE_FAVORITE_PAGE", null
            )
        )
    }

    /**
     * These getters expose the mutable holders as read-only LiveData so the view cannot write
     * them.
     */
    fun getItems(): LiveData<out List<RecentItem>> = items

    fun getMessage(): LiveData<String> = message

    fun getHeader(): LiveData<TitlePair> = header

    fun getRouteState(): LiveData<Pair<RoutingPointState, RoutingPointState>> = routeState

    fun getAddedToQuickAccess(): LiveData<Boolean> = addedToQuickAccess

    /**
     * Calls only loadNavigationHistory on the route actor; it is also reached through
     * handleNavigationEvent for event type 8.
     */
    fun startNavigation() {
        navigationRouteActor.loadNavigationHistory()
    }

    /**
     * Resolves the destination the same way as loadRouteForHistoryEntity, preferring a saved place
     * at the entry's coordinates, and passes the entry's session along.
     */
    fun navigateToHistoryEntry(entity: NavigationHistoryEntity) {
        val destinationPoint = savedPlacesStore.findPlaceAt(
            entity.destinationLatLng.latitude,
            entity.destinationLatLng.longitude
        )?.toRoutingPointEntity() ?: RoutingPointEntity.GeoPoint(
            entity.destinationLatLng, entity.title
        )
        routingForStartHistoryNavigationActor.selectRouteToStartDirectly(entity.session, destinationPoint)
        analyticsManager.logHistoryNavigated(entity)
    }

    fun addToQuickAccess(entity: NavigationHistoryEntity) {
        // Counts PinnedNavigationItem entries currently shown; before the first refresh this is 0. At 10 or
        // more the entry is not added.
        val pinnedCount = items.value?.count { it is PinnedNavigationItem } ?: 0
        // The limit check reads the list as last published, so it reflects the pinned count at the
        // most recent refreshHistory.
        if (pinnedCount >= 10) {
            message.value = stringMapper.getString(R.string.cannot_add_more_quick_access_error)
            return
        }
        // On success it calls the route actor, logs the addition, shows a message with the entry's
        // title or an empty string, and raises addedToQuickAccess.
        navigationRouteActor.removeHistoryEntry(entity)
        analyticsManager.logHistoryQuickAccessAdded(entity)
        message.value = stringMapper.getFormattedString(R.string.history_added_to_quick_access, entity.showingTitle.orEmpty())
        addedToQuickAccess.value = true
    }

    /**
     * Fills the origin when it is the current location, otherwise the destination when that is; if
     * neither side is the current location, nothing changes.
     */
    fun assignQuickAccess(quickAccessLocation: RoutingPointState.LatLngState) {
        val routeState = routeState.value!!
        val origin: RoutingPointState = routeState.first
        val destination: RoutingPointState = routeState.second
        // The routing request is sent before routeState is updated, because requestRouteFromPoint
        // reads the other side from the old pair.
        if (origin is RoutingPointState.CurrentLocationState) {
            requestRouteFromPoint(quickAccessLocation.toGeoPoint(), true)
            this.routeState.value = Pair(quickAccessLocation, destination)
        } else if (destination is RoutingPointState.CurrentLocationState) {
            requestRouteFromPoint(quickAccessLocation.toGeoPoint(), false)
            this.routeState.value = Pair(origin, quickAccessLocation)
        }
    }

    /**
     * Swaps the pair first, then reads the swapped values to decide which actor calls to make.
     */
    fun swapRouteLocations() {
        // Reverse Origin and Destination
        routeState.value = routeState.value!!.run {
            Pair(second, first)
        }
        val routeState = routeState.value!!
        val originState = routeState.first
        val destinationState = routeState.second

        // Reverse Actions
        if (originState is RoutingPointState.SavedPlaceState) {
            routingOriginDestinationActor.onMyLocationInvolvedFirstTrue()
        } else if (destinationState is RoutingPointState.SavedPlaceState) {
            routingOriginDestinationActor.onMyLocationInvolvedBoth()
        }

        // After the swap a store point moved to the origin is sent as a manual origin using the
        // store's destinationPoint, since the store still holds the points on their old sides; the
        // next branch does the reverse.
        if (originState is RoutingPointState.RoutingEntityState && destinationState is RoutingPointState.CurrentLocationState) {
            routingOriginDestinationActor.onManualOrigin(
                RoutingDataEntity.withVoiceConfig(
                    navigationRouteStore.destinationPoint,
                    null, null, null, appConfigStore.voiceConfig,
                    locationStore.pointsWithBearing
                ), CompositeDisposable()
            )
        } else if (destinationState is RoutingPointState.RoutingEntityState && originState is RoutingPointState.CurrentLocationState) {
            routingOriginDestinationActor.onManualDestination(
                RoutingDataEntity.withVoiceConfig(
                    null, navigationRouteStore.originPoint, null, null,
                    appConfigStore.voiceConfig, locationStore.pointsWithBearing
                ), CompositeDisposable()
            )
        }
        // Coordinate-only points are re-requested on their new sides, and both can be sent when
        // both sides are LatLngState.
        if (originState is RoutingPointState.LatLngState) {
            requestRouteFromPoint(originState.toGeoPoint(), true)
        }
        if (destinationState is RoutingPointState.LatLngState) {
            requestRouteFromPoint(destinationState.toGeoPoint(), false)
        }
    }

    /**
     * Calls storeHistoryEntry on the route actor, logs the deletion and shows a message naming the
     * entry or an empty title.
     */
    fun deleteHistoryEntry(entity: NavigationHistoryEntity) {
        navigationRouteActor.storeHistoryEntry(entity)
        analyticsManager.logHistoryDeleted(entity)
        message.value = stringMapper.getFormattedString(R.string.history_deleted, entity.showingTitle.orEmpty())
    }

    /**
     * Dispatches by store id: 200 goes to route events, 1000 to navigation events, 100 to saved
     * place events, and any other id is ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            200 -> onRouteEvent(storeChangeEvent.type)
            1000 -> handleNavigationEvent(storeChangeEvent.type)
            100 -> handleSavedPlacesEvent(storeChangeEvent.type)
        }
    }

}
