/*
 * Base exception built from an API error body, using its error text first and falling back to its
 * message.
 */
package ir.obredex.domain.entity.exception

import ir.obredex.domain.entity.ApiErrorEntity
import retrofit2.HttpException

class ServerException(val apiErrorEntity: ApiErrorEntity?, val code: Int = 0, e: HttpException? = null)
    : BaladException((apiErrorEntity?.error ?: apiErrorEntity?.message), cause = e) {
}
