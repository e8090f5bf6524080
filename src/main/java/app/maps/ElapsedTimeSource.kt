package app.maps

/**
 * The system clock as milliseconds since boot. Callers read it as a property or through one of the
 * two functions below, which return the same value.
 */
interface ElapsedTimeSource {
    val elapsedRealtimeMillis: Long

    fun elapsedRealtimeMillis(): Long = elapsedRealtimeMillis

    fun elapsedTimeMillis(): Long = elapsedRealtimeMillis
}
