/*
 * Tracks a picked map location, the one map feedback awaiting a response and the last send error,
 * exposing location and error through PickedLocationState. Send results take effect only when they
 * match the pending feedback.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.FeedbackStoreState
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity

class MapFeedbackStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 4300), PickedLocationState {
    private var state = FeedbackStoreState()

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_SHOW_MAP_FEEDBACK" -> {
                state = state.copy(pickedLocation = action.payload as PickedLatLngEntity)
                notifyChange(1)
            }
            "ACTION_CLEAR_PICKED_LOCATION" -> {
                // Clearing notifies with the same code as showing, so listeners tell the two apart
                // by whether pickedLatLng is null.
                state = state.copy(pickedLocation = null)
                notifyChange(1)
            }
            "ACTION_MAP_FEEDBACK" -> {
                state = state.copy(feedbackEntity = action.payload as FeedbackEntity)
                notifyChange(2)
            }
            "ACTION_MAP_FEEDBACK_SUCCESS" -> {
                val sentFeedback = action.payload
                // Compared by equals against the pending feedback, so a result for a replaced
                // feedback is ignored; feedbackError is left unchanged on success.
                if (sentFeedback == state.feedbackEntity) {
                    state = state.copy(feedbackEntity = null)
                    notifyChange(3)
                }
            }
            "ACTION_MAP_FEEDBACK_ERROR" -> {
                // The payload is read as a Pair of the sent feedback and its error; on a match the
                // pending feedback is dropped and the error stored.
                val sentFeedback = action.payload as? Pair<*, *>
                if (sentFeedback?.first == state.feedbackEntity) {
                    state = state.copy(
                        feedbackEntity = null,
                        feedbackError = sentFeedback?.second as BaladException?
                    )
                    notifyChange(4)
                }
            }
        }

    }

    override val pickedLatLng: PickedLatLngEntity?
        get() = state.pickedLocation

    override val feedbackError: BaladException?
        get() = state.feedbackError
}
