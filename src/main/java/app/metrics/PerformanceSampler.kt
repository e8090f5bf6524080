/*
 * Holds the shared timing that decides when a subclass sampler should collect again, using a
 * monotonic elapsed-time clock.
 */
package app.metrics

import app.maps.ElapsedTimeSource
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity

abstract class PerformanceSampler(private val clock: ElapsedTimeSource) {
    private var lastSampleTime = clock.elapsedRealtimeMillis

    abstract val samplingIntervalMs: Long

    // Compared in whole seconds.
    fun isSampleDue(): Boolean {
        val now = clock.elapsedRealtimeMillis
        val timeElapsed = now.timeInSecond() - lastSampleTime.timeInSecond()
        // The interval is truncated to whole seconds. A 1500 ms interval becomes 1 s, so a read at
        // 3100 after a sample at 2900 is due. A -1 interval becomes 0, which makes every check
        // due.
        val isSampleDue = timeElapsed >= samplingIntervalMs.timeInSecond()
        if (isSampleDue) lastSampleTime = clock.elapsedRealtimeMillis
        return isSampleDue
    }

    /**
     * Whether a sample is due now; reading it restarts the interval when it is.
     */
    val isReady: Boolean
        get() = isSampleDue()

    abstract fun collectSamples(sampleUUID: String): List<PerformanceMetricEntity>

    abstract val isEnabled: Boolean

    abstract fun stop()

    private fun Long.timeInSecond() = this.div(1000)
}
