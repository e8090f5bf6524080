package app.search.action

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.search.item.ErrorItem
import app.search.item.SearchEmptyItem
import app.search.item.SearchLatLngItem
import app.search.item.SearchResultItem
import app.search.item.toQuickAccessListItem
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
 * Rows of the main search screen: the search store's results for the typed text, or the quick
 * access row while the text is empty. Each text change asks the search actor for results (or for
 * quick access); submit and load more go to the actor as well.
 */
class SearchListViewModel(
    private val flux: AppAccessors,
    private val searchStore: SearchContract,
    private val searchActor: SearchActor,
    private val locationStore: LocationSnapshot,
    private val cameraStore: CameraContract,
) : ViewModel(), StoreListener {

    val items = MutableLiveData<List<Any>>()
    val loading = MutableLiveData<Boolean>()

    /** Search requests in flight; cleared with the view model. */
    private val requests = CompositeDisposable()

    init {
        flux.addListener(this)
    }

    /** Publishes the store's rows again and, with no text, asks for quick access. */
    fun refresh() {
        if (searchStore.query.isEmpty()) loadQuickAccess()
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

    private fun publish() {
        loading.value = searchStore.isLoading
        items.value = if (searchStore.query.isEmpty()) {
            val quickAccess = searchStore.searchResults
            if (quickAccess.isEmpty()) emptyList() else listOf(quickAccess.toQuickAccessListItem())
        } else {
            val results = searchStore.suggestions.toSearchItems()
            when {
                searchStore.tabState == SearchContract.ResultState.TabError -> listOf(ErrorItem)
                results.isEmpty() && searchStore.tabState is SearchContract.ResultState.TabSelected -> listOf(SearchEmptyItem)
                else -> results
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId != SEARCH_STORE) return
        // 20: the text changed, so the results for the new text are requested.
        if (storeChangeEvent.type == 20) {
            if (searchStore.query.isEmpty()) loadQuickAccess() else retry()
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
        const val HOME_SEARCH = 0
    }
}
