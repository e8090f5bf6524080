/*
 * Holds advert state for the home screen and the map routes view, and replaces it by copy as
 * dispatched actions arrive. handleAction matches the action type string. Each advert case sets or
 * clears one response and calls notifyChange with its own code, from 1 to 4. The two banner cases
 * only record a flag.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.JalnoMexState
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

class JalnoMexStore(
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher, 8900), AdvertContract {

    override var state = JalnoMexState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_HOME_ADVERT_RECEIVED" -> {
                // A newly received home advert resets both banner flags to null, so a close or
                // auto-expand recorded for the previous advert does not carry over to it.
                state = state.copy(
                    advertResponse = baladActions.payload as JalnoMexResponseEntity,
                    bannerExpanded = null,
                    bannerClosed = null
                )
                notifyChange(1)
            }
            "ACTION_HOME_ADVERT_CLEAR_ADVERT" -> {
                state = state.copy(
                    advertResponse = null
                )
                notifyChange(2)
            }
            "ACTION_MAP_ROUTES_ADVERT_RECEIVED" -> {
                state = state.copy(
                    routesAdvertResponse = baladActions.payload as JalnoMexResponseEntity
                )
                notifyChange(3)
            }
            "ACTION_MAP_ROUTES_ADVERT_CLEAR_ADVERT" -> {
                state = state.copy(
                    routesAdvertResponse = null
                )
                notifyChange(4)
            }

            "ACTION_HOME_ADVERT_BANNER_CLOSED_BY_USER" -> {
                // Neither banner case calls notifyChange, so these flag changes are stored without
                // a notification of their own.
                state = state.copy(bannerClosed = true)
            }

            "ACTION_HOME_ADVERT_BUTTON_BANNER_EXPANDED_AUTOMATICALLY" -> {
                state = state.copy(bannerExpanded = true)
            }
        }
    }
}
