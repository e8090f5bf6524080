package ir.obredex.domain.entity.commune

/**
 * Why the chat stream closed: it failed, or its scope ended.
 */
sealed class CommuneDisconnectReason {
    data class Exception(val exception: kotlin.Exception) : CommuneDisconnectReason()

    object ScopeCleared : CommuneDisconnectReason()
}
