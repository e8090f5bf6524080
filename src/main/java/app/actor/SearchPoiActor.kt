/*
 * Runs a POI search and reports each stage to the stores. A requested action is sent at once; once
 * the repository answers on the main thread, either the results paired with their query or a
 * mapped error follows. Selecting a result only dispatches the chosen item, and click logging goes
 * to the analytics source without any action.
 */
package app.actor

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.NavigationDataSource
import app.core.SearchRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

/**
 * Searches POIs for the POI search page and reports the one the user picks.
 */
class SearchPoiActor(
    dispatcher: StoreDispatcher,
    private val searchRepository: SearchRepository,
    private val domainErrorMapper: ErrorMapper,
    private val analyticsManager: NavigationDataSource
) : BaseActor(dispatcher) {

    fun search(query: SearchQueryEntity, compositeDisposable: CompositeDisposable) {
        // This is sent before the request starts, so stores see the request ahead of its result or
        // error.
        dispatch(BaladAction("ACTION_SEARCH_POI_REQUESTED", query))
        // The caller's container owns the subscription. Disposing it drops a pending answer, so
        // neither a received nor an error action follows.
        compositeDisposable.add(
            searchRepository.searchPois(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_SEARCH_POI_RECEIVED", Pair(query, it))) },
                    { dispatch(BaladAction("ACTION_SEARCH_POI_ERROR", domainErrorMapper.toBaladException(it))) }
                )
        )
    }

    fun select(searchPoiEntity: SearchPoiEntity) {
        dispatch(BaladAction("ACTION_SEARCH_POI_SELECT_ITEM", searchPoiEntity))
    }

    fun logSelection(id: String, sessionId: String, query: String) {
        // The click is not dispatched, so no store sees it. The sessionId is passed first and the
        // id second.
        analyticsManager.logSearchClick(sessionId, id, query)
    }
}
