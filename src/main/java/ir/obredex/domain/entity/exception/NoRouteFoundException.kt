/*
 * Base exception whose message must not be null, with a constant HTTP status.
 */
package ir.obredex.domain.entity.exception

class NoRouteFoundException(override val message: String) : BaladException(message) {
    companion object {
        const val NO_ROUTE_FOUND_HTTP_STATUS_CODE = 422
    }
}
