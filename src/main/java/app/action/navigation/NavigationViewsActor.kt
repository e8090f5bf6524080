/*
 * Turns two navigation screen events into store actions: the instruction list being shown or
 * hidden, with the flag as payload, and the action buttons being shown.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher

class NavigationViewsActor(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun onInstructionListVisibilityChanged(isVisible: Boolean) {
        dispatch(
            BaladAction(
                "ACTION_NAVIGATION_VIEWS_COORDINATOR_INSTRUCTION_LIST_VISIBILITY_CHANGED",
                isVisible
            )
        )
    }

    fun onShowActionButtons() {
        dispatch(BaladAction("ACTION_NAVIGATION_VIEWS_COORDINATOR_SHOW_ACTION_BUTTONS", Unit))
    }
}
