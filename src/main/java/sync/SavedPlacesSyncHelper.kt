package sync

import api.SessionTokenStore

/**
 * Saved places are synced with the server only for a signed-in user.
 */
class SavedPlacesSyncHelper(private val sessionTokenStore: SessionTokenStore) {

    fun isSyncEnabled(): Boolean = sessionTokenStore.isSessionValid
}
