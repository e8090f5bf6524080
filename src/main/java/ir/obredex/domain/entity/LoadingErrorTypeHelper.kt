package ir.obredex.domain.entity

import ir.obredex.domain.entity.exception.NetworkException

object LoadingErrorTypeHelper {
    /**
     * No error hides the error state. A network failure, or one the caller already knows to be a
     * connection problem, is an internet error; anything else is a server error.
     */
    @JvmStatic
    fun parse(error: Throwable?, isNetworkError: Boolean): LoadingErrorTypeEntity {
        return when {
            error == null -> LoadingErrorTypeEntity.Gone
            isNetworkError || error is NetworkException -> LoadingErrorTypeEntity.InternetError
            else -> LoadingErrorTypeEntity.ServerError
        }
    }
}
