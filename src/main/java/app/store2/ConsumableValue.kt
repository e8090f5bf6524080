/*
 * Hands out the wrapped value once: the first consume() on the main thread returns it, and later
 * calls return null.
 */
package app.store2

import android.os.Looper

class ConsumableValue<T>(
    private val value: T,
) {

    private var consumed = false

    fun consume(): T? {
        // This is checked before the thread test, so a spent value yields null even off the main
        // thread.
        if (consumed) {
            return null
        }
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw IllegalThreadStateException("Consumable value can only be accessed on UI thread")
        }
        consumed = true
        return value
    }

    /**
     * Consumes the value, as consume() does.
     */
    fun getValue(): T? = consume()
}
