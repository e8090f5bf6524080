package profile

import android.content.Context
import java.io.File

/**
 * Empties the app's cache folder (or a folder inside it).
 */
class CacheManager(private val context: Context) {

    /**
     * Deletes the files of the cache folder, or of [subFolder] inside it when one is named; with
     * [recursive], the folders in it go too, else they are kept (the HTTP and image caches live
     * in folders of their own).
     */
    fun clear(recursive: Boolean, subFolder: String?) {
        val folder = if (subFolder == null) context.cacheDir else File(context.cacheDir, subFolder)
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                if (recursive) file.deleteRecursively()
            } else {
                file.delete()
            }
        }
    }
}
