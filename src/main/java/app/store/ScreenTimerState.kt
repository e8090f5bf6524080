package app.store

/**
 * Elapsed-realtime readings of the navigation screen: when it first came on in this session, when
 * it last went off (null while it is on) and how long it has been off in all since it first came on.
 */
data class ScreenTimerState(
    val firstScreenOnAt: Long? = null,
    val screenOffAt: Long? = null,
    val screenOffDuration: Long = 0L
) {
    /**
     * How long the screen has been on from its first SCREEN_ON up to time, a reading of the same
     * clock; 0 when it never came on.
     */
    fun elapsedSince(time: Long): Long {
        val start = firstScreenOnAt ?: return 0L
        val offNow = screenOffAt?.let { time - it } ?: 0L
        return (time - start - screenOffDuration - offNow).coerceAtLeast(0L)
    }
}
