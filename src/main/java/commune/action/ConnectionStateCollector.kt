/*
 * Forwards each connection state emitted by the collected flow to the actor as
 * ACTION_COMMUNE_CONNECTION_STATE_CHANGED, one action per emission and in emission order;
 * listenToConversation passes an instance to getConnectionState().collect.
 */
package commune.action

import app.action.BaladAction
import ir.obredex.domain.entity.commune.CommuneConnectionStateEntity
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    private val communeActor: CommuneActor
) : FlowCollector<CommuneConnectionStateEntity> {
    override suspend fun emit(value: CommuneConnectionStateEntity) {
        communeActor.dispatch(
            BaladAction(
                type = "ACTION_COMMUNE_CONNECTION_STATE_CHANGED",
                payload = value
            )
        )
    }
}
