/*
 * Drives the public category details page. It opens or retries the page, fetches the category
 * details, and toggles the category's bookmark. Each entry point dispatches an action
 * synchronously, then calls the repository in a coroutine on the provided scope. The outcome is
 * reported as a success action with the data or a failure action with the exception. Opening and
 * retrying share one fetch path and differ only in the action sent first.
 */
package savedplaces.action

import app.action.BaseActor
import app.action.BaladAction
import app.core.PublicPlaceCategoryRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import kotlinx.coroutines.launch

class PublicPlaceCategoryDetailsActor(dispatcher: StoreDispatcher,
                                      private val scope: ScopeProvider,
                                      private val publicPlaceCategoriesRepository: PublicPlaceCategoryRepository) : BaseActor(dispatcher) {

    /**
     * Fire-and-forget on scope.scope. A result that is neither Success nor Failed dispatches
     * nothing, and concurrent calls may finish in any order.
     */
    private fun tryToGetPublicCategoryDetails(query: PublicPlaceCategoryDetailsRequestEntity) {
        scope.scope.launch {
            val result = publicPlaceCategoriesRepository.fetchPublicCategoryDetails(query)

            if (result is Result.Success) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORY_RECIEVED", result.data))
            }

            if (result is Result.Failed) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORY_FAILED", result.exception))
            }
        }
    }

    /**
     * Dispatches the clicked bookmark value before the repository call, so the store sees the new
     * value before the outcome is known. The outcome is a success or fail action; for example,
     * isBookmarked true that then fails produces a click action with true followed by a fail
     * action.
     */
    fun changeIsBookmarked(categoryId: String, isBookmarked: Boolean) {
        dispatch(BaladAction("ACTION_PUBLIC_PLACE_BOOKMARK_CLICK", isBookmarked))
        scope.scope.launch {
            val result = publicPlaceCategoriesRepository.setPublicCategoryVisibility(categoryId, isBookmarked)

            if (result is Result.Success) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_SUCCESS", result.data))
            }

            if (result is Result.Failed) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CHANGE_IS_BOOKMARK_FAIL", result.exception))
            }
        }
    }

    /**
     * Reuses the caller's request unchanged, with a retry action in place of the page-open action.
     */
    fun retryGetCategoryDetails(request: PublicPlaceCategoryDetailsRequestEntity) {
        dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORY_RETRY", request))
        tryToGetPublicCategoryDetails(request)
    }

    /**
     * Builds the details request from the category id alone.
     */
    fun openCategoryPage(categoryId: String) {
        val query = PublicPlaceCategoryDetailsRequestEntity(categoryId)
        dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN", query))
        tryToGetPublicCategoryDetails(query)
    }
}
