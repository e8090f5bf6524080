/*
 * Rethrows a throwable on the Android main thread, ahead of queued messages, as an uncaught
 * main-thread exception.
 */
@file:JvmName("MainThreadRethrower")

package app.util

import android.os.Handler
import android.os.Looper

fun rethrowOnMainThread(t: Throwable) {
    Handler(Looper.getMainLooper()).postAtFrontOfQueue {
        throw t
    }
}
