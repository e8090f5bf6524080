/*
 * Holds the state of the stop list screen and turns user actions and route-store events into
 * LiveData for the fragment. It registers itself as a store listener when created and unregisters
 * when cleared. init either posts parking stops at once or starts a stop search along the current
 * route, and the route store reports results through onStoreChanged. routeToStop requests per-stop
 * timing details, which come back as remainingDuration or walkDetail. selectStop checks a tap
 * before publishing it as the selected stop.
 */
package app.stop.list

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationConfigSource
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.mapui.LocalizedText
import app.store2.ParkingStateHolder
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.stop.navigation.StopActions
import app.core.AnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.stop.StopEntity

class StopViewModel(
    private val flux: AppAccessors,
    private val stopActionCreator: StopActions,
    private val stringMapper: LocalizedText,
    private val analyticsManager: AnalyticsManager,
    private val navigationRouteStore: RoutingResultSource,
    private val navigationConfigProvider: NavigationConfigSource,
    private val navigationParkingStore: ParkingStateHolder
) : ViewModel(), StoreListener {

    /**
     * Every output is set with postValue, so it can be set from any thread. If several posts
     * happen before the main thread runs, only the last value is delivered.
     */
    private val stopsLiveData = MutableLiveData<List<StopEntity>>()
    private val errorMessage = MutableLiveData<String>()
    private val navigationMessage = MutableLiveData<String>()
    private val loadingState = MutableLiveData<Boolean>()
    private val backRequested = MutableLiveData<Boolean>()
    private val titleMessage = MutableLiveData<String>()
    private val remainingDuration = MutableLiveData<Pair<String, Double>>()

    private val walkDetail = MutableLiveData<NavigationStopWalkDetailEntity>()
    private val walkDetailLiveData: LiveData<NavigationStopWalkDetailEntity> = walkDetail

    private val selectedStop = SingleLiveEvent<StopEntity>()

    /**
     * Handed to each load call in the action creator and cleared in onCleared, so anything those
     * loads add to it is disposed together with the view model.
     */
    private val disposables = CompositeDisposable()

    init {
        flux.addListener(this)
    }

    override fun onCleared() {
        flux.removeListener(this)
        disposables.clear()
        super.onCleared()
    }

    /**
     * The tap is rejected with an error message when no location is known or the camera flag is
     * set. Only a stop that passes both checks has its POI tokens sent to analytics and is
     * published.
     */
    fun selectStop(stopEntity: StopEntity, it: LatLngEntity?, isCameraInAnimation: Boolean) {
        if (it == null) {
            errorMessage.postValue(stringMapper.getString(R.string.unknown_or_center_not_found_error))
            return
        }

        if (isCameraInAnimation) {
            errorMessage.postValue(stringMapper.getString(R.string.failed_friendly_message))
            return
        }

        analyticsManager.setPoiTokens(stopEntity.poiTokens.toList())
        selectedStop.postValue(stopEntity)
    }

    fun getWalkDetail(): LiveData<NavigationStopWalkDetailEntity> {
        return walkDetailLiveData
    }

    fun getRemainingDuration(): MutableLiveData<Pair<String, Double>> {
        return remainingDuration
    }

    fun getNavigationMessage(): MutableLiveData<String> {
        return navigationMessage
    }

    fun getBackRequested(): MutableLiveData<Boolean> {
        return backRequested
    }

    fun getSelectedStop(): MutableLiveData<StopEntity> {
        return selectedStop
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getStops(): MutableLiveData<List<StopEntity>> {
        return stopsLiveData
    }

    /**
     * Does nothing when there is no routing data or no destination. Parking stops ask for route
     * details from the stop to the destination. Other stops ask for walking details, which also
     * use the current location.
     */
    fun routeToStop(stopEntity: StopEntity, currentLocation: LatLngEntity) {
        val origin = navigationRouteStore.getRoutingData() ?: return
        val destination = origin.destinationPoint?.latLngEntity ?: return
        val waypoint = LatLngEntity(
            stopEntity.geometry.latitude(),
            stopEntity.geometry.longitude()
        )
        if (stopEntity.isParking(navigationConfigProvider)) {
            stopActionCreator.loadStopRouteDetails(
                stopEntity.id,
                waypoint,
                destination, disposables
            )
        } else {
            stopActionCreator.loadStopWalkDetails(
                stopEntity.id,
                waypoint,
                destination,
                currentLocation,
                disposables
            )
        }
    }


    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getTitle(): MutableLiveData<String> {
        return titleMessage
    }

    /**
     * From the parking banner, the stops already held by the parking store are posted with the
     * parkings title. Otherwise the slug from the pair result must be non-null, or !! throws. The
     * slug drives a search along the route geometry, and the list is then posted from
     * onRouteEvent. Without geometry, nothing loads and no title is set.
     */
    fun init(currentLocation: LatLngEntity, isFromParkingBanner: Boolean) {
        if (isFromParkingBanner) {
            titleMessage.postValue(stringMapper.getString(R.string.parkings_title))
            stopsLiveData.postValue(navigationParkingStore.state.stops)
        } else {
            val stopType = navigationRouteStore.getPairResult().first!!
            if (navigationRouteStore.getDirectionsRoute().geometry() != null) {
                val geometry = navigationRouteStore.getDirectionsRoute().geometry()!!
                stopActionCreator.loadStops(
                    bundleSlug = stopType,
                    routeGeom = geometry,
                    currentLocation = currentLocation
                )
                val title: String
                // A parking slug gets the parkings title. Any other slug gets the nearby-stops
                // format, filled with the pair's second value.
                title = if (StopEntity.isParkingSlug(stopType, navigationConfigProvider)) {
                    stringMapper.getString(R.string.parkings_title)
                } else {
                    stringMapper.getFormattedString(
                        R.string.nearby_stops_title,
                        navigationRouteStore.getPairResult().second
                    )
                }
                titleMessage.postValue(title)
            }
        }
    }

    /**
     * Only events from store id 200 are handled; all others are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            200 -> onRouteEvent(storeChangeEvent.type)
        }
    }

    private fun onRouteEvent(action: Int) {
        when (action) {
            // Ends loading and shows the secondary error as a navigation message. The fragment
            // keeps the screen open for this message.
            2 -> {
                loadingState.postValue(false)
                navigationMessage.postValue(stringMapper.getErrorMessage(navigationRouteStore.getErrorSecondary()))
            }
            // Posting this error makes the fragment show a toast and close the screen.
            16 -> errorMessage.postValue(
                stringMapper.getErrorMessage(
                    navigationRouteStore.getException()
                )
            )

            15 -> {
                stopsLiveData.postValue(navigationRouteStore.getStops())
                // A null result counts as size zero. The list is still posted, and then the
                // empty-list error closes the screen.
                if ((navigationRouteStore.getStops()?.size ?: 0) == 0)
                    errorMessage.postValue(
                        stringMapper.getString(R.string.stops_empty_list_message)
                    )
            }
            21 -> loadingState.postValue(true)

            32 -> {
                // Pairs the POI id with its duration so the adapter can find the matching row. A
                // null poiId throws.
                navigationRouteStore.getNavigationDetailSecondary()?.let { navigationDetailSecondary ->
                    remainingDuration.postValue(
                        Pair(navigationRouteStore.getNavigationDetailSecondary()?.poiId!!, navigationDetailSecondary.duration)
                    )
                }
            }
            42 -> {
                navigationRouteStore.getStopWalkDetail()?.let { walkDetailEntity ->
                    walkDetail.postValue(walkDetailEntity)
                }
            }
            // Stops loading and asks the fragment to go back.
            22 -> {
                loadingState.postValue(false)
                backRequested.postValue(true)
            }
        }
    }
}
