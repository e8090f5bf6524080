/*
 * Dispatches one action with a Unit payload when the navigation service is destroyed.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher

class ServiceLifecycleActor(
    dispatcher: StoreDispatcher,
) : BaseActor(dispatcher) {

    fun onServiceDestroyed() {
        dispatch(BaladAction("ACTION_NAVIGATION_SERVICE_DESTROYED", Unit))
    }
}
