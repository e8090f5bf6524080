/*
 * Models the chat stream's connection as connecting, connected, or closed with a reason.
 */
package ir.obredex.domain.entity.commune

sealed class CommuneConnectionStateEntity {
    object Connecting : CommuneConnectionStateEntity()

    object Connected : CommuneConnectionStateEntity()

    data class Disconnected(val reason: CommuneDisconnectReason) : CommuneConnectionStateEntity()
}
