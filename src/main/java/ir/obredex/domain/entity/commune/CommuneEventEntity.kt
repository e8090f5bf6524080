package ir.obredex.domain.entity.commune

/**
 * An event from the chat stream.
 */
sealed class CommuneEventEntity {
    object Ping : CommuneEventEntity()

    data class NewMessage(val message: CommuneMessageEntity) : CommuneEventEntity()

    data class NotSupported(val placeHolder: String) : CommuneEventEntity()
}
