/*
 * Holds the second-stage search results and whether to show them, updating both from store change
 * events it receives as a listener on flux. Events with storeId 20 rerun onAppStateChanged, which
 * may clear the second-stage data and records whether a POI sheet state is active. Events with
 * storeId 1100 refill or empty the result list. poiSelected combines those two values with the
 * selected POI's id. selectSearchItem turns a clicked result into calls on searchActor, poiActor
 * and the analytics source.
 */
package app.search

import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.search.item.SearchGeomItem
import app.search.item.SearchPoiItem
import app.search.item.SearchResultItem
import app.search.item.toSearchItems
import app.search.modules.SearchActor
import app.store2.LocationSnapshot
import app.store2.PoiDetailsSource
import app.store2.SearchContract
import app.store2.SearchSecondStageState
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.store.appnavigation.AppState

class SecondStageSearchViewModel(
    private val flux: AppAccessors,
    private val secondStageSearchStore: SearchSecondStageState,
    private val poiStore: PoiDetailsSource,
    private val poiActor: PoiActor,
    private val searchStore: SearchContract,
    private val locationStore: LocationSnapshot,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val appNavigationStore: AppStateStore,
    private val searchActor: SearchActor
) : ViewModel(), StoreListener {

    private val mutableSearchResults = MutableLiveData<List<SearchResultItem>>()
    val searchResults: LiveData<List<SearchResultItem>> get() = mutableSearchResults

    private val poiSheetVisible = MutableLiveData<Boolean>()

    /**
     * Recomputed whenever either source emits. As a MediatorLiveData it observes its sources only
     * while it has an active observer.
     */
    val poiSelected: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(poiSheetVisible) { value = isSelectedPoiInSearchResults() }
        addSource(searchResults) { value = isSelectedPoiInSearchResults() }
    }

    /**
     * The property initializers above run before this block, so poiSheetVisible exists when
     * onAppStateChanged sets it. The call seeds visibility, and possibly clears the second-stage
     * data, before any event arrives.
     */
    init {
        flux.addListener(this)
        onAppStateChanged(0)
    }

    /**
     * Works from appNavigationStore.peekState() rather than from the event type passed in.
     */
    private fun onAppStateChanged(value: Int) {
        val appState = appNavigationStore.peekState()
        when (appState.state) {
            AppState.FreeRoam,
            AppState.ExploreFeed,
            AppState.DiscoverBundleLoading,
            AppState.DiscoverBundleResult,
            AppState.SearchState,
            AppState.SavedPlaces,
            AppState.GoNavigate -> {
                searchActor.disposeSecondStageData()
            }
            else -> {
            }
        }
        // Example: PoiBottomSheetPreview sets true, while FreeRoam first clears the second-stage
        // data and then sets false.
        poiSheetVisible.value = appState.state == AppState.PoiBottomSheetPreview || appState.state == AppState.DiscoverGeometryResult
    }

    /**
     * Type 1 empties the list, and types 2 and 3 rebuild it from the store, with null results
     * treated as empty; any other type leaves the list unchanged.
     */
    private fun updateSearchResults(value: Int) {
        when (value) {
            1 -> {
                mutableSearchResults.value = emptyList()
            }
            2,
            3 -> {
                mutableSearchResults.value = secondStageSearchStore.results.orEmpty().toSearchItems()
            }
        }
    }

    /**
     * Example: three results, state PoiBottomSheetPreview, and a poi id equal to the second-stage
     * query give true. An empty list, a hidden sheet or an id mismatch gives false.
     */
    private fun isSelectedPoiInSearchResults(): Boolean {
        return searchResults.value?.isNotEmpty() == true
                && poiSheetVisible.value == true
                && poiStore.poi?.id == secondStageSearchStore.query
    }

    /**
     * Pairs with addListener in init, so a cleared view model no longer receives store events.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    /**
     * Items that are neither SearchPoiItem nor SearchGeomItem are ignored.
     */
    fun selectSearchItem(searchItem: SearchResultItem) {
        if (searchItem is SearchPoiItem) {
            // Both branches assert the search session (previousQuery) is non-null with !!; the
            // search store always holds one.
            searchActor.fetchGeometryDetail(searchItem.id, searchStore.previousQuery!!, searchStore.query)
            // The request combines the clicked entity's poiToken, mainText and centerPoint with
            // the current location and the current query.
            poiActor.onSearchPoiClicked(
                searchItem.entity.run { PoiRequestEntity.Search(poiToken, mainText, centerPoint) },
                locationStore.latLng,
                searchStore.query!!
            )
            searchActor.requestSecondStage(searchItem.secondStageId, searchItem.poiToken)
            mapAndroidAnalyticsManager.logSearchClick(searchStore.previousQuery, searchItem.entity.mainText, searchStore.query)
        } else if (searchItem is SearchGeomItem) {
            searchActor.fetchGeometryDetail(searchItem.id, searchStore.previousQuery!!, searchStore.query)
            searchActor.dispatchSearchGeomClick(searchItem.searchGeomEntity)
            // Geometry results carry no POI token, so the second-stage request passes null in its
            // place.
            searchActor.requestSecondStage(searchItem.secondStageId, null)
            mapAndroidAnalyticsManager.logSearchClick(searchStore.previousQuery, searchItem.searchGeomEntity.mainText, searchStore.query)
        }
    }

    /**
     * Events from any other store id are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            20 -> {
                onAppStateChanged(storeChangeEvent.type)
            }
            1100 -> {
                updateSearchResults(storeChangeEvent.type)
            }
        }
    }

}
