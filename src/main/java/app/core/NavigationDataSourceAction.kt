package app.core

import io.reactivex.Completable

interface ActionRepository {
    /**
     * Looks up by a String id and returns Completable.
     */
    fun getActionById(id: String): Completable
}
