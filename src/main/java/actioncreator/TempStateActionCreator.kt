package actioncreator

import app.action.BaladAction
import app.action.BaseActor
import app.appstate.AppStateItem
import app.core.StoreDispatcher
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Puts a temporary screen state, such as waiting for a location fix, on top of the app state
 * stack and takes it off again.
 */
class TempStateActionCreator(dispatcher: StoreDispatcher) : BaseActor(dispatcher) {

    fun setState(appState: AppState) {
        dispatch(BaladAction("ACTION_ADD_TEMP_STATE", AppStateItem.createTemporaryState(appState)))
    }

    fun clearState() {
        dispatch(BaladAction("ACTION_REMOVE_TEMP_STATE", null))
    }
}
