/*
 * Stores the offline area collection as Gson JSON and reads or writes generic settings entries
 * whose type is chosen at runtime; getSetting and saveSetting handle only String, Boolean and Int
 * values.
 */
package app.preferences

import android.content.SharedPreferences

import com.google.gson.Gson

import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.settings.SettingsEntity

import app.util.AppLogger

class OfflineSettingsPreferences(
        preferences: SharedPreferences,
        private val gson : Gson,
        private val baladLogger: AppLogger
) : BasePreferences(preferences) {

    fun setOfflineAreaCollection(response: OfflineAreaCollectionResponse?) {
        save(PREF_KEY_OFFLINE_COLLECTION, gson.toJson(response))
    }

    fun getOfflineAreaCollection(): OfflineAreaCollectionResponse {
        val collectionJson = preferences.getString(PREF_KEY_OFFLINE_COLLECTION, "")
        return gson.fromJson(collectionJson, OfflineAreaCollectionResponse::class.java)
    }

    /**
     * The branch follows the runtime type of defaultValue, e.g. getSetting("k", 5) returns
     * SettingsEntity("k", stored Int or 5); a Long or Float default gives null, and a key holding
     * another type makes SharedPreferences throw ClassCastException.
     */
    fun <T> getSetting(key: String?, defaultValue: T): SettingsEntity<*>? {
        return when (defaultValue) {
            is String -> {
                val value = preferences.getString(key, defaultValue)
                SettingsEntity(key, value)
            }
            is Boolean -> {
                val value = preferences.getBoolean(key, defaultValue)
                SettingsEntity(key, value)
            }
            is Int -> {
                val value = preferences.getInt(key, defaultValue)
                SettingsEntity(key, value)
            }
            else -> {
                null
            }
        }
    }

    fun saveSetting(settingsEntity: SettingsEntity<*>) {
        val key = settingsEntity.key
        // Unsupported values are only logged through baladLogger and nothing is written.
        when (val value = settingsEntity.value) {
            is String, is Boolean, is Int -> save(key, value)
            else -> baladLogger.i(IllegalStateException("Invalid value($value) to save"))
        }
    }

    companion object {
        private const val PREF_KEY_OFFLINE_COLLECTION = "pref_key_offline_collection"
    }
}
