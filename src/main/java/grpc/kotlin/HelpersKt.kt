package grpc.kotlin

import io.grpc.Status
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

/**
 * Cancels this Job with the given description and cause, then waits for it to complete.
 */
internal suspend fun Job.failWithStatus(failDescription: String, cause: Exception) {
  // Cancel first so the join below waits for the job to finish cancelling rather than run to
  // normal completion.
  cancel(failDescription, cause)
  join()
}

/**
 * Assuming the Flow represented by this <strong>must</strong> contain one element,
 * ensure we do get exactly one element and then throw a Status exception if we do not.
 */
internal suspend fun <T> Flow<T>.singleOrStatus(expected: String, descriptor: Any): T =
  this.singleOrStatusFlow(expected, descriptor)
    .single()

/**
 * Convert a Flow of expected-to-be-single-element into one that will always contain exactly
 * one element or throw a Status exception.
 */
internal fun <T> Flow<T>.singleOrStatusFlow(expected: String, descriptor: Any): Flow<T> =
  flow {
    var received = false
    this@singleOrStatusFlow.collect {
      if (received) {
        // Throwing stops the upstream collection. The first element has already gone downstream,
        // and single() sees this Status error before raising its own.
        throw Status.INTERNAL
          .withDescription("Expected one $expected for $descriptor but received two")
          .asException()
      }
      received = true
      emit(it)
    }
    // An empty upstream also ends in a Status exception instead of completing with no element.
    if (!received) {
      throw Status.INTERNAL
        .withDescription("Expected one $expected for $descriptor but received none")
        .asException()
    }
  }
