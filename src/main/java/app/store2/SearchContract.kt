package app.store2

import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.TrendResultEntity

/**
 * Read side of the search store: the query, its results by tab, the quick access and trend
 * lists, and the state of the requests behind them.
 */
interface SearchContract {
    /** Title of the trends, shown over them; null until trends arrive. */
    val queryHint: String?
    val isLoading: Boolean
    val error: BaladException?
    val query: String
    val suggestions: List<SearchResultEntity>
    val tabResultsMap: Map<String, List<SearchResultEntity>>
    val tabState: ResultState?

    /** The id of the current search session. */
    val previousQuery: String?
    val selectedResult: SearchResultEntity?
    val searchParams: Map<String, String>?

    /** State of the trends request. */
    val searchStatus: RequestState?
    val trends: List<TrendResultEntity>
    val bundleShortcuts: List<BundleShortcutEntity>

    /** Quick access items: the places the user searched and picked before. */
    val searchResults: List<SearchResultEntity>

    enum class RequestState {
        NONE,
        REQUESTED,
        RESULT,
        ERROR
    }

    /**
     * What the result tabs show: nothing yet, results of a tab, or an error.
     */
    sealed class ResultState {
        object TabIdle : ResultState()
        class TabSelected(val key: String? = null) : ResultState()
        object TabError : ResultState()
    }
}
