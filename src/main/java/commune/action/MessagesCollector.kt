/*
 * Forwards each emitted message list to the actor as ACTION_COMMUNE_UPDATE_ALL_MESSAGES, sending
 * the whole list every time rather than only the changes; listenToConversation uses it to collect
 * getCommuneMessages.
 */
package commune.action

import app.action.BaladAction
import ir.obredex.domain.entity.commune.CommuneMessageEntity
import kotlinx.coroutines.flow.FlowCollector

class MessagesCollector(
    private val communeActor: CommuneActor
) : FlowCollector<List<CommuneMessageEntity>> {
    override suspend fun emit(value: List<CommuneMessageEntity>) {
        communeActor.dispatch(
            BaladAction(
                type = "ACTION_COMMUNE_UPDATE_ALL_MESSAGES",
                payload = value
            )
        )
    }
}
