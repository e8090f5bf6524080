package app.cache

/**
 * The app's file cache, as the offline module hands it out.
 */
interface Cache {
    fun clear(recursive: Boolean, subFolder: String?)
}
