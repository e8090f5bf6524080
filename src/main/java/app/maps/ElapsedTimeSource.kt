package app.maps

/**
 * Declared as a fun interface, so a lambda can stand in for the system clock.
 */
fun interface ElapsedTimeSource {
    fun getElapsedRealtimeMillis(): Long
}
