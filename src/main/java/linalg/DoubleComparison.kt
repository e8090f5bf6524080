package linalg

import kotlin.math.abs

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
