/*
 * RxJava predicate that lets only true Boolean values through.
 */
package core

import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes only `true` values.
 */
object ActivationFilter : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return t == true
    }
}
