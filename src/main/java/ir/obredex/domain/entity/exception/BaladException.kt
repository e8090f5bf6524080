/*
 * Unchecked base exception that carries an optional message and cause.
 */
package ir.obredex.domain.entity.exception

open class BaladException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
}
