/*
 * Keeps the explore feed screen's state as one immutable ExploreFeedStoreState and replaces it
 * with a copy on each dispatched action. Each handled branch except one early-return path then
 * calls notifyChange with its own code. The two forum-loading branches share code 18. A page load
 * is opened, retried or updated with a request, and its response is accepted only if it matches
 * that request. Load-more pages are appended to the shown holders. Per-post navigation-detail
 * loads are tracked in a set between their start and their success or failure.
 */
package app.store2

import android.os.Parcelable
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ExploreFeedStoreState
import app.util.withItemAt
import app.util.withSetItem
import app.util.withoutSetItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class ExploreFeedStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 5800),
    RouteStateProvider {
    override var state: ExploreFeedStoreState = ExploreFeedStoreState()
        private set

    /**
     * Action types not listed here fall through the when without touching the state or notifying
     * observers.
     */
    public override fun handleAction(baladActions: BaladAction<*>) {

        when (baladActions.type) {
            "ACTION_EXPLORE_FEED_SCROLL_SAVE_STATE" -> {
                state = state.copy(
                    latestScrollState = baladActions.payload as Parcelable
                )
                notifyChange(16)
            }

            "ACTION_EXPLORE_FEED_SCROLL_CLEAR_STATE" -> {
                state = state.copy(
                    latestScrollState = null
                )
                notifyChange(19)
            }

            "ACTION_EXPLORE_FEED_PAGE_OPEN" -> {
                // Only the first element of the pair is kept, and it may be null; the string is
                // ignored. Opening a page empties the shown holders and the title, unlike retry or
                // start-update.
                @Suppress("UNCHECKED_CAST") val request =
                    (baladActions.payload as Pair<ExploreFeedRequestEntity?, String>).first
                state = state.copy(
                    request = request,
                    loading = true,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null
                )
                notifyChange(1)
            }

            "ACTION_EXPLORE_FEED_PAGE_RESPONSE" -> {
                @Suppress("UNCHECKED_CAST") val feedRequestAndResponsePair =
                    baladActions.payload as Pair<ExploreFeedRequestEntity, ExploreFeedResponseEntity>
                val request = feedRequestAndResponsePair.first

                val responseEntity = feedRequestAndResponsePair.second

                // True only when holders are already showing, the region identifier of the stored
                // response equals the new one, and the new response has no
                // AdvertisementImageBanner holder. For example, a refresh of the same region with
                // no banners keeps the old list and response, and only the title and flags change.
                val newFeedLooksTheSame = !state.allShowingFeedHolders.isNullOrEmpty()
                        && state.response?.regionIdentifier == responseEntity.regionIdentifier
                        && responseEntity.holders.filterIsInstance<ExploreFeedHolderEntity.AdvertisementImageBanner>()
                    .isEmpty()
                // The request is compared with ==, so a late response for an older request is
                // dropped. If A was opened and then B, the response for A changes nothing and
                // notifies nobody.
                if (request == state.request) {
                    if (newFeedLooksTheSame) {
                        state = state.copy(
                            error = null,
                            loading = false,
                            pageTitle = responseEntity.pageTitle
                        )
                        notifyChange(17)
                    } else {
                        state = state.copy(
                            response = responseEntity,
                            error = null,
                            loading = false,
                            allShowingFeedHolders = responseEntity.holders,
                            pageTitle = responseEntity.pageTitle
                        )
                        notifyChange(2)
                    }
                }
            }

            "ACTION_SAVED_PLACE_LIST_RECEIVED",
            "ACTION_ADD_SAVED_PLACE_OK",
            "ACTION_DELETE_SAVED_PLACE_OK" -> {
                // the state is unchanged, observers are only informed
                notifyChange(13)
            }

            "ACTION_EXPLORE_FEED_PAGE_ERROR" -> {
                state = state.copy(
                    response = null,
                    error = baladActions.payload as BaladException,
                    loading = false,
                    allShowingFeedHolders = emptyList(),
                    pageTitle = null
                )
                notifyChange(3)
            }

            "ACTION_EXPLORE_FEED_UPDATE_FAVORITES_STATE" -> {
                // The payload list replaces the shown holders as given; the stored response is not
                // touched.
                @Suppress("UNCHECKED_CAST") val dataSet =
                    baladActions.payload as List<ExploreFeedHolderEntity>
                state = state.copy(
                    allShowingFeedHolders = dataSet
                )
                notifyChange(14)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_START" -> {
                val requestPost = (baladActions.payload as ExploreFeedHolderEntity.Post)
                // Throws IllegalArgumentException if isPostNavDetailsLoading already reports this
                // post, so callers must check before dispatching a start.
                require(!state.isPostNavDetailsLoading(requestPost)) {
                    "We have an in progress loading of navigation details for exactly this item($requestPost), make sure to prevent redundant request by checking state.isNavigationDetailsLoadingInProgress(entity)"
                }
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.withSetItem(
                        requestPost
                    )
                )
                notifyChange(6)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_SUCCESS" -> {
                @Suppress("UNCHECKED_CAST") val responsePair =
                    (baladActions.payload as Pair<ExploreFeedHolderEntity.Post, PointNavigationDetailEntity>)
                val requestPost = responsePair.first
                val response = responsePair.second
                // A success without a matching start throws here.
                require(state.isPostNavDetailsLoading(requestPost))
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.withoutSetItem(
                        requestPost
                    )
                )
                // On these early returns the post has already been removed from the loading set,
                // but observers are not notified.
                if (state.allShowingFeedHolders.isNullOrEmpty()) return
                // indexOf uses equality, so a post already replaced in the list (for example, by a
                // favorites update) is not found and the details are dropped.
                val postCurrentIndex = state.allShowingFeedHolders.indexOf(requestPost)
                if (postCurrentIndex < 0) return
                // Only the navigationDetailsEntity field of the nested post changes. withItemAt
                // puts the copy at the same index, so the order of the list is kept.
                val updatedPost =
                    requestPost.copy(post = requestPost.post.copy(navigationDetailsEntity = response))
                val updatedList =
                    state.allShowingFeedHolders.withItemAt(postCurrentIndex, updatedPost)
                state = state.copy(
                    loadingPostNavDetailsSet = state.loadingPostNavDetailsSet.withoutSetItem(
                        requestPost
                    ),
                    allShowingFeedHolders = updatedList
                )
                notifyChange(7)
            }

            "ACTION_EXPLORE_FEED_POST_LOAD_NAVIGATION_DETAILS_FAIL" -> {
                val requestPost = (baladActions.payload as ExploreFeedHolderEntity.Post)
                // As with success, a failure for a post that is not loading throws.
                require(state.isPostNavDetailsLoading(requestPost))
                val prev = state
                state = prev.copy(
                    loadingPostNavDetailsSet = prev.loadingPostNavDetailsSet.withoutSetItem(
                        requestPost
                    )
                )
                notifyChange(8)
            }

            "ACTION_EXPLORE_FEED_PAGE_RETRY" -> {
                // Unlike page-open, a retry keeps the shown holders and title, and it leaves the
                // previous error in place.
                state = state.copy(
                    request = baladActions.payload as ExploreFeedRequestEntity,
                    loading = true
                )
                notifyChange(4)
            }

            "ACTION_COMMUNE_GET_CONVERSATION_FAILED",
            "ACTION_COMMUNE_CONVERSATION_SELECTED" -> {
                state = state.copy(loadingTextBannerForum = false)
                notifyChange(18)
            }

            "ACTION_COMMUNE_CONVERSATION_LOADING" -> {
                state = state.copy(loadingTextBannerForum = true)
                notifyChange(18)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE" -> {
                // error() throws IllegalStateException, so only one load-more may be pending until
                // its success or error action arrives.
                if (state.isLoadingMore)
                    error("another loadMore request is pending, wait for it's failure or success")
                state = state.copy(isLoadingMore = true)
                notifyChange(9)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE_SUCCESS" -> {
                val loadMoreResponse = baladActions.payload as ExploreFeedResponseEntity
                // The stored response becomes the latest page, while the holders accumulate: 10
                // shown plus a page of 5 gives 15.
                state = state.copy(
                    response = loadMoreResponse,
                    isLoadingMore = false,
                    allShowingFeedHolders = state.allShowingFeedHolders + loadMoreResponse.holders
                )
                notifyChange(10)
            }
            "ACTION_EXPLORE_FEED_LOAD_MORE_ERROR" -> {
                val loadMoreError = baladActions.payload as BaladException
                // The shown holders and the loading flag stay as they are, so the existing list
                // remains visible next to the error.
                state = state.copy(
                    error = loadMoreError,
                    isLoadingMore = false
                )
                notifyChange(11)
            }
            "ACTION_EXPLORE_FEED_START_UPDATE" -> {
                // Holders stay visible during the update, and the title is cleared until a
                // response arrives.
                state = state.copy(
                    request = baladActions.payload as ExploreFeedRequestEntity,
                    loading = true,
                    pageTitle = null
                )
                notifyChange(15)
            }
        }
    }

}
