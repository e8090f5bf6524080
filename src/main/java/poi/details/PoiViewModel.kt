/*
 * Keeps the map's selected-POI marker, a one-shot route-shape event and bottom-sheet hide requests
 * in step with app navigation state and the POI store. The view model registers itself as a store
 * listener on construction and unregisters in onCleared. onStoreChanged routes events by store id
 * to onAppStateChanged or onPoiStateEvent. A map click builds a preview PoiEntity from the
 * feature's properties, hands it to poiActor and publishes it at once. Later store events
 * republish the store's own POI.
 */
package poi.details

import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.host.BaseViewModel2
import app.mapui.LocalizedText
import app.mapui.latLngToPoint
import app.mapui.pointToEntity
import app.poi.details.PoiOnMapData
import app.store2.LocationSnapshot
import app.store2.PoiDetailsSource
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.util.AppLogger
import io.reactivex.disposables.CompositeDisposable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState

class PoiViewModel(
    stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val locationStore: LocationSnapshot,
    private val poiStore: PoiDetailsSource,
    private val appNavigationStore: AppStateStore,
) : BaseViewModel2(stringMapper), StoreListener {

    /**
     * Last published marker; it is set to null by clearSelectedPoi only outside the two POI
     * bottom-sheet states.
     */
    private val selectedPoi = MutableLiveData<PoiOnMapData>()
    private val routeShape = SingleLiveEvent<FeatureCollection>()
    /**
     * Only ever set to true, through hideBottomSheet.
     */
    private val hideRequest = SingleLiveEvent<Boolean>()

    // Subscriptions started when opening a POI; disposed in onCleared().
    private val disposables = CompositeDisposable()

    init {
        // Must stay paired with removeListener in onCleared, or the store keeps calling a cleared
        // view model.
        flux.addListener(this)
    }

    private fun hideBottomSheet() = hideRequest.setValue(true)

    /**
     * GeoJSON stores coordinates as [longitude, latitude], so [51.4, 35.7] becomes LatLng(35.7,
     * 51.4). It returns null for a non-Point geometry, which is logged, or when reading the
     * coordinates throws, so callers can fall back.
     */
    private fun toLatLng(feature: Feature, poiId: String): LatLng? {
        val geometry = feature.geometry()
        if (geometry is Point) {
            try {
                return LatLng(geometry.coordinates()[1], geometry.coordinates()[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            AppLogger.getInstance()
                .logError(IllegalStateException("Poi(id: $poiId) feature is not a Point, it is ${feature.geometry()}"))
        }
        return null
    }

    private fun onAppStateChanged(appStateEvent: Int) {

        // The event type is ignored; only the current navigation state decides what happens.
        when (appNavigationStore.peekState().state) {

            AppState.PoiBottomSheetPreview -> {

                poiStore.poi?.let { poi ->
                    publishPoi(poi)
                }
                return
            }
            // In the details state, both the marker and the sheet are left untouched.
            AppState.PoiBottomSheetDetails -> return
            else -> {
                // The sheet stays open only in the three walking states. Because neither POI sheet
                // state applies here, clearSelectedPoi always nulls the marker.
                if ((appNavigationStore.peekState().state != AppState.NavigationWalkingOverview &&
                            appNavigationStore.peekState().state != AppState.NavigationWalking && appNavigationStore.peekState().state != AppState.NavigationWalkPreview)
                ) {
                    hideBottomSheet()
                }
                clearSelectedPoi()
                return
            }
        }
    }

    private fun onPoiStateEvent(poiStateEvent: Int) {
        when (poiStateEvent) {
            // Only these event types republish, and only once navigation state is settled; all
            // other types are ignored.
            2, 12, 41 -> {
                poiStore.poi?.let { poi ->

                    if (!appNavigationStore.peekState().isSettled) return
                    publishPoi(poi)
                }
            }
        }
    }

    private fun clearSelectedPoi() {
        // Keeps the marker while a POI sheet is showing. A click from the preview state therefore
        // keeps the old marker until publishPoi replaces it.
        if (appNavigationStore.peekState().state != AppState.PoiBottomSheetPreview && appNavigationStore.peekState().state != AppState.PoiBottomSheetDetails) {
            selectedPoi.value = null
        }
    }

    private fun canOpenPoi(): Boolean {
        return when (appNavigationStore.peekState().state) {
            AppState.PoiBottomSheetPreview,
            AppState.FreeRoam,
            AppState.DiscoverGeometryResult,
            AppState.PinSelected,
            AppState.ExploreFeed,
                -> true
            else -> false
        }
    }

    private fun onDetailsRequested() {
        // Details open only from the preview sheet. The subscription goes into disposables, so
        // onCleared cancels it.
        if (appNavigationStore.peekState().state != AppState.PoiBottomSheetPreview) return
        poiStore.poi?.let { poi -> poiActor.openPoiDetails(poi, locationStore.latLng, disposables, false) }
    }

    private fun publishPoi(poi: PoiEntity) {
        // A POI without a location publishes nothing, so the previous marker value stays; a null
        // name becomes an empty title.
        val location = poi.location ?: return
        selectedPoi.value = PoiOnMapData(
            title = poi.name ?: "",
            id = poi.id,
            latLng = pointToEntity(location),
        )
    }

    override fun onCleared() {
        flux.removeListener(this)
        disposables.dispose()

        super.onCleared()
    }

    fun loadCrossingRouteShape(routeId: String) {
        // Requires ptPoiInfo to have a crossing route whose routeId equals routeId. A matched
        // route with no shape hides the sheet instead of emitting.
        val routeShape =
            poiStore.ptPoiInfo!!.crossingRoutes!!.find { routeId.equals(it.routeId) }!!.shape
        if (routeShape == null) {
            hideBottomSheet()
            return
        }
        this.routeShape.setValue(routeShape)
    }

    fun getHideRequest(): LiveData<Boolean> {
        return hideRequest
    }

    fun getRouteShape(): LiveData<FeatureCollection> {
        return routeShape
    }

    fun getSelectedPoi(): LiveData<PoiOnMapData> = selectedPoi

    fun onMapFeatureClicked(clickedFeature: Feature, clickedLatLng: LatLng) {
        if (!canOpenPoi()) return

        clearSelectedPoi()

        val properties = clickedFeature.properties()

        // Prefers title_fa, then name, else an empty string.
        val title: String =
            (properties?.get("title_fa")?.asString) ?: (properties?.get("name")?.asString) ?: ""

        val poiId = properties?.get("id")?.asString

        // Without an id the click only logs a warning and nothing is opened.
        if (poiId.isNullOrBlank())
            AppLogger.getInstance()
                .logWarning(IllegalStateException("We can't open POI Page because there is no poi.id. name: $title, latlng: ${toLatLng(clickedFeature, "null")}"))
        else {
            // Prefers the feature's own point. A non-Point feature falls back to the clicked map
            // location.
            val latLng = toLatLng(clickedFeature, poiId) ?: clickedLatLng

            mapAndroidAnalyticsManager.trackPoiOpened(poiId, "map")

            val poi = PoiEntity.Preview(
                id = poiId,
                name = title,
                location = latLng.latLngToPoint(),
            )

            poiActor.onPoiClicked(PoiClickActionMeta(poi, locationStore.latLng), disposables)

            // The marker is published at once rather than waiting for a store event to republish
            // it.
            publishPoi(poi)
        }
    }

    fun onDetailsClicked() {
        onDetailsRequested()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // The two checks are independent, not else-if; each store id goes to its own handler.
        if (storeChangeEvent.storeId == 20) {
            onAppStateChanged(storeChangeEvent.type)
        }

        if (storeChangeEvent.storeId == 2000) {
            onPoiStateEvent(storeChangeEvent.type)
        }
    }
}
