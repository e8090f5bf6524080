package app.core

import io.reactivex.subjects.Subject

/**
 * Whether the user's session is valid, as a stream of flags.
 */
interface FlagProvider {
    fun observeSessionValid(): Subject<Boolean>
}
