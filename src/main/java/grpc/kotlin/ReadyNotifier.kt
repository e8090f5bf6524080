package grpc.kotlin

import kotlinx.coroutines.channels.Channel

/**
 * Holds a conflated channel used to signal readiness, together with the
 * [isReallyReady] check supplied by the creator.
 */
internal class ReadyNotifier(private val isReallyReady: () -> Boolean) {
  /**
   * Conflated, so signals sent before a receiver reads merge into one pending signal.
   */
  private val readyChannel = Channel<Unit>(Channel.CONFLATED)

  /**
   * Signal that the channel is ready.
   * Throws an AssertionError if the conflated channel refuses the signal.
   */
  internal fun signalReady() {
    // trySend never suspends, so this can be called from non-suspending code.
    if (!readyChannel.trySend(Unit).isSuccess) {
      throw AssertionError("Should be impossible; a CONFLATED channel should never return false on offer")
    }
  }
}
