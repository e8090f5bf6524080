/*
 * Buffers performance metrics in a BoundedMetricQueue and sends them in batches of BATCH_SIZE once
 * the queue holds that many. A failed send leaves its metrics in tempList and raises
 * countOfTryToSend, and the counter's observer schedules another send on the io scheduler. A
 * successful send resets the counter and clears tempList. While a retry is pending, enqueue only
 * queues.
 */
package metrics

import app.core.PerformanceLogger
import io.grpc.StatusRuntimeException
import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import io.reactivex.Observable
import performance.metrics.BoundedMetricQueue
import performance.metrics.PerformanceMetricsFactory

class PerformanceMetricSender(
    private val repository: PerformanceLogger,
    private val logFactory: PerformanceMetricsFactory
) {

    // Every failed attempt schedules another send, delayed by one interval per failure so far
    private var countOfTryToSend by Delegates.observable(0) { _, _, newValue ->
        if (newValue != 0)
            // Example: after the third failure the counter is 3, so the retry runs after 3 × 1000
            // = 3000 ms; resetting the counter to 0 schedules nothing.
            Observable.timer(
                newValue.toLong() * INTERVAL,
                TimeUnit.MILLISECONDS,
                io.reactivex.schedulers.Schedulers.io()
            ).subscribe {
                send()
            }
    }
    private val queue = BoundedMetricQueue()

    /**
     * Holds the metrics from failed sends so that a retry sends them again together with any new
     * batch.
     */
    private val tempList = mutableListOf<PerformanceMetricEntity>()

    @Synchronized
    private fun send(metricsList: List<PerformanceMetricEntity> = emptyList()) {
        try {
            tempList.addAll(metricsList)
            repository.logPerformance(logFactory.createLogsEntity(tempList))
            countOfTryToSend = 0
            tempList.clear()
        } catch (statusException: StatusRuntimeException) {
            countOfTryToSend++
            statusException.printStackTrace()
        }
    }

    @Synchronized
    fun enqueue(items: List<PerformanceMetricEntity>) {
        items.forEach {
            queue.enqueue(it)
        }

        if (isThresholdExceed()) {
            // Draining stops at the first failed send, and the remaining items wait in the queue
            // until a later enqueue.
            while (queue.size() > 0 && countOfTryToSend == 0)
                send(queue.drain(BATCH_SIZE))
        }
    }

    private fun isThresholdExceed() = queue.size() >= BATCH_SIZE && countOfTryToSend == 0

    companion object {
        private const val BATCH_SIZE = 50
        private const val INTERVAL = 1000L
    }
}
