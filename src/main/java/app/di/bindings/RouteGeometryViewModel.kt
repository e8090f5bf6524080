/*
 * Keeps a LiveData of the geometry to show, derived from the app state and the current routing
 * result. It registers as a store listener on creation and unregisters in onCleared. Events from
 * store 20 always trigger a refresh, while events from store 200 trigger one only when their type
 * is 24.
 */
package app.di.bindings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.StoreListener
import app.store.NavigationRouteStoreState
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import com.mapbox.geojson.Geometry
import ir.obredex.domain.store.appnavigation.AppState

class RouteGeometryViewModel(
    private val flux: AppAccessors,
    private val navigationRouteStore: RoutingResultSource,
    private val appNavigationStore: AppStateStore,
) : ViewModel(),
    StoreListener {
    private val geometryLiveData = MutableLiveData<Geometry?>()
    val geometry: LiveData<Geometry?> = geometryLiveData

    init {
        flux.addListener(this)
        refreshGeometry()
    }

    private fun onRouteStoreChanged(retryCount: Int) {
        refreshGeometry()
    }

    private fun onNavigationStateChanged(newState: Int) {
        if (newState == 24) {
            refreshGeometry()
        }
    }

    private fun refreshGeometry() {
        val internalState = appNavigationStore.peekState()
        // WaitForLocation and RouteLoading post nothing, so observers keep the previous geometry
        // during these states.
        when (internalState.state) {
            AppState.WaitForLocation -> {}
            AppState.RouteLoading -> {}
            AppState.DiscoverGeometryResult -> {
                // A routing result of any other kind yields null, which hides the geometry.
                val geometrySelection =
                    navigationRouteStore.routeCallback as? NavigationRouteStoreState.SelectedPoint.GeometrySelection
                // postValue hands the value to the main thread, so only the last of several quick
                // posts may be delivered.
                geometryLiveData.postValue(geometrySelection?.geometry)
            }
            else -> {
                geometryLiveData.postValue(null)
            }
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            20 -> onRouteStoreChanged(storeChangeEvent.type)
            200 -> onNavigationStateChanged(storeChangeEvent.type)
        }
    }
}
