/*
 * Dispatches the navigation start and end actions, each with a Unit payload, through the
 * dispatcher given to the base actor.
 */
package navigation

import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher

class NavigationEventActions(dispatcher: StoreDispatcher) : BaseActor(
    dispatcher
) {
    fun startNavigation() {
        dispatch(BaladAction("ACTION_NAVIGATION_START", Unit))
    }

    fun endNavigation() {
        dispatch(BaladAction("ACTION_NAVIGATION_END", Unit))
    }
}
