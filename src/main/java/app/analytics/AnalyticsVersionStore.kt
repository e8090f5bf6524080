package app.analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored version is read once, at construction, and every flag below describes the state
 * before this launch's write.
 */
class AnalyticsVersionStore(context: Context)  {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)



    /**
     * The version number that was stored on the previous launch.
     * -1 → First time this app is launched
     */
    val storedVersion: Int = prefs.getInt(VERSION_KEY, -1)

    /**
     * The currently running app version.
     */
    val currentVersion: Int = 7060

    /**
     * True if the current version is newer than the stored one (also true on the first launch).
     */
    val isUpgrade: Boolean = currentVersion > storedVersion

    /**
     * True if the stored version is -1, meaning this is the very first launch.
     */
    val isFirstLaunch: Boolean = (storedVersion == -1)

    /**
     * Stores the current version whenever it differs from the stored one.
     */
    init {


        // The property initializers run before this block, so storedVersion, isUpgrade and
        // isFirstLaunch keep the previous launch's value. A downgrade also overwrites the stored
        // version.
        if (currentVersion != storedVersion) {
            prefs.edit()
                .putInt(VERSION_KEY, currentVersion)
                .apply()
        }
    }

    companion object {
        private const val PREF_KEY = "balad_analytics_prefs"
        private const val VERSION_KEY = "version_key"
    }
}
