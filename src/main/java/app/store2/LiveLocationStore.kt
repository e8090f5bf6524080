/*
 * Keeps the live-location state and replaces it with an updated copy for each dispatched action it
 * knows. Link results install the link and clear the stored exception, failures store the
 * exception, and service actions record running status and the latest location. Most branches then
 * call notifyChange with a code that tells listeners which outcome happened.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.LiveLocationStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

/**
 * Holds LiveLocationStoreState. Readers get it through StateHolder, but only this
 * store can replace it.
 */
class LiveLocationStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 8700), StateHolder {
    override var state = LiveLocationStoreState(isServiceRunning = false)
        private set

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_LIVE_LOCATION_LOADING" -> {
                notifyChange(6)
            }
            "ACTION_LIVE_LOCATION_LINK_CREATED",
            "ACTION_LIVE_LOCATION_GET_LINK_SUCCESS" -> {
                // a newly created link starts from a clean state
                if (action.type == "ACTION_LIVE_LOCATION_LINK_CREATED")
                    // reset() runs before the copy, so a created link is not mixed with fields
                    // left from an earlier one, while a fetched link keeps the other fields.
                    state = state.reset()
                // The as? cast stores a null link rather than throwing when the payload is not a
                // LiveLocationLinkEntity, and both codes still fire.
                state =
                        state.copy(liveLocationLinkEntity = action.payload as? LiveLocationLinkEntity)
                                .clearException()
                notifyChange(3)
                notifyChange(1)
            }
            "ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE" -> {
                state = state.reset()
                notifyChange(2)
            }
            "ACTION_LIVE_LOCATION_SERVICE_STARTED" -> {
                // Service start and new locations update state without notifyChange, so listeners
                // see them only with a later notification.
                state = state.copy(isServiceRunning = true).clearException()
            }
            "ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION" -> {
                state = state.copy(mostRecentLocation = action.payload as LiveLocationUpdateLinkRequestEntity)
                        .clearException()
            }
            "ACTION_LIVE_LOCATION_GET_LINK_ERROR" -> {
                state = state.copy(exception = action.payload as BaladException)
                notifyChange(4)
            }
            "ACTION_LIVE_LOCATION_LINK_CREATION_FAILED" -> {
                state = state.copy(exception = action.payload as BaladException)
                notifyChange(5)
            }
            "ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED" -> {
                // This shares code 5 with creation failures, so listeners cannot tell the two
                // apart by code alone.
                state = state.copy(exception = action.payload as BaladException)
                notifyChange(5)
            }
        }
    }
}
