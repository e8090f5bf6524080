/*
 * Opens or retries the public place categories page. Each entry point dispatches its own action
 * synchronously, then starts a fetch from the repository in a coroutine on the provided scope. The
 * fetch ends in a received action carrying the data or a failed action carrying the exception. The
 * store therefore always sees the open or retry action before any result from the fetch it
 * triggers.
 */
package savedplaces.action

import app.action.BaseActor
import app.action.BaladAction
import app.core.PublicPlaceCategoryRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import kotlinx.coroutines.launch

class PublicPlaceCategoriesActor(dispatcher: StoreDispatcher,
                                 private val scope: ScopeProvider,
                                 private val publicPlaceCategoriesRepository: PublicPlaceCategoryRepository) : BaseActor(dispatcher) {
    /**
     * Launches on scope.scope and returns at once. A result that is neither Success nor Failed
     * dispatches nothing.
     */
    private fun tryToGetPublicPlaceCategories(query: PublicPlaceCategoriesRequestEntity) {
        scope.scope.launch {
            val result = publicPlaceCategoriesRepository.fetchPublicCategories(query)

            if (result is Result.Success) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORIES_RECIEVED", result.data))
            }

            if (result is Result.Failed) {
                dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORIES_FAILED", result.exception))
            }
        }
    }

    /**
     * Opens the public lists page for the request and fetches its lists; the page shows loading
     * until they come.
     */
    fun openPublicPlaceCategories(request: PublicPlaceCategoriesRequestEntity) {
        // Dispatched before the fetch starts, so the page exists before its result can arrive.
        dispatch(BaladAction("ACTION_OPEN_PUBLIC_PLACE_CATEGORIES", request))
        tryToGetPublicPlaceCategories(request)
    }

    /**
     * Runs the same fetch as opening, but announces a retry action first instead of an open
     * action.
     */
    fun retryGetPublicPlaceCategories(request: PublicPlaceCategoriesRequestEntity) {
        dispatch(BaladAction("ACTION_PUBLIC_PLACE_CATEGORIES_RETRY", request))
        tryToGetPublicPlaceCategories(request)
    }
}
