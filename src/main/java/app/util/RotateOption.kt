/*
 * Sealed URL suffix option with no members; only subclasses in this file may extend it.
 */
package app.util

sealed class RotateOption : UrlSuffixOption() {
}
