/*
 * Collects timings for one name until the covered span, from earliest start to latest end, reaches
 * the interval. It then emits one summary, with mean and std truncated to whole numbers, and
 * starts afresh.
 */
package performance

import kotlin.math.sqrt

internal class SessionAggregator(
        private val intervalMillis: Int,
        private val onAggregated: (AggregatedSession) -> Unit
) {
    private var windowStart = Long.MAX_VALUE
    private var windowEnd = Long.MIN_VALUE
    private val stats = RunningStatistics()

    private fun resetWindow() {
        windowStart = Long.MAX_VALUE
        windowEnd = Long.MIN_VALUE
        stats.reset()
    }

    fun add(session: CompletedMonitoringSession) {
        stats.add(session.duration)
        windowStart = minOf(windowStart, session.start)
        windowEnd = maxOf(windowEnd, session.end)

        // Example with interval 1000: start 0 with duration 300, then start 900 with duration 200,
        // spans 0 to 1100, emitting count 2, mean 250 and std 50.
        if ((windowEnd - windowStart) >= intervalMillis) {
            val aggregatedSession = AggregatedSession(
                name = session.name,
                start = windowStart,
                end = windowEnd,
                count = stats.count,
                min = stats.min,
                max = stats.max,
                mean = stats.mean.toLong(),
                std = sqrt(stats.variance).toLong()
            )
            onAggregated(aggregatedSession)
            resetWindow()
        }
    }
}
