/*
 * Declares a generic sealed type that has no members or subclasses.
 */
package app.image

sealed class ImageLoadTarget<T>  {
}
