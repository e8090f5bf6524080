/*
 * Swallows any Throwable passed to it and does nothing with it.
 */
package app.advert

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        onError(p1)
    }

    fun onError(error: Throwable) {}
}
