package ir.obredex.domain.entity

import ir.obredex.domain.entity.exception.BaladException

/**
 * Outcome of a suspending call: its data, or the app error it failed with.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Failed(val exception: BaladException) : Result<Nothing>()
}
