package app.channel

import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.channels.ChannelResult

/**
 * Implementations decide how a full buffer or a closed channel is reported through trySend's
 * result.
 */
internal interface Channel<E> {
    suspend fun send(element: E)

    fun trySend(element: E): ChannelResult<Unit>

    // Returns false when the element could not be sent, but rethrows the failure cause if there is one.
    fun offer(element: E): Boolean {
        val result = trySend(element)
        if(result.isSuccess) {
            return true
        }
        // A failure with no cause, such as a full buffer, returns false. A failure that carries a
        // cause throws that cause instead.
        result.exceptionOrNull()?.let { e -> throw recoverStackTrace(e) }
        return false
    }

    fun close(cause: Throwable? = null): Boolean

    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)

    val isClosedForSend: Boolean
}
