/*
 * Tags all log output with "EventLogger". logDebug writes to plain Logcat, and the other methods
 * go through SentryLogcatAdapter. Each method returns the result of the underlying log call.
 */
package app.eventlog

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

private const val TAG = "EventLogger"
object LogUtils {

    @JvmStatic
    fun logDebug(msg: String): Int {
        return Log.d(TAG,msg)
    }

    @JvmStatic
    fun logSentryDebug(msg: String): Int {
        return SentryLogcatAdapter.d(TAG, msg)
    }

    @JvmStatic
    fun logSentryError(msg: String, tr: Throwable): Int {
        return SentryLogcatAdapter.e(TAG, msg, tr)
    }

    @JvmStatic
    fun logException(tr: Throwable): Int {
        // tr.message may be null and is passed on unchanged.
        return SentryLogcatAdapter.e(TAG, tr.message, tr)
    }
}
