package location

import android.app.Application
import android.content.Context

/**
 * Location data that the app keeps between launches; the splash clears it on each launch.
 */
class LocationCache(application: Application) {

    private val preferences = application.getSharedPreferences("location_cache", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
