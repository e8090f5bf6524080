/*
 * Reusable () -> Unit callback whose invocation does nothing.
 */
package ir.obredex.presentation.custom

object NoOpAction : () -> Unit {
    override fun invoke() = noOp()
    private fun noOp() = Unit
}
