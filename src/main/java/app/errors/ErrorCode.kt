package app.errors

/**
 * Server error codes that the stores and action creators tell apart.
 */
object ErrorCode {
    /**
     * The HTTP status of a service that is not offered (here or now): 503, Service Unavailable.
     */
    const val OUT_OF_SERVICE = 503
}
