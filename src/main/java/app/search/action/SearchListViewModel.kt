package app.search.action

import action.poi.PoiActor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.NavigationDataSource
import app.favorite.sync.SavedPlacePresenter
import app.host.HistoryManager
import app.host.RoutingController
import app.support.SingleLiveEvent
import camera.CameraActionCreator
import navigation.NavigationActionCreator
import search.behavior.BehaviorContract
import search.behavior.SearchBehavior
import app.component.AppAccessors
import app.core.StoreListener
import app.search.item.ErrorItem
import app.search.item.SearchEmptyItem
import app.search.item.SearchLatLngItem
import app.search.item.SearchResultItem
import app.search.item.toSearchItems
import app.search.modules.SearchActor
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.SearchContract
import app.store2.StoreChangeEvent
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchQuickAccessRequestEntity

/**
 * Rows of the main search screen: the search store's results for the typed text, or, while the
 * text is empty, what the main search mode lists (quick access, trends and the latest history).
 * Each text change asks the search actor for results (or for quick access); submit and load more
 * go to the actor as well.
 */
class SearchListViewModel(
    private val flux: AppAccessors,
    private val searchStore: SearchContract,
    private val searchActor: SearchActor,
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
    override val searchResultsProvider: HistoryManager,
    override val savedPlaceManager: SavedPlacePresenter,
    override val poiInteractor: PoiActor,
    override val mapController: NavigationActionCreator,
    override val cameraController: CameraActionCreator,
    override val navigator: NavigationDataSource,
    override val routingController: RoutingController,
) : ViewModel(), StoreListener, BehaviorContract {

    override val resultsLiveData = MutableLiveData<List<Any?>>()
    val loading = MutableLiveData<Boolean>()

    /** Search requests in flight; cleared with the view model. */
    private val requests = CompositeDisposable()

    override val searchState get() = searchStore
    override val searchController get() = searchActor
    override val userLocationProvider get() = locationStore
    override val mapFlow = SingleLiveEvent<Unit>()
    override val searchSource get() = requests

    /** The main search mode: its default rows ask for trends and list the latest history. */
    private val behavior = SearchBehavior.MainSearchBehavior(this)

    init {
        flux.addListener(this)
        searchActor.loadHistoryPlaces()
    }

    /**
     * Publishes the store's rows again; with no text, asks for quick access and lists the default rows, and with a text
     * given before the screen opened (a recognised phrase), asks for its results.
     */
    fun refresh() {
        if (searchStore.query.isEmpty()) {
            loadQuickAccess()
            behavior.showDefaultItems()
        } else retry()
        publish()
    }

    fun submit() {
        val query = searchStore.query
        if (query.isBlank()) return
        searchActor.submitSearchQuery(createSearchQuery(query))
    }

    fun loadMore() {
        searchActor.submitSearchQueryLoadMore(createSearchQuery(searchStore.query))
    }

    /** Runs the search for the current text again, e.g. after an error. */
    fun retry() {
        val query = searchStore.query
        if (query.isNotEmpty()) searchActor.dispatchSearchList(createSearchQuery(query), HOME_SEARCH, requests)
    }

    /**
     * A coordinate is submitted as the picked point. A place or a geometry goes to the activity's
     * SecondStageSearchViewModel (SearchFragment), not here.
     */
    fun onResultClick(item: SearchResultItem) {
        when (item) {
            is SearchLatLngItem -> searchActor.submitMatchLatLng(item.latLngEntity)
            else -> {}
        }
    }

    private fun loadQuickAccess() {
        val camera = cameraStore.currentCamera
        searchActor.loadQuickAccessItems(
            SearchQuickAccessRequestEntity(
                locationStore.latLng,
                camera?.let { LatLngEntity(it.latitude, it.longitude) },
                camera?.zoom,
                searchStore.previousQuery
            )
        )
    }

    private fun createSearchQuery(query: String): SearchQueryEntity =
        searchQueryOf(query, cameraStore, locationStore, searchStore)

    override fun createSearchQuery(text: String, isUserInput: Boolean): SearchQueryEntity = createSearchQuery(text)

    /** A picked result of this screen goes to the second stage or the actor (see [onResultClick]), so nothing is sent here. */
    override fun executeGeoQueryWithoutResult(id: String, source: String?) {}

    private fun publish() {
        loading.value = searchStore.isLoading
        if (searchStore.query.isEmpty()) return behavior.showMainItems()
        val results = searchStore.suggestions.toSearchItems()
        resultsLiveData.value = when {
            searchStore.tabState == SearchContract.ResultState.TabError -> listOf(ErrorItem)
            results.isEmpty() && searchStore.tabState is SearchContract.ResultState.TabSelected -> listOf(SearchEmptyItem)
            else -> results
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId != SEARCH_STORE && storeChangeEvent.storeId != HISTORY_STORE) return
        // 20: the text changed, so the results for the new text (or, with none, the default rows) are requested.
        if (storeChangeEvent.storeId == SEARCH_STORE && storeChangeEvent.type == 20) {
            if (searchStore.query.isEmpty()) refresh() else retry()
        }
        publish()
    }

    override fun onCleared() {
        flux.removeListener(this)
        requests.dispose()
        super.onCleared()
    }

    private companion object {
        const val SEARCH_STORE = 1000
        const val HISTORY_STORE = 4700
        const val HOME_SEARCH = 0
    }
}
