package app.debug

import android.util.Log

/**
 * Developer log lines, written to logcat under one tag so they can be filtered out of the rest.
 */
object DebugLog {

    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
