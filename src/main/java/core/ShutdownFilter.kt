package core

import io.reactivex.rxjava3.functions.Predicate

/**
 * Same as [ActivationFilter]: passes only `true` values.
 */
object ShutdownFilter : Predicate<Boolean> {
    /**
     * Rejects false, including a relay's initial false value.
     */
    override fun test(t: Boolean): Boolean {
        return t == true
    }
}
