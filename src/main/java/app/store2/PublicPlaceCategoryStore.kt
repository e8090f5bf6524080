/*
 * Holds the details page for one public place category, including its load status and a bookmark
 * toggle. The page opens either from a request, which starts a load, or from a category entity
 * already in hand, which is shown at once. Load results and retries update showingCategory, error
 * and loading. The bookmark actions use a separate bookmarkLoading flag and, on success, flip the
 * shown category's isBookmarked.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PublicPlaceCategoryDetailsStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicPlaceCategoryStore(dispatcher: StoreDispatcher) :
    BaseStore(dispatcher, 8500), PublicPlaceCategoryStateProvider {

    override var state: PublicPlaceCategoryDetailsStoreState =
        PublicPlaceCategoryDetailsStoreState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN" -> {
                // The payload type picks the path; any type other than these two makes error throw
                // an IllegalStateException.
                when (val metaData = baladActions.payload) {
                    is PublicPlaceCategoryDetailsRequestEntity -> {
                        state = state.copy(
                            showingCategory = null,
                            error = null,
                            loading = true,
                            request = metaData
                        )
                        notifyChange(1)
                    }
                    is PublicSavedPlaceCategoryEntity -> {
                        // A ready entity needs no fetch, so request is cleared and loading stays
                        // false.
                        state = state.copy(
                            showingCategory = metaData,
                            error = null,
                            loading = false,
                            request = null
                        )
                        notifyChange(1)
                    }
                    else -> {
                        error("Invalid metaData: $metaData")
                    }
                }
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_RETRY" -> {
                // Retry keeps the stored request; it only clears the error and turns loading on.
                state = state.copy(
                    error = null,
                    loading = true
                )
                notifyChange(2)
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_RECIEVED" -> {
                val entity = baladActions.payload as PublicSavedPlaceCategoryEntity
                state = state.copy(
                    showingCategory = entity,
                    error = null,
                    loading = false
                )
                notifyChange(3)
            }
            "ACTION_PUBLIC_PLACE_CATEGORY_FAILED" -> {
                state = state.copy(
                    error = baladActions.payload as BaladException,
                    loading = false
                )
                notifyChange(4)
            }
            "ACTION_PUBLIC_PLACE_BOOKMARK_CLICK" -> {
                state = state.copy(bookmarkLoading = true)
                notifyChange(5)
            }
            "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_SUCCESS" -> {
                // Requires a shown category. The flag is flipped locally, so a category with
                // isBookmarked true becomes false.
                val oldState = state.showingCategory!!
                val bookmarked = oldState.isBookmarked
                val newState = oldState.copy(isBookmarked = !bookmarked)
                state = state.copy(showingCategory = newState, bookmarkLoading = false)
                notifyChange(5)
            }
            "ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_FAIL" -> {
                // Bookmark failures use the same error field as page load failures.
                state = state.copy(
                    error = baladActions.payload as BaladException,
                    bookmarkLoading = false
                )
                notifyChange(6)
            }
        }
    }
}
