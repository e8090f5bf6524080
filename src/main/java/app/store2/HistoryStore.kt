package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import ir.obredex.domain.entity.history.HistoryPlaceEntity

/**
 * Holds the user's search and place history as last read from the history repository. Change
 * code 1 tells that the list was replaced.
 */
class HistoryStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4700) {

    /**
     * Null until the history is first read.
     */
    var historyPlaces: List<HistoryPlaceEntity>? = null
        private set

    init {
        dispatcher.registerStore(this)
    }

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_HISTORY_RECEIVED" -> {
                historyPlaces = action.payload as List<HistoryPlaceEntity>
                notifyChange(1)
            }
            "ACTION_HISTORY_CLEARED" -> {
                historyPlaces = emptyList()
                notifyChange(1)
            }
        }
    }
}
