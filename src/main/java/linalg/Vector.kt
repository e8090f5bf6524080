/*
 * Keeps a fixed list of doubles and builds a new Vector for every arithmetic result. Each binary
 * operation first checks that both sizes match. Dot, distance and normalize are composed from
 * times, minus, sum and the lazily cached norm.
 */
package linalg

import app.geo.coords.UtmCoordinate
import kotlin.math.pow
import kotlin.math.sqrt

class Vector(private val components: List<Double>) {

  companion object VectorCompanion {
    fun fromUtmCoords(utmCoords: UtmCoordinate): Vector {
      return listOf(utmCoords.easting, utmCoords.northing).let(::Vector)
    }
  }

  val size = components.size

  /**
   * Euclidean length, computed once on first use: [3, 4] gives sqrt(9 + 16) = 5.
   */
  val norm by lazy {
    sqrt(components.fold(0.0) { acc, component ->
      acc + component.pow(2)
    })
  }

  /**
   * Distance is the norm of the difference, so [1, 1] to [4, 5] gives 5.
   */
  fun distanceTo(other: Vector): Double {
    if (size != other.size) {
      throw IllegalStateException("Trying to get distance between vectors $this, $other with different sizes")
    }
    return (this - other).norm
  }

  fun divideBy(num: Number): Vector {
    num.toDouble().let { numDouble ->
      if (numDouble == 0.0) {
        throw IllegalStateException("Division by zero")
      }
      return components.map { it / numDouble }.let(::Vector)
    }
  }

  fun dot(other: Vector): Double {
    if (size != other.size) {
      throw IllegalStateException("Trying to dot two vectors $this, $other with different sizes")
    }
    // Elementwise product then sum, so [1, 2] dot [3, 4] is 3 + 8 = 11.
    return (this * other).sum()
  }

  /**
   * An index outside 0 until size throws from the list.
   */
  fun getComponent(i: Int): Double {
    return components[i]
  }

  fun component(i: Int): Double = getComponent(i)

  fun normalize(): Vector {
    // A zero vector is returned unchanged, because divideBy would throw on a zero norm.
    return when (norm) {
      0.0 -> this
      else -> divideBy(norm)
    }
  }

  operator fun minus(other: Vector): Vector {
    if (size != other.size) {
      throw IllegalStateException("Trying to subtract two vectors $this, $other with different sizes")
    }
    return components.mapIndexed { i, component -> component - other.getComponent(i) }.let(::Vector)
  }

  operator fun plus(other: Vector): Vector {
    if (size != other.size) {
      throw IllegalStateException("Trying to add two vectors $this, $other with different sizes")
    }
    return components.mapIndexed { i, component -> component + other.getComponent(i) }.let(::Vector)
  }

  fun sum(): Double {
    return components.sum()
  }

  operator fun times(other: Vector): Vector {
    if (size != other.size) {
      throw IllegalStateException("Trying to multiply two vectors $this, $other with different sizes")
    }
    return components.mapIndexed { i, component -> component * other.getComponent(i) }.let(::Vector)
  }

  fun scale(num: Number): Vector {
    val numDouble = num.toDouble()
    return components.map { it * numDouble }.let(::Vector)
  }

  override fun equals(other: Any?): Boolean {
    return when (other) {
      is Vector -> components == other.components
      else -> false
    }
  }

  override fun hashCode(): Int {
    return components.hashCode()
  }

  override fun toString(): String {
    return "Vector: $components"
  }
}
