/*
 * Wraps an image location: Url returns its string through getValue, and UrlSource is a factory
 * that creates a Url.
 */
package app.image

sealed class ImageSource<T>(private val value: T) {

    abstract fun getValue(): T

    data class Url(private val value: String) : ImageSource<String>(value) {
        override fun getValue(): String {
            return value
        }
    }

    companion object {
        /** The name most callers use for [Url]. */
        @Suppress("FunctionName")
        fun UrlSource(value: String): Url = Url(value)
    }
}
