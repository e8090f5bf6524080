/*
 * Holds the phone feedback data for one place and changes it on two kinds of dispatched actions. A
 * received feedback is stored only when its entity grants permission, followed by notifyChange(1).
 * A clear or a phone click wipes the same three fields and notifies with 2.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.PoiPhoneFeedbackState
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import kotlin.Triple

class PoiPhoneFeedbackStore(
    dispatcher: StoreDispatcher,
) : BaseStore(dispatcher, 7700),
    PoiPhoneFeedbackStateProvider {
    override var state: PoiPhoneFeedbackState =
        PoiPhoneFeedbackState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_PHONE_FEEDBACK_RECEIVED" -> {
                // The payload order is (poi token, phone number, phone entity). A different Triple layout
                // fails the cast or the destructuring types.
                val (feedbackMessage, name, phone) = baladActions.payload as Triple<String, String, PoiPhoneFeedbackEntity>
                // When permission is false the action is dropped: the earlier id, phone and entity
                // stay and no listener is notified.
                if (phone.permission) {
                    state =
                        (
                            state.copy(
                                id = feedbackMessage,
                                phone = name,
                                entity = phone,
                            )
                        )
                    notifyChange(1)
                }
            }
            "ACTION_POI_PHONE_FEEDBACK_CLEARED", "ACTION_POI_PHONE_CLIKED" -> {
                // Both action types reset the same three fields and notify even when those fields
                // were already null.
                state = (
                    state.copy(
                        id = null,
                        phone = null,
                        entity = null,
                    )
                )
                notifyChange(2)
            }
        }
    }
}
