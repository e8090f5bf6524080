/*
 * Holds a width and height pair for an image target.
 */
package app.image

data class TargetSize(val width: Int, val height: Int)
