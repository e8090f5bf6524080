/*
 * Supplies the region overlay's data as LiveData holding a geometry and title pair, where null
 * means no region to show. It registers with flux as a StoreListener in init, computes an initial
 * value, and unregisters in onCleared. Events from store 4500 set or clear the value by event
 * type. Events from store 20 recompute it from the navigation state and the listing state
 * together.
 */
package app.di.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.StoreChangeEvent
import app.store2.StoreStateHolder
import com.mapbox.geojson.Geometry
import ir.obredex.domain.store.appnavigation.AppState

class ExploreRegionMapViewModel(
    application: Application,
    private val flux: AppAccessors,
    private val exploreListingStore: StoreStateHolder,
    private val appNavigationStore: AppStateStore
) : AndroidViewModel(application), StoreListener {

    /**
     * setValue requires the main thread, so store events have to arrive there.
     */
    private val regionGeometryLiveData: MutableLiveData<Pair<Geometry, String>> =
        MutableLiveData()

    init {
        flux.addListener(this)
        refreshListingGeometry()
    }

    private fun refreshListingGeometry() {
        updateRegionGeometry()
    }

    /**
     * The event type is ignored; the value is always recomputed from the current state.
     */
    private fun onRegionStoreChanged(action: Int) {
        updateRegionGeometry()
    }

    /**
     * Types other than 1 and 3 leave the value unchanged. Type 1 assumes the listings entity is
     * present, and the !! throws if it is null.
     */
    private fun onListingsStoreChanged(action: Int) {
        // 1 shows the listing's region, 3 clears it
        when (action) {
            1 -> {
                val listings = exploreListingStore.state.exploreListingsEntity!!
                if (listings.geometry == null) {
                    regionGeometryLiveData.setValue(null)
                } else {
                    regionGeometryLiveData.setValue(
                        listings.geometry!! to listings.title
                    )
                }
            }
            3 -> {
                regionGeometryLiveData.setValue(null)
            }
        }
    }

    private fun updateRegionGeometry() {
        // A value is set only when the app state is ExploreRegionCityListings and the entity and
        // its geometry are both non-null. For example, that state with a null geometry gives null.
        if (appNavigationStore.peekState().appState == AppState.ExploreRegionCityListings && exploreListingStore.state.exploreListingsEntity != null && exploreListingStore.state.exploreListingsEntity?.geometry != null) {
            regionGeometryLiveData.setValue(
                exploreListingStore.state.exploreListingsEntity!!.geometry!! to
                    exploreListingStore.state.exploreListingsEntity!!.title
            )
        } else {
            regionGeometryLiveData.setValue(null)
        }
    }

    /**
     * Unregistering stops later store events from reaching a cleared view model.
     */
    public override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }


    fun getRegionGeometry(): LiveData<Pair<Geometry, String>> {
        return regionGeometryLiveData
    }

    /**
     * Events from any other store id are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            4500 -> {
                onListingsStoreChanged(storeChangeEvent.type)
            }
            20 -> {
                onRegionStoreChanged(storeChangeEvent.type)
            }
        }
    }


}
