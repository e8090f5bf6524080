package metrix.logger

import android.util.Log
import app.logging.LogLevel

/**
 * The tracking SDK's own log. Each line names its area (tag) and may carry named values, e.g.
 * `debug("Session", "Added a new activity to session", "Session" to activities)` prints
 * `[Session] Added a new activity to session {Session=...}`. Lines below [level] are dropped.
 */
object Logger {

    private const val LOG_TAG = "Metrix"

    @JvmStatic
    var level: LogLevel = LogLevel.INFO

    @JvmStatic
    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        if (isLoggable(LogLevel.DEBUG)) Log.d(LOG_TAG, line(tag, message, data))
    }

    @JvmStatic
    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        if (isLoggable(LogLevel.INFO)) Log.i(LOG_TAG, line(tag, message, data))
    }

    @JvmStatic
    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) {
        if (isLoggable(LogLevel.WARN)) Log.w(LOG_TAG, line(tag, message, data))
    }

    @JvmStatic
    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) {
        if (isLoggable(LogLevel.ERROR)) Log.e(LOG_TAG, line(tag, message, data))
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) {
        if (isLoggable(LogLevel.ERROR)) Log.e(LOG_TAG, line(tag, message, data), throwable)
    }

    private fun isLoggable(lineLevel: LogLevel): Boolean = lineLevel.ordinal >= level.ordinal

    private fun line(tag: String, message: String, data: Array<out Pair<String, Any?>>): String {
        val values = if (data.isEmpty()) "" else data.joinToString(", ", " {", "}") { "${it.first}=${it.second}" }
        return "[$tag] $message$values"
    }
}
