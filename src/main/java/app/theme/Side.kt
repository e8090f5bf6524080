/*
 * Lists the four sides of a box: right, left, top, bottom.
 */
package app.theme

enum class Side { RIGHT, LEFT, TOP, BOTTOM }
