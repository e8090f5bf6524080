/*
 * Callback for LogWorker progress. Each WorkerLogEvent subclass prebuilds a message naming the
 * worker and, for start and success, including the event count.
 */
package app.eventlog

import ir.obredex.events.worker.LogWorker

fun interface WorkerLogger {
    fun log(event: WorkerLogEvent)

    sealed class WorkerLogEvent(val message: String) {

        companion object {
            /**
             * Recomputed on each access from the worker class's simple name.
             */
            val workerName: String
                get() = LogWorker::class.simpleName!!

        }

        class WorkerStarted(eventCount: Long) : WorkerLogEvent("Worker $workerName started. Sending $eventCount events")

        class WorkerSucceeded(eventCount: Long) : WorkerLogEvent("Worker $workerName succeeded. Sent $eventCount events")

        class WorkerFailed: WorkerLogEvent("Worker $workerName Failed.")
    }
}
