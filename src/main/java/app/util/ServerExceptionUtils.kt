package app.util

import ir.obredex.domain.entity.exception.ServerException

/**
 * Classifies a [ServerException] by its HTTP status code.
 */
object ServerExceptionUtils {

    /**
     * 401: the session is missing or has expired.
     */
    @JvmStatic
    fun isUnauthorized(exception: ServerException): Boolean = exception.code == 401

    /**
     * Any 5xx status.
     */
    @JvmStatic
    fun isServerError(exception: ServerException): Boolean = exception.code in 500..599
}
