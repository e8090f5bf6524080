/*
 * Defines the warnings that WarningQueue stores, each with display text, a kind and a priority.
 * The queue keys entries by priority and publishes the highest, so priority decides both what is
 * shown and what gets replaced.
 */
package warning

import app.resources.R
import app.theme.UiText

sealed class WarningMessage() {

    abstract val text: UiText

    abstract val type: MessageType

    open val expireAfterMillis: Long? = null

    /**
     * Equal priorities collide in the queue: NetworkErrorWarning and ServerErrorWarning both use
     * 10, so pushing one replaces the other.
     */
    abstract val priority: Int

    object NetworkErrorWarning : WarningMessage() {
        override val text: UiText = UiText.Res(R.string.networkError)
        override val type: MessageType = MessageType.ERROR
        override val priority: Int = 10
    }

    object InternalErrorWarning : WarningMessage() {
        override val text: UiText = UiText.Res(R.string.internalError)
        override val type: MessageType = MessageType.ERROR
        override val priority: Int = 11
    }

    object ServerErrorWarning : WarningMessage() {
        override val text: UiText = UiText.Res(R.string.serverError)
        override val type: MessageType = MessageType.ERROR
        override val priority: Int = 10
    }

    data class TimedMessage(
        override val text: UiText,
        override val type: MessageType,
        override val expireAfterMillis: Long = 5000
    ) : WarningMessage() {
        override val priority: Int = 50
    }
}
