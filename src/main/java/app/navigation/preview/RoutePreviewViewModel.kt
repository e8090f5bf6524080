/*
 * Backs the route preview screen. It registers with the flux dispatcher as a StoreListener and
 * turns store events into LiveData for route info, progress, button state, toasts, a close event
 * and whether the destination is saved. Construction registers the listener and then loads route
 * info, the route-selected flag and the saved flag; onCleared unregisters. Events from store 200
 * drive loading, results and errors, and events from store 100 refresh the saved flag. User
 * actions start or stop navigation, toggle the destination as a saved place and share it to a maps
 * app.
 */
package app.navigation.preview

import app.navigation.AppNavigationActionCreator
import android.app.Application
import android.content.Context
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.contribute3.LatLngEntityMapper
import app.core.NavigationDataSource
import app.core.StoreListener
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.AddSavedPlaceActionCreator
import app.format.TimeFormatter
import app.format.DistanceFormatter
import app.main.AppUtils
import app.mapui.LocalizedText
import app.poi.details.PointShowingNavigationDetails
import app.store.NavigationRouteStoreState
import app.store2.CameraContract
import app.store2.PoiBundleStore
import app.store2.RoutingResultSource
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.theme.emitUnit
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.PointNavigationInfoAction

/**
 * Action creators return nothing here: the results of loads and saves come back only as store
 * events handled in onStoreChanged.
 */
class RoutePreviewViewModel(
        private val flux: AppAccessors,
        myApplication: Application,
        private val mapAndroidAnalyticsManager: NavigationDataSource,
        private val savedPlacesActionCreator: AddSavedPlaceActionCreator,
        private val selectPointActor: PointNavigationInfoAction,
        private val stringMapper: LocalizedText,
        private val latLngEntityMapper: LatLngEntityMapper,
        private val distanceFormatter: DistanceFormatter,
        private val cameraStore: CameraContract,
        private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
        private val navigationRouteStore: RoutingResultSource,
        private val savedPlacesStore: SavedPlacesStore,
        private val appNavigationActionCreator: AppNavigationActionCreator,
        private val appNavigationStore: AppStateStore,
        private val discoverStore: PoiBundleStore

) : AndroidViewModel(myApplication), StoreListener {

    private val routeInfo = MutableLiveData<PointShowingNavigationDetails>()
    private val routeSelected = MutableLiveData<Boolean>()

    /**
     * The SingleLiveEvent fields carry one-off effects, while the MutableLiveData fields keep
     * their last value for views that observe again.
     */
    private val closeEvent = SingleLiveEvent<Unit>()
    private val toastMessage = SingleLiveEvent<String>()
    private val progressVisible = SingleLiveEvent<Boolean>()
    private val buttonEnabled = SingleLiveEvent<Boolean>()
    /**
     * True when a saved place exists at the selected LatLng destination; any other selection
     * leaves it unchanged.
     */
    private val savedState = MutableLiveData<Boolean>()

    /**
     * The listener is added before the first load so that events from that load reach this view
     * model.
     */
    init {
        flux.addListener(this)
        loadAddress()
        refreshRouteSelected()
        refreshSavedState()
    }

    /**
     * Route-store events of type 4 or 5 re-check the saved flag; other types are ignored.
     */
    private fun handleRouteChange(payload: Int) {
        when (payload) {
            4,
            5 ->
                refreshSavedState()
        }
    }


    private fun refreshRouteSelected() {

        val selectedPoint = navigationRouteStore.getRouteCallback()

        // Only a LatLngSelection counts as selected; a GeometrySelection or null gives false.
        routeSelected.value = selectedPoint is NavigationRouteStoreState.SelectedPoint.LatLngSelection
    }

    private fun refreshSavedState() {
        val selectedPoint = navigationRouteStore.getRouteCallback()

        // A null latLng leaves savedState at its previous value.
        if (selectedPoint is NavigationRouteStoreState.SelectedPoint.LatLngSelection) {
            val target = selectedPoint.latLng
            if (target != null) {
                val savedPlace = savedPlacesStore.findPlaceAt(target.latitude, target.longitude)
                savedState.value = savedPlace != null
            }
        }

    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }


    fun stopNavigation() {
        appNavigationActionCreator.stopNavigation()
    }


    fun getRouteSelected(): LiveData<Boolean> {
        return routeSelected
    }


    fun getToastMessage(): SingleLiveEvent<String> {
        return toastMessage
    }

    fun getCloseEvent(): LiveData<Unit> {
        return closeEvent
    }

    fun getButtonEnabled(): SingleLiveEvent<Boolean> {
        return buttonEnabled
    }

    fun loadAddress() {
        // Routes from the cached last location to the selected point; with no cached location it
        // only posts the unknown-location toast.
        progressVisible.value = true
        val lastLocation = flux.cache.latLng
        lastLocation?.apply {
            selectPointActor.loadPointNavigationInfo(this, getRouteDestination())
        }
                ?: run { toastMessage.value = stringMapper.getString(R.string.unknown_location) }
    }

    fun getRouteInfo(): LiveData<PointShowingNavigationDetails> {
        return routeInfo
    }


    fun getRouteDestination(): LatLngEntity {
        // A point must be selected: a null route callback throws here, and loadAddress,
        // toggleSaved and openInMaps all depend on this call.
        return navigationRouteStore.getRouteCallback()!!.latLng
    }

    /**
     * Navigation-store event types: 2 disables and 3 enables the button, 26 reports an error, 25
     * delivers the route result, and 24 restarts the preview.
     */
    private fun handleNavigationState(payload: Int) {
        when (payload) {
            2 ->
                buttonEnabled.value = false
            3 ->
                buttonEnabled.value = true
            26 -> {
                progressVisible.value = false
                // Hides progress and shows the message mapped from the transport's direction
                // error.
                toastMessage.value = stringMapper.getErrorMessage(flux.transport.directError)
            }
            // Route result. The name prefers a GeometrySelection title and falls back to the
            // route's destination title. The address is null for any other selection; the
            // distance is the formatted text.
            25 -> {
                // The ETA comes from navigationDetail.duration; isGeometry is true only while the
                // app state is DiscoverGeometryResult.
                progressVisible.value = false
                routeInfo.value = PointShowingNavigationDetails(
                        eta = TimeFormatter.formatRemaining(getApplication(), flux.transport.navigationDetail.duration),
                        distance = distanceFormatter.format(flux.transport.navigationDetail.distance).text,
                        destinationName = (navigationRouteStore.getRouteCallback() as? NavigationRouteStoreState.SelectedPoint.GeometrySelection)?.title ?: flux.transport.navigationDetail.destinationTitle,
                        address = (navigationRouteStore.getRouteCallback() as? NavigationRouteStoreState.SelectedPoint.GeometrySelection)?.address,
                        isGeometry = appNavigationStore.peekState().appState == AppState.DiscoverGeometryResult
                )
            }
            24 -> {
                buttonEnabled.value = false
                progressVisible.value = true
                closeEvent.emitUnit()
                refreshRouteSelected()
                refreshSavedState()
                // Posting to a Handler runs the reload as a later message on this thread's looper,
                // after the current event dispatch returns, instead of starting a load from inside
                // onStoreChanged.
                Handler().post(::refreshAddressDelayed)
            }
        }
    }

    private fun refreshAddressDelayed() {
        loadAddress()
    }
    fun getProgressVisible(): SingleLiveEvent<Boolean> {
        return progressVisible
    }

    fun getSavedState(): LiveData<Boolean> {
        return savedState
    }

    fun startNavigation() {
        appNavigationActionCreator.startNavigation()
    }


    fun toggleSaved() {
        // Only an explicit false adds. A null value, before any refresh has set the flag, takes
        // the delete branch. The new place has type 2, an empty address and the route info's
        // destination name, or an empty string.
        if (getSavedState().value == false) {
            savedPlacesActionCreator.addSavedPlaces(listOf(SavedPlaceEntity(
                    locationType = 2,
                    lat = getRouteDestination().latitude, lng = getRouteDestination().longitude,
                    address = "",
                    locationName = getRouteInfo().value?.destinationName.orEmpty()
            )))
            mapAndroidAnalyticsManager.trackSavedPlace()
        } else {
            // The flag is cleared at once, without waiting for a store event; a delete is
            // dispatched only if a saved place is found at the destination.
            savedState.value = false
            savedPlacesStore.findPlaceAt(getRouteDestination().latitude, getRouteDestination().longitude)?.let {
                deleteSavedPlaceActionCreator.delete(it)
            }
        }
    }

    fun openInMaps(context: Context) {
        mapAndroidAnalyticsManager.trackOpenInMaps()
        // The zoom falls back to 16.5 when the camera position isn't a CameraPosition.
        AppUtils.shareLocation(context,
                LatLngZoomEntity(getRouteDestination().latitude,
                        getRouteDestination().longitude, (cameraStore.sealedCameraPosition as? CameraPosition)?.zoom
                        ?: 16.5))
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // 200: navigation state events, 100: route change events
        when (storeChangeEvent.storeId) {
            200 -> handleNavigationState(storeChangeEvent.type)
            100 -> handleRouteChange(storeChangeEvent.type)
        }
    }
}
