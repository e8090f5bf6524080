package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher

/**
 * The traffic store that the application component registers with the dispatcher. No action of the
 * app changes it yet, so it holds no state and never tells of a change.
 */
class TrafficStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 9950) {

    override fun handleAction(action: BaladAction<*>) {
    }
}
