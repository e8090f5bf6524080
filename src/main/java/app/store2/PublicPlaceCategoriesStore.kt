/*
 * Holds the public place categories page and its bookmarked section as two separate load flows.
 * Opening or retrying the page resets it to a loading state and keeps the request, and a response
 * or a failure ends that load. The bookmarked section tracks its own LoadingErrorTypeEntity and
 * keeps the last successful response. A reload or a failure after data has arrived hides the
 * indicator rather than replacing the data on screen.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PublicPlaceCategoriesStoreState
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoadingErrorTypeHelper
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicBookmarksSectionResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity

class PublicPlaceCategoriesStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 8400),
    ReportState {

    override var state: PublicPlaceCategoriesStoreState = PublicPlaceCategoriesStoreState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_OPEN_PUBLIC_PLACE_CATEGORIES", "ACTION_PUBLIC_PLACE_CATEGORIES_RETRY" -> {
                // Open and retry share one path: the page is blanked, set to loading, and the
                // given request is stored in state.
                val request = baladActions.payload as PublicPlaceCategoriesRequestEntity
                state = state.copy(
                    pageTitle = "",
                    categories = emptyList(),
                    pageLoadError = null,
                    pageLoading = true,
                    request = request
                )
                notifyChange(1)
            }
            "ACTION_PUBLIC_PLACE_CATEGORIES_RECIEVED" -> {
                val response =
                    baladActions.payload as PublicPlaceCategoriesResponseEntity
                val categories = response.places
                state = state.copy(
                    pageTitle = response.pageTitle,
                    categories = categories,
                    pageLoadError = null,
                    pageLoading = false
                )
                notifyChange(2)
            }
            "ACTION_PUBLIC_PLACE_CATEGORIES_FAILED" -> {
                // A failure clears the categories and the loading flag but leaves pageTitle as it
                // was.
                val error = baladActions.payload as BaladException
                state = state.copy(
                    categories = emptyList(),
                    pageLoadError = error,
                    pageLoading = false
                )
                notifyChange(3)
            }
            "ACTION_BOOKMARKS_SECTION_START_LOADING" -> {
                // A loading indicator is shown only on the first load; once a response exists,
                // Gone is used so the earlier section stays visible.
                state = state.copy(
                    bookmarkedSectionLoadingErrorType = if (state.bookmarkedSectionResponse == null)
                        LoadingErrorTypeEntity.Loading
                    else
                        LoadingErrorTypeEntity.Gone
                )
                notifyChange(4)
            }
            "ACTION_BOOKMARKS_SECTION_FAIL" -> {
                val hasLastData = state.bookmarkedSectionResponse != null
                val error = baladActions.payload as BaladException
                // With earlier data the error is hidden as Gone. Without it,
                // LoadingErrorTypeHelper.parse, called with false as its second argument, turns
                // the exception into an error type.
                state = state.copy(
                    bookmarkedSectionLoadingErrorType = if (hasLastData)
                        LoadingErrorTypeEntity.Gone
                    else LoadingErrorTypeHelper.parse(error, false)
                )
                notifyChange(5)
            }
            "ACTION_BOOKMARKS_SECTION_SUCCESS" -> {
                val response =
                    baladActions.payload as PublicBookmarksSectionResponseEntity
                state = state.copy(
                    bookmarkedSectionLoadingErrorType = LoadingErrorTypeEntity.Gone,
                    bookmarkedSectionResponse = response
                )
                notifyChange(6)
            }
        }
    }
}
