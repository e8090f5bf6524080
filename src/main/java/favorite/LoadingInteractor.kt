package favorite

import action.StoreAction
import app.action.BaseActor
import app.core.StoreDispatcher

/**
 * Drops what the saved places were waiting for (the category a place was to be added to) when
 * the home map starts again or returns to free roam.
 */
class LoadingInteractor(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun reset() {
        dispatch(StoreAction("ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY", Unit))
    }
}
