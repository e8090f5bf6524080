package app.mapper

import app.grpc.fromStatusException
import app.grpc.fromStatusRuntimeException
import com.google.gson.Gson
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.sentry.android.core.SentryLogcatAdapter
import ir.obredex.domain.entity.ApiErrorEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

class DataErrorMapper(private val gson: Gson) {
    fun toBaladException(throwable: Throwable): BaladException {
        SentryLogcatAdapter.d("DataErrorMapper", throwable.toString())

        // Branches are tested top to bottom, so the first type that matches decides the result.
        return when (throwable) {
            is StatusException -> {
                fromStatusException(throwable)
            }
            is StatusRuntimeException -> {
                fromStatusRuntimeException(throwable)
            }
            is BaladException -> {
                throwable
            }
            is IOException -> {
                NetworkException(null, throwable)
            }
            is HttpException -> {
                val apiErrorEntity =
                    try {
                        // Reads the HTTP error body as JSON, and a missing response, a missing
                        // body or JSON that fails to parse all land in the catch and yield null.
                        gson.fromJson(throwable.response()!!.errorBody()!!.string(), ApiErrorEntity::class.java)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }
                // Without a parsed body, an error entity of three empty strings is used, while the
                // HTTP status code and the original exception are still kept.
                ServerException(
                    apiErrorEntity ?: ApiErrorEntity("", "", ""),
                    throwable.code(),
                    throwable
                )
            }
            is TimeoutCancellationException -> {
                TimeoutException()
            }
            else -> {
                // Anything not matched above is wrapped with a null first argument and the
                // original throwable as its cause.
                BaladException(null, throwable)
            }
        }
    }

    /**
     * The same conversion, under the name that the Rx repositories call it by.
     */
    fun toDomainException(throwable: Throwable): BaladException = toBaladException(throwable)
}
