/*
 * Drives the main search behavior through a contract made of proxies, each answering a fixed set
 * of method names. A search state whose request status the test can flip and a trends API that
 * only counts its calls let it check when trends are asked for. While trends are still REQUESTED,
 * showing the default items must publish a submit-query row, the trending header and one trend,
 * then the two history rows, with no trend request. After the status turns to RESULT, clearing
 * must ask for trends once.
 */
package search.behavior

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.action.BaladAction
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.core.ErrorMapper
import app.core.SearchTrendApi
import app.history.HistoryPlacesViewModel
import app.host.HistoryManager
import app.search.item.SearchSubmitQueryViewItem
import app.search.item.SearchTrendingItem
import app.search.item.TrendSearchQueryItem
import app.search.modules.SearchActor
import app.store2.HistoryStore
import app.store2.SearchContract
import app.util.BaladLogger
import history.ClearAllHistoryItem
import history.QueryTermHistoryItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import ir.obredex.domain.entity.search.SearchSubmitQueryEntity
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchBehaviorTest {

    /**
     * The process-wide dispatcher, emptied of the stores and listeners that earlier tests left on
     * it.
     */
    private val dispatcher = freshDispatcher()

    @Test
    fun mainSearchListsPickedPlacesTrendsAndHistoryAndAsksForTrendsOnlyWhenNoneArePending() {
        var trendRequests = 0
        // Counts each searchTrends call and answers with a Single that never emits, so a request
        // stays pending and never changes the state this test controls.
        val trends = proxy<SearchTrendApi> { name, _ ->
            if (name == "searchTrends") { trendRequests++; Single.never<Any>() } else null
        }
        val actor = SearchActor(dispatcher, proxy(), proxy(), proxy(), trends, ErrorMapper(), proxy(), proxy(), BaladLogger(), inlineScope)
        val historyStore = HistoryStore(dispatcher)
        // One query-term history entry, "pizza". The list below is expected to show it as a
        // clear-all row followed by a query-term row.
        dispatcher.dispatch(BaladAction("ACTION_HISTORY_RECEIVED",
            listOf(HistoryPlaceEntity.QueryTerm(1, 0, HistoryPlaceEntity.QueryTerm.DataEntity("pizza", 1L)))))
        // peekState answers with the search screen on every call; any other method gets null or a
        // primitive's zero.
        val appState = proxy<AppStateStore> { name, _ -> if (name == "peekState") AppStateItem(AppState.SearchState) else null }
        val history = HistoryManager(historyStore, HistoryPlacesViewModel(dispatcher, proxy(), BaladLogger()), appState)
        // A var read by the getSearchStatus answer on each call, so reassigning it later changes
        // what the behavior sees without a new proxy.
        var status = SearchContract.RequestState.REQUESTED
        val state = proxy<SearchContract> { name, _ ->
            when (name) {
                "getSearchStatus" -> status
                "getSearchResults" -> listOf(SearchSubmitQueryEntity("submit_query", "Cafe", "icon", "cafe"))
                "getTrends" -> listOf(TrendSearchQueryEntity("Bakery", "bakery"))
                "getQueryHint" -> "Trending"
                else -> null
            }
        }
        val results = MutableLiveData<List<Any?>>()
        val contract = proxy<BehaviorContract> { name, args ->
            when (name) {
                "getSearchState" -> state
                "getSearchController" -> actor
                "getSearchResultsProvider" -> history
                "getResultsLiveData" -> results
                "getSearchSource" -> CompositeDisposable()
                "createSearchQuery" -> SearchQueryEntity(args[0] as String, null, null, null, false, null, null, null, null)
                else -> null
            }
        }
        val behavior = SearchBehavior.MainSearchBehavior(contract)

        // Trends already requested: the list is rebuilt from what is stored, with no new request.
        behavior.showDefaultItems()
        // Lets work posted to the main looper finish before the published list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, trendRequests)
        assertEquals(
            listOf(SearchSubmitQueryViewItem::class, SearchTrendingItem::class, TrendSearchQueryItem::class,
                ClearAllHistoryItem::class, QueryTermHistoryItem::class),
            results.value!!.map { it!!::class }
        )
        // Index 1 is the trending header, right after the submit-query row, and its text comes
        // from the getQueryHint answer.
        assertEquals("Trending", (results.value!![1] as SearchTrendingItem).text)

        // Once the trends have come back, showing the default list asks for fresh ones.
        status = SearchContract.RequestState.RESULT
        // With the status now RESULT, the same default list must cost exactly one trend request.
        behavior.onClear()
        assertEquals(1, trendRequests)
    }
}
