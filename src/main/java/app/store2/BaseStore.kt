package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher

/**
 * Base of the stores. A store is registered with the dispatcher under its ID, receives every
 * action in ID order, changes its state in handleAction and tells the dispatcher's listeners
 * with a StoreChangeEvent carrying its ID and a change code.
 */
abstract class BaseStore(
    private val dispatcher: StoreDispatcher,
    val storeId: Int
) {

    /**
     * Called by the dispatcher with each action.
     */
    @Throws(UnsupportedActionException::class)
    fun onActionDispatched(action: BaladAction<*>) {
        handleAction(action)
    }

    @Throws(UnsupportedActionException::class)
    protected abstract fun handleAction(action: BaladAction<*>)

    @JvmOverloads
    protected fun notifyChange(type: Int = 0) {
        dispatcher.notifyStoreChanged(StoreChangeEvent(storeId, type))
    }

    /**
     * Tells the listeners that the state changed with the given code; a store may first bring
     * other things in line with the new state.
     */
    protected open fun dispatchState(stateCode: Int) {
        notifyChange(stateCode)
    }
}
