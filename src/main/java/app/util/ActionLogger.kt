package app.util

/**
 * Receives the type of every store action that is dispatched, for the debug log.
 */
interface ActionLogger {
    fun d(message: String)
}
