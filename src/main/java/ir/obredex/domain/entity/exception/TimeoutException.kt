package ir.obredex.domain.entity.exception

/**
 * A request that got no answer within its time limit.
 */
class TimeoutException : BaladException("The request timed out")
