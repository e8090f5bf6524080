/*
 * Tracks setting keys still waiting for upload as one string set in preferences; every change
 * reads the current keys, edits them in memory and writes a fresh HashSet back.
 */
package app.preferences

import android.content.SharedPreferences

class PendingSettingsPreferences(preferences: SharedPreferences) : BasePreferences(preferences) {

    fun addPendingKey(key: String) {
        // Adding a key already present leaves one copy, since the list is turned back into a set.
        save(PREF_KEY_PENDING_TO_UPLOAD_SETTINGS, HashSet(getPendingKeys().also {
            it.add(key)
        }))
    }

    fun addPendingKeys(keys: List<String>) {
        // Each key is committed separately, so n keys mean n synchronous writes.
        keys.forEach {
            addPendingKey(it)
        }
    }

    fun getPendingKeys(): MutableList<String> {
        val stringSet: Set<String>? = preferences.getStringSet(PREF_KEY_PENDING_TO_UPLOAD_SETTINGS, null)
        return if (stringSet.isNullOrEmpty()) {
            mutableListOf()
        } else {
            mutableListOf<String>().also { it.addAll(stringSet) }
        }
    }

    fun clearPendingKeys() {
        save(PREF_KEY_PENDING_TO_UPLOAD_SETTINGS, HashSet<String>())
    }

    fun removePendingKeys(keys: List<String>) {
        save(PREF_KEY_PENDING_TO_UPLOAD_SETTINGS, HashSet(getPendingKeys() - keys))
    }

    companion object {
        private const val PREF_KEY_PENDING_TO_UPLOAD_SETTINGS = "pref_key_pending_to_upload_settings"
    }
}
