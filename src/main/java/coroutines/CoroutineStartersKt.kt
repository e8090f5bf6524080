@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlinx.coroutines.InternalCoroutinesApi

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * Resumes [completion] with the exception [e] and then rethrows [e].
 */
private fun handleCoroutineException(
    completion: Continuation<*>,
    e: Throwable,
) {
    // The continuation is resumed first so whoever waits on it sees the failure. The rethrow then
    // also reports it to the code that tried to start the coroutine.
    completion.resumeWithException(e)
    throw e
}

/**
 * Intercepts this already created coroutine and resumes it with [Unit]. If that fails, the
 * exception is passed to [fatalCompletion] and rethrown.
 */
public fun Continuation<Unit>.startIntercepted(fatalCompletion: Continuation<*>) {
    try {
        // Interception wraps this continuation with the context's interceptor, so the first step
        // may be dispatched rather than run inline.
        val converted = intercepted()
        converted.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // fatalCompletion can be a different continuation from this one. It receives failures from
        // both interception and the first resume.
        handleCoroutineException(fatalCompletion, e)
    }
}

/**
 * Creates a coroutine from this suspending function with the given [completion], intercepts it
 * and resumes it with [Unit]. If that fails, [completion] is resumed with the exception, which is
 * then rethrown.
 */
public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    try {
        // The coroutine is created without a dispatcher. The intercept step below is what routes
        // its first resume through the context's interceptor.
        val source = createCoroutineUnintercepted(completion)
        val converted = source.intercepted()
        converted.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        handleCoroutineException(completion, e)
    }
}

/**
 * Creates a coroutine from this suspending function with the given [receiver] and [completion],
 * intercepts it and resumes it with [Unit], passing [onCancellation] along. If that fails,
 * [completion] is resumed with the exception, which is then rethrown.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null,
) {
    try {
        val cached = createCoroutineUnintercepted(receiver, completion)
        val intercepted = cached.intercepted()
        // onCancellation is handed through unchanged. Only this starter accepts it.
        intercepted.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        handleCoroutineException(completion, e)
    }
}
