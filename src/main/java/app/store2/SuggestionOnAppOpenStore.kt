/*
 * Keeps the app-open suggestion, the last navigation history, and a flag raised by each
 * ACTION_APP_OPEN. The suggestion and history are replaced by their payloads and announced with
 * codes 1 and 2. The getters return the latest ones, or null until received.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.SuggestionOnAppOpenState
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

class SuggestionOnAppOpenStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 5300), NavigationHistorySource,
    SuggestionStateStore {
    private var state: SuggestionOnAppOpenState = SuggestionOnAppOpenState()

    /**
     * Reads and clears the app-open flag, so it returns true once per app open and false after
     * that, with no change notified.
     */
    override fun hasPendingSuggestion(): Boolean {
        return if (state.isFirstTimeAppOpen) {
            state = state.copy(isFirstTimeAppOpen = false)
            true
        } else
            false
    }

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_APP_OPEN" ->
                state = state.copy(isFirstTimeAppOpen = true)
            "ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED" -> {
                val payload = action.payload as SuggestionOnAppOpenResponseEntity
                // Only the suggestion field of the response is kept.
                state = state.copy(suggestion = payload.suggestion)
                notifyChange(1)
            }
            "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION" -> {
                state = state.copy(navigationHistory = action.payload as NavigationHistoryEntity)
                notifyChange(2)
            }
        }
    }

    override fun getSuggestionOnAppOpen(): SuggestionOnAppOpenEntity? {
        return state.suggestion
    }

    override fun getNavigationHistory(): NavigationHistoryEntity? {
        return state.navigationHistory
    }
}
