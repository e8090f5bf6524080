/*
 * Starts a saved-places sync by launching the repository's runSync in a coroutine on the given
 * scope, returning without waiting for it to finish.
 */
package app.favorite.sync

import app.action.BaseActor
import app.core.StoreDispatcher
import app.core.SyncRepository
import app.dispatch.ScopeProvider
import kotlinx.coroutines.launch

class SavedPlacesSyncActor(
    dispatcher: StoreDispatcher,
    private val savedPlacesSyncRepository: SyncRepository,
    private val scope: ScopeProvider,
) : BaseActor(dispatcher) {

    fun startSyncing() {
        scope.scope.launch {
            savedPlacesSyncRepository.runSync()
        }
    }
}
