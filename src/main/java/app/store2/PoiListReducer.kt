/*
 * Holds the state of a paged POI list page: the current request, shown items, paging metadata,
 * loading flags, error and saved scroll position. Page open and retry empty the list and start a
 * full load, while load more keeps the list and sets isLoadingMore so the next page is appended.
 * Each action type is reported with its own notifyChange code.
 */
package app.store2

import android.os.Parcelable
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ExplorePoiListStoreState
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.exception.BaladException

class PoiListReducer(
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher, 6600), PoiListStateHolder {

    override var state: ExplorePoiListStoreState = ExplorePoiListStoreState()
        private set

    public override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_EXPLORE_POI_LIST_PAGE_OPEN" -> {
                state = state.copy(
                    request = baladActions.payload as ExplorePoiListRequestEntity,
                    showingList = emptyList(),
                    error = null,
                    loading = true,
                    pagingMeta = null,
                    isLoadingMore = false
                )
                notifyChange(1)
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_RESPONSE" -> {
                // The payload pairs the response with the list token it was fetched for.
                val (res, token) = baladActions.payload as Pair<ExplorePoiListResponseEntity, String>
                val request = state.request
                // A response whose token differs from the current request's listToken belongs to
                // an earlier request and is dropped without notification; state.request must
                // already be set, as by a prior page open.
                if (request!!.listToken == token) {
                    state = state.copy(
                        showingList = res.poiList,
                        error = null,
                        loading = false,
                        pageTitle = res.title,
                        pagingMeta = res.pagingMeta,
                        isLoadingMore = false
                    )
                    notifyChange(2)
                }
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_ERROR" -> {
                state = state.copy(
                    showingList = emptyList(),
                    error = baladActions.payload as BaladException,
                    loading = false
                )
                notifyChange(3)
            }
            "ACTION_EXPLORE_POI_LIST_PAGE_RETRY" -> {
                // Unlike page open, retry leaves pagingMeta and isLoadingMore unchanged.
                state = state.copy(
                    request = baladActions.payload as ExplorePoiListRequestEntity,
                    showingList = emptyList(),
                    error = null,
                    loading = true
                )
                notifyChange(4)
            }
            "ACTION_EXPLORE_POI_LIST_SCROLL_SAVE_STATE" -> {
                state = state.copy(
                    latestScrollState = baladActions.payload as Parcelable
                )
                notifyChange(5)
            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE" -> {
                // The list is kept so the next page can be appended, and loading stays false,
                // keeping the full load and the paged load apart in state.
                state = state.copy(
                    request = baladActions.payload as ExplorePoiListRequestEntity,
                    loading = false,
                    isLoadingMore = true
                )
                notifyChange(6)
            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE_SUCCESS" -> {
                val res = baladActions.payload as ExplorePoiListResponseEntity
                // Pages are appended in arrival order, so 20 shown items plus a 20-item page gives
                // 40; unlike the page response, this result has no token check.
                state = state.copy(
                    showingList = state.showingList + res.poiList,
                    pagingMeta = res.pagingMeta,
                    isLoadingMore = false
                )
                notifyChange(8)
            }
            "ACTION_EXPLORE_POI_LIST_LOAD_MORE_FAILED" -> {
                // Shown items are kept, so a failed next page leaves the loaded pages in
                // showingList next to the error.
                state = state.copy(error = baladActions.payload as BaladException, isLoadingMore = false)
                notifyChange(7)
            }
        }
    }
}
