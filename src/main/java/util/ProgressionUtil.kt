package util

/**
 * Returns the last value the progression from start toward end actually reaches: start 1, end 10,
 * step 4 gives 9.
 */
internal fun progressionLastElement(start: Int, end: Int, step: Int): Int =
	when {
		step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
		// Negative step: start 10, end 1, step -4 gives 1 + ((10 - 1) mod 4) = 2.
		step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
		else -> throw IllegalArgumentException("Step is zero.")
	}

internal fun progressionLastElement(start: Long, end: Long, step: Long): Long =
	when {
		step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
		step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
		else -> throw IllegalArgumentException("Step is zero.")
	}

/**
 * Calculates the difference of [a] and [b] modulo [c].
 */
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
	// Reducing each operand first keeps both in [0, c), so the subtraction cannot overflow.
	return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates the difference of [a] and [b] modulo [c].
 */
private fun differenceModulo(a: Long, b: Long, c: Long): Long {
	return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates the modulo of the given [value] and [divisor] such that the result is non-negative.
 *
 * Note that if `(value % divisor == 0)` then the result is 0 as well.
 */
private fun mod(value: Int, divisor: Int): Int {
	val r = value % divisor
	return if (r >= 0) r else r + divisor
}

/**
 * Calculates the modulo of the given [value] and [divisor] such that the result is non-negative.
 *
 * Note that if `(value % divisor == 0)` then the result is 0 as well.
 */
private fun mod(value: Long, divisor: Long): Long {
	val r = value % divisor
	return if (r >= 0L) r else r + divisor
}
