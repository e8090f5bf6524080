package app.cache

import android.content.Context
import profile.CacheManager

/**
 * Cache over the app's cache folder; clearing goes through CacheManager.
 */
class CacheImpl(context: Context) : Cache {

    private val folders = CacheManager(context)

    override fun clear(recursive: Boolean, subFolder: String?) {
        folders.clear(recursive, subFolder)
    }
}
