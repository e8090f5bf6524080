/*
 * Dispatches screen-off and screen-on actions. Each one carries the value of
 * elapsedRealtimeMillis, read from the injected clock at the moment of the call, as its payload.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.StoreDispatcher
import app.maps.ElapsedTimeSource

class ScreenStateActor(
    dispatcher: StoreDispatcher,
    private val systemClockProvider: ElapsedTimeSource
) : BaseActor(dispatcher) {

    fun onScreenOff() {
        dispatch(
            BaladAction(
                "ACTION_NAVIGATION_SCREEN_OFF", systemClockProvider.elapsedRealtimeMillis()
            )
        )
    }

    fun onScreenOn() {
        dispatch(
            BaladAction(
                "ACTION_NAVIGATION_SCREEN_ON", systemClockProvider.elapsedRealtimeMillis()
            )
        )
    }
}
