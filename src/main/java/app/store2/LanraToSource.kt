package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ScreenTimerState

/**
 * Times the navigation screen from ScreenStateActor's SCREEN_ON and SCREEN_OFF readings; a reset of
 * the navigation stores starts a new session. It is no store of the app component, so it registers
 * itself with the dispatcher.
 */
class LanraToSource(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 6450), ScreenTimerStore {

    override var state = ScreenTimerState()
        private set

    init {
        dispatcher.registerStore(this)
    }

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> state = ScreenTimerState()
            "ACTION_NAVIGATION_SCREEN_ON" -> {
                val time = action.payload as Long
                val offAt = state.screenOffAt
                state = when {
                    state.firstScreenOnAt == null -> state.copy(firstScreenOnAt = time, screenOffAt = null)
                    offAt != null -> state.copy(screenOffAt = null, screenOffDuration = state.screenOffDuration + (time - offAt))
                    else -> state
                }
            }
            "ACTION_NAVIGATION_SCREEN_OFF" -> {
                if (state.firstScreenOnAt != null && state.screenOffAt == null) {
                    state = state.copy(screenOffAt = action.payload as Long)
                }
            }
        }
    }
}
