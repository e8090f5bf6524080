/*
 * Times navigation work by metric. A caller starts a session for a metric and later ends it, or
 * records a callback time directly. Sessions taken from a NavigationConfig can also be reported.
 */
package app.core

import com.mapbox.api.directions.v5.models.NavigationConfig

interface NavigationPerformanceMonitor {
    enum class PerformanceMetric(val title: String) {

        NavigatorUpdateLocation("NavigatorUpdateLocation"),

        NavigatorRetrieveStatus("NavigatorRetrieveStatus"),

        NavigationMapRenderTime("NavigationMapRenderTime"),

        NavigationMapLoadStyleTime("NavigationMapLoadStyleTime");

        companion object {
            /**
             * Returns null when no title matches. The match is exact and case-sensitive, so
             * "navigatorupdatelocation" gives null.
             */
            fun fromTitle(title: String): PerformanceMetric?{
                return values().firstOrNull { it.title == title }
            }
        }
    }

    interface PerformanceSession

    /**
     * The result may be null, so check it before passing the session to endSession.
     */
    fun startSession(metric: PerformanceMetric): PerformanceSession?

    fun recordMetric(metric: PerformanceMetric, callbackTimeMilli: Long)

    fun reportSessions(sessions: List<NavigationConfig.PerformanceMonitoringSession>)

    fun endSession(session: PerformanceSession)
}
