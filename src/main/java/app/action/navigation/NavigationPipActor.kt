/*
 * Forwards picture-in-picture mode changes to the store as one action that carries the new boolean
 * mode.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher

class NavigationPipActor(
    dispatcher: StoreDispatcher
) : BaseActor(dispatcher) {

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        dispatch(
            BaladAction(
                "ACTION_NAVIGATION_PIC_IN_PIC_MODE_CHANGE",
                isInPictureInPictureMode
            )
        )
    }

}
