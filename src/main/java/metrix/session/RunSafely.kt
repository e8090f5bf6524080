package metrix.session

import metrix.logger.Logger

/**
 * Runs an SDK callback on the host's thread; a failure is logged, never thrown into the host app.
 */
internal inline fun runSafely(threadName: String, block: () -> Unit) {
    try {
        block()
    } catch (t: Throwable) {
        Logger.error("Session", "An error occurred in the SDK", t, "Thread" to threadName)
    }
}
