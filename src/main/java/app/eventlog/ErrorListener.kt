/*
 * Callback that receives errors raised while EventLogger stores events.
 */
package app.eventlog

fun interface ErrorListener {
    fun onError(err: Throwable)
}
