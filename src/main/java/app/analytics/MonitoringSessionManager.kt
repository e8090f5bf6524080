/*
 * Adapts a PerformanceLogger to the NavigationPerformanceMonitor interface and tracks sessions
 * only for metrics that have a configured interval. reportSessions builds a map from metric title
 * to aggregation interval and passes it to the logger. startSession checks that map and returns
 * either a wrapped logger session or the NoSession placeholder. endSession unwraps the handle and
 * stops only real sessions. Until reportSessions runs the map is empty, so every startSession
 * returns NoSession, while recordMetric forwards durations whether or not the metric has an
 * interval.
 */
package app.analytics

import app.core.NavigationPerformanceMonitor
import com.mapbox.api.directions.v5.models.NavigationConfig
import performance.MonitoringSession
import performance.PerformanceLogger

class MonitoringSessionManager(private val performanceMonitor: PerformanceLogger) :
    NavigationPerformanceMonitor {
    /**
     * Keyed by metric title. Each reportSessions call replaces the whole map and never merges into
     * the previous one.
     */
    private var sessionIntervals: Map<String, Int> = emptyMap()

    // Only session types that have a configured aggregation interval are tracked.
    override fun startSession(sessionType: NavigationPerformanceMonitor.PerformanceMetric): NavigationPerformanceMonitor.PerformanceSession {
        return if (sessionIntervals[sessionType.title] != null){
            val session = performanceMonitor.startSession(sessionType.title)
            SessionHandle.WrappedSession(session)
        }else{
            SessionHandle.NoSession
        }
    }

    override fun recordMetric(
        sessionType: NavigationPerformanceMonitor.PerformanceMetric,
        durationMs: Long
    ) {
        performanceMonitor.recordDuration(sessionType.title, durationMs)
    }

    override fun reportSessions(sessions: List<NavigationConfig.PerformanceMonitoringSession>) {
        // Sessions whose name matches no metric title are dropped, and when two sessions resolve
        // to the same title, associate keeps the later interval. Example: one session named after
        // a known metric with interval 60 plus one unknown name gives the single-entry map {title
        // -> 60}.
        sessionIntervals = sessions
            .mapNotNull { session ->
                NavigationPerformanceMonitor.PerformanceMetric
                    .fromTitle(session.name)
                    ?.let { metric ->
                        metric to session
                    }
            }
            .associate { (metric, session) ->
                metric.title to session.aggregationInterval
            }
        performanceMonitor.setAggregationIntervals(sessionIntervals)
    }

    override fun endSession(session: NavigationPerformanceMonitor.PerformanceSession) {
        // The cast throws ClassCastException for any PerformanceSession that this manager's
        // startSession did not create.
        val handle = session as SessionHandle
        when(handle){
            is SessionHandle.WrappedSession -> {
                performanceMonitor.stopSession(handle.wrappedSession)
            }
            SessionHandle.NoSession -> {}
        }
    }

    /**
     * Private, so only this manager can create handles, and every handle it gives out is one of
     * these two cases.
     */
    private sealed class SessionHandle : NavigationPerformanceMonitor.PerformanceSession {
        object NoSession : SessionHandle()
        class WrappedSession(
            val wrappedSession: MonitoringSession,
        ) : SessionHandle()
    }
}
