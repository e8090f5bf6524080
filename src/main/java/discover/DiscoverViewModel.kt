/*
 * Backs a region listings screen. It listens to app stores, turns the listing store's state into a
 * flat list of rows for the UI, and turns taps into routing, POI display, analytics and retry
 * calls. The constructor registers it as a store listener and seeds loading and listingItems from
 * whatever state is already stored. After that, onStoreChanged sends events by store id to two
 * status handlers that rebuild or clear the list. Every rebuild goes through buildListingItems,
 * which reads exploreListingStore.state and needs exploreListingsEntity to be non-null.
 */
package discover

import action.poi.PoiActor
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.explore.listing.ExploreListingState as ExploreListingItem
import analytics.ExploreRegion
import app.format.DistanceFormatter
import app.mapui.pointToEntity
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.StoreChangeEvent
import app.store2.StoreStateHolder
import app.support.SingleLiveEvent
import app.util.AppLogger
import explore.ExploreListingsPresenter
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.BaseRoutingPresenter

/**
 * Listing data is always read fresh from exploreListingStore.state, so the view model keeps
 * nothing of the listings beyond the LiveData it publishes.
 */
class DiscoverViewModel(
    application: Application,
    private val flux: AppAccessors,
    private val exploreListingStore: StoreStateHolder,
    private val exploreListingsActor: ExploreListingsPresenter,
    private val poiActor: PoiActor,
    private val locationStore: LocationSnapshot,
    private val distanceFormatter: DistanceFormatter,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val connectivityStateStore: NavigationStatus,
    private val appConfigStore: AppConfigProvider,
    private val confirmDestinationActionCreator: BaseRoutingPresenter,
    private val appNavigationStore: AppStateStore
) : AndroidViewModel(
    application
), StoreListener {

    private val listingsRegion = ExploreRegion.ListingsPage

    /**
     * Each pair below exposes a read-only LiveData over a mutable backing field that only this
     * class writes.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mutableLoading
    private val mutableListingItems = MutableLiveData<List<ExploreListingItem>>()
    val listingItems: LiveData<List<ExploreListingItem>> get() = mutableListingItems
    private val mutableNetworkError = SingleLiveEvent<Boolean>()
    val networkError: LiveData<Boolean> get() = mutableNetworkError
    private val mutableRegionStatusLink = SingleLiveEvent<String>()
    val regionStatusLink: LiveData<String> get() = mutableRegionStatusLink
    private val compositeDisposable = CompositeDisposable()

    /**
     * routingPoint holds a destination that couldn't be routed yet, and it is published together
     * with showLocationPrompt or locationDisabled.
     */
    private val mutableRoutingPoint = SingleLiveEvent<RoutingPointEntity>()
    val routingPoint: LiveData<RoutingPointEntity> = mutableRoutingPoint
    private val mutableShowLocationPrompt = SingleLiveEvent<Boolean>()
    val showLocationPrompt: LiveData<Boolean> = mutableShowLocationPrompt
    private val mutableLocationDisabled = SingleLiveEvent<Boolean>()
    val locationDisabled: LiveData<Boolean> = mutableLocationDisabled


    init {
        // Registering before refreshListings means a store event arriving after the first read
        // still reaches this instance.
        flux.addListener(this)
        refreshListings()
    }

    /**
     * Precondition: exploreListingsEntity is set, or the !! throws. The result is a header row
     * (title, subtitle, region status and an optional distance), a divider without a top line,
     * then the rows from toListingItems. For example, two PoiList rows give MainDetails,
     * SectionDivider, RowPoiList, SectionDivider, RowPoiList.
     */
    private fun buildListingItems(): List<ExploreListingItem> {
        val cityListings = exploreListingStore.state.exploreListingsEntity!!

        val listingItems = toListingItems(cityListings.listingRows)

        val navDetails = exploreListingStore.state.navigationDetailsEntity

        // Stays null when no navigation details are stored, so the header gets no distance text.
        val distance = navDetails
            ?.let { distanceFormatter.format(meters = it.distance).text }

        return listOf(
            ExploreListingItem.MainDetails(
                title = cityListings.title,
                subtitle = cityListings.subtitle,
                regionStatus = cityListings.regionStatus,
                distance = distance
            ),
            ExploreListingItem.SectionDivider(showTopLine = false)
        ) + listingItems
    }

    /**
     * Handles events from store id 4500, and statuses not matched below are ignored. Status 1
     * publishes a fresh list and ends loading. Status 10 only refreshes the list and leaves
     * loading as it is.
     */
    private fun handleListingsStatus(status: Int) {
        when (status) {
            1 -> {
                mutableListingItems.value = buildListingItems()
                mutableLoading.value = false
            }
            10 -> {
                // Guarded because buildListingItems would throw on a missing entity.
                if (exploreListingStore.state.exploreListingsEntity != null) {
                    mutableListingItems.value = buildListingItems()
                }
            }
            // Both 3 and 11 clear the list and show loading until a later status replaces it.
            3, 11 -> {
                mutableLoading.value = true
                mutableListingItems.value = emptyList()
            }
            2 -> {
                mutableLoading.value = false
                // This is true only when the stored error is a NetworkException. Any other failure
                // publishes false, still with the list cleared.
                mutableNetworkError.value = exploreListingStore.state.error is NetworkException
                mutableListingItems.value = emptyList()
            }
        }
    }

    /**
     * Handles events from store id 2300. For statuses 1, 3 and 6 it rebuilds the list only if
     * listings exist, and it never changes loading.
     */
    private fun onRegionListingsChanged(status: Int) {
        when (status) {
            1, 3, 6 -> {
                if (exploreListingStore.state.exploreListingsEntity != null) {
                    mutableListingItems.value = buildListingItems()
                }
            }
        }
    }

    /**
     * Each row becomes up to two items: a RowPoiList when the row is a PoiList, then a divider
     * unless it is the last row. Other row kinds add only their divider, so [PoiList, other,
     * PoiList] gives RowPoiList, SectionDivider, SectionDivider, RowPoiList.
     */
    private fun toListingItems(rows: List<ExploreListingRowEntity>) =
        rows.mapIndexed { index, exploreListingRowEntity ->
            mutableListOf<ExploreListingItem>().apply {
                if (exploreListingRowEntity is ExploreListingRowEntity.PoiList) {
                    add(ExploreListingItem.RowPoiList(exploreListingRowEntity))
                }
                if (index != rows.size - 1) { // add row separator except last item
                    add(ExploreListingItem.SectionDivider())
                }
            }
        }.flatten()

    override fun onCleared() {
        // Unregistering stops the store from calling into a cleared view model.
        flux.removeListener(this)
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Routes to the listing's center point, titled with the listing title. If the listings, the
     * center point or its converted entity is null, nothing happens.
     */
    fun navigateToCenter() {
        exploreListingStore.state.exploreListingsEntity?.let { cityListings ->
            cityListings.centerPoint.let { geoPoint ->
                geoPoint?.pointToEntity().let { point ->
                    point?.let {
                        startRouting(
                            RoutingPointEntity.GeoPoint(
                                it,
                                title = cityListings.title
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts routing from the current location to the given [entity].
     * When routing can't start, the point is kept in [routingPoint] and
     * [showLocationPrompt] or [locationDisabled] is raised instead.
     */
    private fun startRouting(entity: RoutingPointEntity) {
        // When isNavigating is false, the destination is parked and only the location prompt is
        // raised. No analytics or routing run in that case.
        if (!connectivityStateStore.isNavigating) {
            mutableRoutingPoint.value = entity
            mutableShowLocationPrompt.value = true
            return
        }

        // With a location, the bearing accuracy is used only on API 26+ when the fix reports one.
        // Otherwise originAccuracyAngle falls back to 90.0.
        locationStore.location2?.let { origin ->
            val bearing =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && origin.hasBearingAccuracy()) origin.bearingAccuracyDegrees else null
            // Analytics run only in the ExploreRegionCityListings state, where the stored request
            // must be an ExploreRegionListingRequestEntity or the cast throws. Any other state
            // logs an IllegalAccessException, and routing still goes ahead.
            when (appNavigationStore.peekState().appState) {
                AppState.ExploreRegionCityListings -> {
                    val regionRequest =
                        exploreListingStore.state.request as ExploreRegionListingRequestEntity
                    val listingsTitle = regionRequest.title
                    mapAndroidAnalyticsManager.trackListingsTitle(listingsTitle)
                }
                else -> {
                    AppLogger.instance.logException(
                        IllegalAccessException(
                            "Undefined AppState: " + appNavigationStore.peekState().appState.name
                        )
                    )
                }
            }
            val voiceConfig = appConfigStore.voiceConfig

            // currentAngle is the fix's bearing only when it has one and its speed is above 5 m/s.
            // At 3 m/s, for example, it is null.
            val routingData = RoutingDataEntity.withVoiceConfig(
                origin = locationStore.latLng?.toRoutingPointEntity(),
                destination = entity,
                currentAngle = if (origin.hasBearing() && origin.speed > 5f) origin.bearing.toDouble() else null,
                originAccuracyAngle = bearing?.toDouble()
                    ?: 90.0,
                voiceConfigEntity = voiceConfig,
                pointsWithBearing = locationStore.pointsWithBearing
            )
            confirmDestinationActionCreator.confirmDestination(routingData, CompositeDisposable())
        } ?: {
            if (!connectivityStateStore.gpsState.isLocationEnabled) {
                mutableRoutingPoint.value = entity
                mutableLocationDisabled.value = true
            }
        }()
    }

    fun onPoiClicked(poi: PoiEntity.Preview) {
        // The click is tracked with the fixed source "city-card", and the POI is shown relative to
        // the current latLng, which may be null.
        mapAndroidAnalyticsManager.trackPoiClick(poi.id, "city-card")
        poiActor.showPoiOnMap(poi, locationStore.latLng)
    }

    fun onRegionStatusClicked(regionStatus: RegionStatusEntity) {
        // Publishes the status link and tracks the event under the ListingsPage region.
        mutableRegionStatusLink.value = regionStatus.link
        mapAndroidAnalyticsManager.trackRegionStatus(listingsRegion)
    }

    fun requestRegionListings() {
        // Precondition: a request has already been stored, or the !! throws.
        exploreListingsActor.retryListings(exploreListingStore.state.request!!)
    }

    fun reloadListings() {
        exploreListingsActor.onListingBottomSheetClosed()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        val status = storeChangeEvent.type
        // Events from any other store are ignored.
        when (storeChangeEvent.storeId) {
            2300 -> onRegionListingsChanged(status)
            4500 -> handleListingsStatus(status)
        }
    }

    /**
     * A listing already in the store is shown at once. Otherwise loading stays true until a store
     * event delivers one.
     */
    private fun refreshListings() {
        if (exploreListingStore.state.exploreListingsEntity != null) {
            mutableListingItems.value = buildListingItems()
            mutableLoading.value = false
        } else {
            mutableLoading.value = true
        }
    }
}
