package app.data.repository

import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Base of the coroutine repositories: runs a data-source call and returns its value as a Result,
 * any failure converted by dataErrorMapper. Cancellation of the caller is passed on, except a
 * withTimeout expiry, which is a failure like any other.
 */
abstract class BaseRepository(
    private val dataErrorMapper: DataErrorMapper,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Runs the call in the caller's context.
     */
    protected suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> =
        try {
            Result.Success(call())
        } catch (e: Throwable) {
            failed(e)
        }

    /**
     * Runs the call on the io dispatcher.
     */
    protected suspend fun <T> safeApiCallOnIo(call: suspend () -> T): Result<T> =
        withContext(dispatcherProvider.io) { safeApiCall(call) }

    /**
     * For blocking work such as database queries: runs on the io dispatcher.
     */
    protected suspend fun <T> safeCall(call: suspend () -> T): Result<T> = safeApiCallOnIo(call)

    protected suspend fun <T> executeSafely(call: suspend () -> T): Result<T> = safeApiCallOnIo(call)

    protected suspend fun <T> executeForResult(call: suspend () -> T): Result<T> = safeApiCallOnIo(call)

    /**
     * For calls that return the HTTP response: its body as the result, with the response code. A
     * response that isn't successful fails as an HttpException with its code; a call that throws
     * gives no code.
     */
    protected suspend fun <T> safeApiCallWithCode(call: suspend () -> Response<T>): Pair<Result<T>, Int?> {
        val response = try {
            call()
        } catch (e: Throwable) {
            return failed(e) to null
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Result.Success(body) to response.code()
        } else {
            failed(HttpException(response)) to response.code()
        }
    }

    private fun failed(e: Throwable): Result.Failed {
        if (e is CancellationException && e !is TimeoutCancellationException) throw e
        return Result.Failed(dataErrorMapper.toBaladException(e))
    }
}
