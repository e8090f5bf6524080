/*
 * Converts a Long between units with TimeUnit.convert, which clamps overflow to Long.MIN_VALUE or
 * Long.MAX_VALUE; both functions share one body.
 */
package duration

internal fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

internal fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
