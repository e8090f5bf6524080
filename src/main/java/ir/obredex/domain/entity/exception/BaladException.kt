package ir.obredex.domain.entity.exception

/**
 * Base for app errors; both message and cause may be null.
 */
open class BaladException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    constructor(message: String?) : this(message, null)
}
