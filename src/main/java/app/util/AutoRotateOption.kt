/*
 * Defines the auto-rotate image option, whose one enabled case appends "/autorotate" to a URL.
 */
package app.util

sealed class AutoRotateOption : UrlSuffixOption() {
    object AutoRotateEnabled : AutoRotateOption() {
        override fun transform(input: String): String {
            return "$input/autorotate"
        }
    }

    companion object
}
