/*
 * Helpers that shape coroutine and flow timing. A debouncer keeps only the last call made within a
 * delay. A ticker flow emits Unit on a fixed period, and a sampler built on it re-sends the latest
 * upstream value on every tick. A buffer helper pushes values into a channel in order and drops
 * the oldest overflow; every caller must pass the same deque and lock.
 */
package app.util

import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

fun <T> debounce(
    delayMillis: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: suspend (T) -> Unit?
): (T) -> Unit {
    // The returned lambda shares this job across calls, and each call cancels the pending one, so
    // a value reaches destinationFunction only if delayMillis passes with no newer call.
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(delayMillis)
            destinationFunction(param)
        }
    }
}

fun intervalFlow(
    period: Long,
    initialDelay: Long? = null,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
): Flow<Unit> {
    return flow {
        // The first tick comes after initialDelay if one is given, otherwise at once; for example,
        // period 1000 with initialDelay 500 ticks at 500, 1500 and 2500 ms.
        initialDelay?.let {
            delay(timeUnit.toMillis(it))
            emit(Unit)
        } ?: emit(Unit)

        while (currentCoroutineContext().isActive) {
            delay(timeUnit.toMillis(period))
            emit(Unit)
        }
    }
}

fun <T> Flow<T>.latestPeriodically(period: Long): Flow<T> {
    return channelFlow {
        var latestValue: T? = null
        launch {
            collect {
                // The ticker starts on the first upstream value only; later values just replace
                // latestValue, so each tick sends whatever arrived last, even if it was already
                // sent.
                if (latestValue == null) {
                    latestValue = it
                    launch {
                        intervalFlow(period).collect {
                            send(latestValue!!)
                        }
                    }
                } else {
                    latestValue = it
                }
            }
        }
    }
}

/**
 * When buffer size becomes greater than limit, adds till limit and emits
 * objects that don't fit the limit through onEachDropped() for custom action
 */

inline fun <T> ProducerScope<T>.offerWithLimit(
    value: T,
    buffer: ArrayDeque<T>,
    lock: Any,
    limit: Int,
    crossinline onEachDropped: (T) -> Unit,
    noinline onFailure: ((Throwable) -> Unit)?
) {
    // We get from buffer so that emission is done in order
    val dropped = mutableListOf<T>()
    // The new value goes to the back and the deque is drained from the front, so leftovers from
    // earlier calls are sent before it.
    synchronized(lock) {
        buffer.addLast(value)
        val iterator = buffer.iterator()
        while (iterator.hasNext()) {
            // Stops at the first value the channel refuses; that value and everything after it
            // stay buffered for the next call.
            val result = trySend(iterator.next())
            if (result.isSuccess) {
                iterator.remove()
                continue
            }
            val cause = result.exceptionOrNull()
            // Cancellation is not reported to onFailure.
            if (cause != null && cause !is CancellationException)
                onFailure?.invoke(cause)
            break
        }
        // Overflow is trimmed from the oldest end; for example, limit 2 with four unsent values
        // drops the first two.
        while (buffer.size > limit) {
            dropped.add(buffer.removeFirst())
        }
    }
    // Dropped values reach onEachDropped only after the lock is released.
    dropped.forEach { onEachDropped(it) }
}
