/*
 * Runs a sync as a suspend call and clears the sync state.
 */
package app.core

interface SyncRepository {
    suspend fun runSync()
    fun clearSyncState()
}
