/*
 * Lets a number on the left scale a vector, so 2 * v equals v.scale(2).
 */
package linalg

operator fun Number.times(vec: Vector): Vector {
  return vec.scale(this)
}
