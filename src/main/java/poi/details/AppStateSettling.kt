package poi.details

import app.appstate.AppStateItem

/**
 * A state has settled once it is no longer a temporary item that the next push or popTemporary
 * removes from the top of the stack.
 */
internal val AppStateItem.isSettled: Boolean
    get() = !isTempState
