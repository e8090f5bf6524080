package app.action

import app.core.StoreDispatcher

/**
 * Base of the actors and action creators: they call their repositories and send what happened
 * to the stores as actions through the dispatcher.
 */
abstract class BaseActor(private val dispatcher: StoreDispatcher?) {

    /**
     * Some actors declare their dispatcher nullable; the graph always hands one in.
     */
    fun dispatch(action: BaladAction<*>) {
        dispatcher!!.dispatch(action)
    }
}
