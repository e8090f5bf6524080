/*
 * An open timing, holding both wall-clock and uptime start readings.
 */
package performance

data class MonitoringSession(
        val name: String,
        val startMillis: Long,
        val startUptimeMillis: Long
)
