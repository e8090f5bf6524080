package coroutines

import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs [block] in the current thread with the context of [completion] installed and resumes
 * [completion] with the result, unless the block suspended.
 */
public fun <T> runAndResume(
    block: suspend () -> T,
    completion: Continuation<T>,
) {
    // Every later resume goes through the continuation returned by the probe, never through
    // completion directly.
    val safe = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val access = updateThreadContext(context, null)
        try {
            // The thread context is restored in finally, so the caller's context is back even when
            // the block throws synchronously.
            block.startCoroutineUninterceptedOrReturn(safe)
        } finally {
            restoreThreadContext(context, access)
        }
    } catch (e: Throwable) {
        // A synchronous throw completes the continuation instead of reaching the caller. Returning
        // here prevents a second resume below.
        safe.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the continuation itself later, so resuming here too would complete
    // it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        safe.resume(value as T)
    }
}

/**
 * Runs [block] on [receiver] in the current thread with the context of [completion] installed and
 * resumes [completion] with the result, unless the block suspended.
 */
public fun <R, T> invokeAndResume(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
) {
    // Same steps as runAndResume, with receiver passed to the block.
    val safe = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val access = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, safe)
        } finally {
            restoreThreadContext(context, access)
        }
    } catch (e: Throwable) {
        safe.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        safe.resume(value as T)
    }
}

/**
 * Runs [block] on [receiver] with [completion] as its continuation and completes [completion]
 * with the outcome. Returns [COROUTINE_SUSPENDED] if the block suspended or children are still
 * running, rethrows a failure, and otherwise returns the final value.
 */
public fun <T, R> callAndResume(
    completion: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? = with(completion) {
    // No thread context is installed here. A thrown exception becomes CompletedExceptionally, so
    // it goes through the same completion path as a value.
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The job is still waiting for child jobs, so the caller treats it as suspended until they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    unboxState(state)
}

/**
 * Like [callAndResume], but a [TimeoutCancellationException] raised for [completion] itself is not
 * rethrown: the block's own result is returned instead, or its own exception is thrown.
 */
public fun <T, R> callWithTimeout(
    completion: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? = with(completion) {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    when (state) {
        is CompletedExceptionally -> {
            val e = state.cause
            // Only a timeout raised for this coroutine itself is swallowed; one from another
            // coroutine is rethrown. The block's own outcome then wins, so its exception is
            // thrown, otherwise its value is returned.
            if (e is TimeoutCancellationException && e.coroutine === this) {
                if (result is CompletedExceptionally) throw result.cause
                result
            } else
                throw e
        }
        else -> unboxState(state)
    }
}
