package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.SearchPoiStoreState
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity
import java.util.UUID

/**
 * Holds the POI search typed on the POI search page: the results of the last query, its error,
 * and the session that groups the queries of one visit to the page. Code 1 tells that results
 * arrived, 2 that the query failed.
 */
class SearchPoiStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 7000) {

    private var state = SearchPoiStoreState(searchSession = UUID.randomUUID().toString())

    init {
        dispatcher.registerStore(this)
    }

    fun sessionId(): String = state.searchSession

    fun results(): List<SearchPoiEntity> = state.searchResultEntities

    fun lastQuery(): BaladException? = state.errorException

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_SEARCH_POI_OPEN" -> {
                // Each visit to the page starts a new session with no results.
                state = SearchPoiStoreState(searchSession = UUID.randomUUID().toString())
            }
            "ACTION_SEARCH_POI_REQUESTED" -> {
                state = state.copy(searchLatestQuery = (action.payload as SearchQueryEntity).query)
            }
            "ACTION_SEARCH_POI_RECEIVED" -> {
                val (query, results) = action.payload as Pair<SearchQueryEntity, List<SearchPoiEntity>>
                // An answer to an older query than the last one typed is dropped.
                if (query.query == state.searchLatestQuery) {
                    state = state.copy(searchResultEntities = results, errorException = null)
                    notifyChange(1)
                }
            }
            "ACTION_SEARCH_POI_ERROR" -> {
                state = state.copy(errorException = action.payload as BaladException)
                notifyChange(2)
            }
            "ACTION_SEARCH_POI_SELECT_ITEM" -> {
                state = state.copy(selectedPoiEntity = action.payload as SearchPoiEntity)
            }
        }
    }
}
