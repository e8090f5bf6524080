package core

import r3.f_2

/**
 * Same as [ActivationFilter]: passes only `true` values.
 */
object ShutdownFilter : f_2<Boolean> {
    /**
     * Rejects false, including a relay's initial false value.
     */
    override fun a(t: Boolean): Boolean {
        return t == true
    }
}
