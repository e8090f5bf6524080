package explore

import android.os.Parcelable
import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.ExploreApi
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity

/**
 * Loads the pages of an explore POI list and reports each step to the list store (PoiListReducer):
 * opening a list, its first page or error, retries, more pages and the saved scroll position.
 */
class ExplorePoiListActor(
    dispatcher: StoreDispatcher,
    private val exploreRepository: ExploreApi,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * Opens the list named by token from its first page.
     */
    fun openList(token: String) {
        val request = ExplorePoiListRequestEntity(token)
        dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_PAGE_OPEN", request))
        loadFirstPage(request)
    }

    /**
     * Loads the first page of the same list again, after a failed load.
     */
    fun refresh(request: ExplorePoiListRequestEntity) {
        dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_PAGE_RETRY", request))
        loadFirstPage(request)
    }

    /**
     * The response is sent with the token it was asked for, so the store drops a page of a list
     * that is no longer open.
     */
    private fun loadFirstPage(request: ExplorePoiListRequestEntity) {
        exploreRepository.fetchPoiList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_PAGE_RESPONSE", Pair(it, request.listToken)))
            }, {
                dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_PAGE_ERROR", domainErrorMapper.toBaladException(it)))
            })
    }

    /**
     * Asks for the page after request.lastToken; the store appends it to the shown list.
     */
    fun loadMore(request: ExplorePoiListRequestEntity) {
        dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE", request))
        exploreRepository.fetchPoiList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE_SUCCESS", it))
            }, {
                dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_LOAD_MORE_FAILED", domainErrorMapper.toBaladException(it)))
            })
    }

    fun saveScrollState(scrollState: Parcelable) {
        dispatch(BaladAction("ACTION_EXPLORE_POI_LIST_SCROLL_SAVE_STATE", scrollState))
    }
}
