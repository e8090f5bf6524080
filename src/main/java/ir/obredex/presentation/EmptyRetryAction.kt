/*
 * A retry handler that ignores every call, used as the default.
 */
package ir.obredex.presentation

internal object EmptyRetryAction : () -> Unit {
    override fun invoke() = doNothing()

    private fun doNothing() {
    }
}
