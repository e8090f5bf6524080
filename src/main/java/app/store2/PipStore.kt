/*
 * Applies the Boolean from mode-change actions through withPipMode and notifies on every such
 * action, even when the value is unchanged.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PipStoreState

class PipStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 8600), PipState {
    override var state: PipStoreState = PipStoreState()
        private set

    override fun handleAction(action: BaladAction<*>) {
        if (action.type == "ACTION_NAVIGATION_PIC_IN_PIC_MODE_CHANGE") {
            state = state.withPipMode(action.payload as Boolean)
            notifyChange(1)
        }
    }
}
