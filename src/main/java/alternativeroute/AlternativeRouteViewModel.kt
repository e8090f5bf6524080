/*
 * Builds a routing request from the current location and the stores, and asks the actor to load
 * alternatives. It then turns store change events into view states for the fragment. It registers
 * with flux as a StoreListener when created and unregisters in onCleared. Events from the
 * alternative routes store set the state, while some events from the navigation route store
 * trigger a new request. UI calls move between ListingState and MapState or end in FinishState,
 * logging analytics as they go.
 */
package alternativeroute

import io.reactivex.disposables.CompositeDisposable
import alternativeroute.AlternativeRouteViewState.ErrorState
import alternativeroute.AlternativeRouteViewState.FinishState
import alternativeroute.AlternativeRouteViewState.ListingState
import alternativeroute.AlternativeRouteViewState.LoadingState
import alternativeroute.AlternativeRouteViewState.MapState
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.AnalyticsManager
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.store2.AStateProvider
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.NavigationEventStore
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import navigation.AlternativeRoutesActions

class AlternativeRouteViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val navigationAlternativeRoutesStore: AStateProvider,
    private val alternativeRouteActor: AlternativeRoutesActions,
    private val locationStore: LocationSnapshot,
    private val appConfigStore: AppConfigProvider,
    private val navigationRouteStore: RoutingResultSource,
    private val analyticsManager: AnalyticsManager,
    private val navigationEventStore: NavigationEventStore
) : BaseViewModel2(stringMapper), StoreListener {

    /**
     * Handed to loadRoutes so the load's subscriptions are collected here. It is cleared, which
     * leaves it reusable, before each request and on back, and disposed only in onCleared.
     */
    private var disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<AlternativeRouteViewState>()
    val state: LiveData<AlternativeRouteViewState> = mutableState
    /**
     * One-off error messages, kept apart from the screen state.
     */
    private val mutableErrorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    init {
        // The listener is added before the first request so that store events emitted while that
        // load runs are handled.
        flux.addListener(this)
        requestAlternatives()
    }

    override fun onCleared() {
        flux.removeListener(this)
        disposables.dispose()
        super.onCleared()
    }

    fun selectRouteAlternative(index: Int) {
        alternativeRouteActor.selectItem(index)
    }

    fun requestAlternatives() {
        // Cancels any earlier load before starting a new one, so retries and route-change reloads
        // never overlap.
        disposables.clear()
        val originLocation = locationStore.location2
        // No request can be built without a location, so the user gets a message and the screen
        // closes.
        if (originLocation == null) {
            mutableErrorMessage.setValue(stringMapper.getString(R.string.la_unknown_user_location))
            mutableState.setValue(FinishState)
            return
        }
        // Bearing accuracy can only be read from API 26 (O) on. Otherwise it is null, and
        // originAccuracyAngle falls back to 90.0 below.
        val accuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && originLocation.hasBearingAccuracy()) {
            originLocation.bearingAccuracyDegrees
        } else null

        val voiceConfig = appConfigStore.voiceConfig

        // For example, bearing 120° at speed 8 m/s with accuracy 15° gives currentAngle 120.0 and
        // originAccuracyAngle 15.0. At speed 3 m/s currentAngle is null, and with no accuracy the
        // angle is 90.0.
        val routingRequestData = RoutingDataEntity.withVoiceConfig(
            origin = locationStore.latLng?.toRoutingPointEntity(),
            destination = navigationRouteStore.getDestinationPoint(),
            currentAngle = if (originLocation.hasBearing() && originLocation.speed > 5) {
                (originLocation.bearing).toDouble()
            } else {
                null
            },
            originAccuracyAngle = accuracy?.toDouble() ?: 90.0,
            voiceConfigEntity = voiceConfig,
            pointsWithBearing = locationStore.pointsWithBearing,
            isVoiceEnabled = true,
            type = navigationEventStore.state.currentWayId,
            originPointSecondary = navigationRouteStore.getOriginPointSecondary(),
            stopToLatLng =  navigationRouteStore.getRoutingData()?.stopNameToLatLng
        )

        // Results are not returned here. They arrive later as store events handled in
        // onStoreChanged.
        alternativeRouteActor.loadRoutes(routingRequestData, disposables)
    }

    // action types of the alternative routes store
    private fun handleStateChange(newState: Int) {
        // Type 1 shows the loaded list as a listing, 2 turns routingException into a message, and
        // 3 shows loading. Type 5 rebuilds MapState with the updated list only while map view is
        // showing, so a selection change never pulls the user out of the listing. Other types are
        // ignored.
        when (newState) {
            1 -> {
                analyticsManager.showAlternativeRoutesAsList()
                mutableState.setValue(
                    ListingState(navigationAlternativeRoutesStore.getState().routeDetailsList)
                )
            }
            2 -> mutableState.setValue(
                ErrorState(stringMapper.getErrorMessage(navigationAlternativeRoutesStore.getState().routingException))
            )
            3 -> mutableState.setValue(LoadingState)
            5 -> {
                if (mutableState.value is MapState) {
                    mutableState.setValue(
                        MapState(navigationAlternativeRoutesStore.getState().routeDetailsList)
                    )
                }
            }
        }
    }

    // route updates after which the alternatives are requested again
    private fun handleRouteChange(routeActionType: Int) {
        // Any of these route action types starts a fresh request. Other types are ignored.
        when (routeActionType) {
            -1248001253,
            -1191549396,
            -483969550,
            1371447097 -> requestAlternatives()
        }
    }

    /**
     * Returns true when going back was handled by switching from map to listing. Otherwise it
     * cancels pending work, closes the page through the actor and returns false, so the host
     * handles back.
     */
    fun handleBack(): Boolean {
        return when (mutableState.value) {
            is MapState -> {
                analyticsManager.showAlternativeRoutesAsList()
                mutableState.setValue(
                    (mutableState.value as MapState).toListingState()
                )
                true
            }
            else -> {
                disposables.clear()
                alternativeRouteActor.closePage()
                false
            }
        }
    }

    fun switchToListing() {
        when (mutableState.value) {
            is MapState -> {
                analyticsManager.showAlternativeRoutesAsList()
                mutableState.setValue(
                    (mutableState.value as MapState).toListingState()
                )
            }
            else -> mutableState.setValue(
                FinishState
            )
        }
    }

    fun showRouteDetails() {
        // Only a listing can switch to map view. Other states ignore the call.
        when (mutableState.value) {
            is ListingState -> {
                analyticsManager.showAlternativeRoutesOnMap()
                mutableState.setValue(
                    (mutableState.value as ListingState).toMapState()
                )
            }
            else -> {
            }
        }
    }

    fun chooseRoute(
        it: RouteDetailsItem,
        index: Int
    ) {
        analyticsManager.selectAlternativeRouteForNavigation(
            selectedRouteIndex = index,
            viewMode = mutableState.value?.stateName.toString(),
            routeTag = it.route.tags()?.firstOrNull()?.type,
            newRouteId = it.route.uuid(),
            isSelectedSameAsCurrent = it.isSameAsCurrentRoute
        )
        // Choosing the route already being navigated skips starting navigation, but the screen
        // still closes.
        if (!it.isSameAsCurrentRoute)
            alternativeRouteActor.startNavigation(
                it.route
            )
        mutableState.setValue(
            FinishState
        )
    }

    fun selectItem(
        routeDetailsItem: RouteDetailsItem,
        index: Int
    ) {
        // A tap on the selected item does nothing. Otherwise the selection goes through the actor
        // and returns as a type 5 event.
        if (routeDetailsItem.selected)
            return
        selectRouteAlternative(index)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store are ignored.
        when (storeChangeEvent.storeId) {
            // navigation route store
            1500 -> {
                handleRouteChange(storeChangeEvent.type)
            }
            // alternative routes store
            7500 -> {
                handleStateChange(storeChangeEvent.type)
            }
        }
    }
}
