/*
 * A finished timing, whose end is derived as start plus duration.
 */
package performance

data class CompletedMonitoringSession(
        val name: String,
        val start: Long,
        val duration: Long
) {
    val end = start + duration
}
