/*
 * Base for options that rewrite a URL string through transform.
 */
package app.util

sealed class UrlSuffixOption {
    abstract fun transform(input: String): String
}
