/*
 * Tracks one POI facilities page through the open, loading, received and error actions. It stores
 * the page id, the facilities entity or the exception in PoiFacilitiesState and sends a different
 * change code for each action, and observers read the result through navigationState.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PoiFacilitiesState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity

/**
 * Holds the state of the poi facilities page, according to latest updates
 */
class PoiFacilitiesStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 8300),
    NavigationStateProvider {
    private var state: PoiFacilitiesState = PoiFacilitiesState()

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_FACILITIES_PAGE_OPEN" -> {
                val pageId = baladActions.payload as String
                // Opening sets only poiId, so facilities and error from an earlier page stay in
                // the state.
                state = state.copy(poiId = pageId)
                notifyChange(1)
            }

            "ACTION_POI_FACILITIES_PAGE_START_LOADING" -> {
                // Loading changes no state and only sends change code 2.
                notifyChange(2)
            }

            "ACTION_POI_FACILITIES_PAGE_RECEIVED" -> {
                val poiFacilitiesEntity = baladActions.payload as PoiFacilitiesEntity
                // Receiving facilities does not clear a stored error, and an error does not clear
                // facilities, so observers tell the cases apart by change code.
                state = state.copy(
                    facilities = poiFacilitiesEntity
                )
                notifyChange(3)
            }

            "ACTION_POI_FACILITIES_PAGE_ERROR" -> {
                val baladException = baladActions.payload as BaladException
                state = state.copy(
                    error = baladException
                )
                notifyChange(4)
            }
        }
    }

    override val navigationState: PoiFacilitiesState get() {
        return state
    }
}
