/*
 * Times named operations and reports them through EventLogger, either as one event per timing or
 * as one summary per window. Callers open a MonitoringSession with startSession and close it with
 * stopSession, or hand in a finished timing through recordDuration or recordCompletedSession. Each
 * timing is then routed by the interval set for its name. Aggregated names go to a per-name
 * SessionAggregator on a single-thread scheduler, which emits AggregatedSession values into
 * logAggregatedSession.
 */
package performance

import android.os.SystemClock
import app.eventlog.EventLogger
import app.eventlog.WorkerLogger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class PerformanceLogger(private val eventLogger: EventLogger) {

    /**
     * Read and written only inside aggregateSession, which runs only on the single-thread
     * scheduler, so every access to this map happens on one thread.
     */
    private val aggregators = mutableMapOf<String, SessionAggregator>()
    private var aggregationIntervals: Map<String, Int> = emptyMap()
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    private fun aggregateSession(session: CompletedMonitoringSession, intervalMillis: Int) {
        var aggregator = aggregators[session.name]
        if (aggregator == null) {
            // The interval is fixed when the aggregator is created, so later
            // setAggregationIntervals calls do not change it for a name already seen.
            aggregator = SessionAggregator(intervalMillis) { logAggregatedSession(it) }
            aggregators[session.name] = aggregator
        }
        aggregator.add(session)
    }

    private fun logAggregatedSession(session: AggregatedSession) {
        eventLogger.log(
            session.name, "performance-aggregated",
            mapOf(
                "start" to session.start.toString(),
                "end" to session.end.toString(),
                "count" to session.count.toString(),
                "min" to session.min.toString(),
                "max" to session.max.toString(),
                "mean" to session.mean.toString(),
                "std" to session.std.toString()
            )
        )
    }

    private fun logSessionEvent(session: CompletedMonitoringSession) {
        eventLogger.log(session.name, "performance",
                        mapOf(
                            "duration" to session.duration.toString()
                        ))
    }

    fun currentMillis() = System.currentTimeMillis()

    fun getUptimeMillis() = SystemClock.uptimeMillis()

    fun startSession(name: String) = MonitoringSession(name, currentMillis(), getUptimeMillis())

    fun stopSession(session: MonitoringSession) {
        // Duration comes from the uptime clock while start stays wall-clock, so a wall-clock
        // change during the session does not alter the duration.
        val duration = getUptimeMillis() - session.startUptimeMillis
        recordCompletedSession(CompletedMonitoringSession(session.name, session.startMillis, duration))
    }

    fun registerListener() {
        eventLogger.init(NoOpStateListener())
    }

    fun recordCompletedSession(session: CompletedMonitoringSession) {
        // Names missing from the map are dropped, and an interval of zero or less logs each timing
        // at once on the caller's thread.
        val intervalMillis = aggregationIntervals[session.name]
        if (intervalMillis != null) {
            if (intervalMillis > 0) {
                Completable.fromAction { aggregateSession(session, intervalMillis) }
                    .subscribeOn(scheduler)
                    .subscribe()
            } else {
                logSessionEvent(session)
            }
        }
    }

    fun recordDuration(name: String, duration: Long) {
        recordCompletedSession(
            CompletedMonitoringSession(
                name,
                currentMillis() - duration,
                duration
            )
        )
    }

    fun setAggregationIntervals(aggregationIntervals: Map<String, Int>) {
        this.aggregationIntervals = aggregationIntervals
    }

    private class NoOpStateListener : WorkerLogger {
        override fun log(state: WorkerLogger.WorkerLogEvent) = Unit
    }
}
