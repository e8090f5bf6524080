package duration

/**
 * Creates a [Duration] from this [Long] value assuming that it represents the value in the given [unit].
 */
public fun Long.toDuration(unit: DurationUnit): Duration {
    val maxNsInUnit = convertDurationUnitOverflow(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    // Values that fit within the nanosecond range keep full precision; anything larger is stored
    // as milliseconds instead.
    return if (this in -maxNsInUnit..maxNsInUnit) {
        convertDurationUnitOverflow(this, unit, DurationUnit.NANOSECONDS).nanosecondsToDuration()
    } else {
        // Clamping to MAX_MILLIS keeps the shift by one inside Long range.
        convertDurationUnit(this, unit, DurationUnit.MILLISECONDS).coerceIn(-MAX_MILLIS, MAX_MILLIS).millisToDuration()
    }
}

private const val MAX_NANOS = Long.MAX_VALUE / 2 / 1_000_000 * 1_000_000 - 1 // one below a whole number of millis
private const val MAX_MILLIS = Long.MAX_VALUE / 2

// Nanoseconds are stored shifted left by one with the lowest bit clear
private fun Long.nanosecondsToDuration(): Duration = Duration(this shl 1)

// Milliseconds are stored shifted left by one with the lowest bit set
private fun Long.millisToDuration(): Duration = Duration((this shl 1) + 1)

/**
 * Creates a [Duration] equal to this [Long] number of milliseconds.
 */
public val Long.milliseconds: Duration
    get() = toDuration(DurationUnit.MILLISECONDS)
