package linalg

import kotlin.math.abs

/**
 * Comparison of doubles that treats values closer than a tolerance as equal.
 */
object DoubleComparison {
    fun isWithinTolerance(n1: Double, n2: Double, tolerance: Double = 1.0E-7): Boolean {
        return abs(n1 - n2) < tolerance
    }

    /**
     * Returns 0 when the values differ by less than tolerance; otherwise plain ordering.
     */
    fun compare(n1: Double, n2: Double, tolerance: Double = 1.0E-7): Int {
        return when {
            isWithinTolerance(n1, n2, tolerance) -> 0
            else -> n1.compareTo(n2)
        }
    }

    /**
     * Same as compare with the default tolerance; other is the value compared against.
     */
    fun compareWith(n1: Double, other: Double): Int = compare(n1, other)

    fun compare(n1: Double, n2: Float, tolerance: Double = 1.0E-7): Int = compare(n1, n2.toDouble(), tolerance)
}
