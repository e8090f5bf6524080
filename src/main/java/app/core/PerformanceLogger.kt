/*
 * Takes one performance log entity to record and returns nothing.
 */
package app.core

import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

interface PerformanceLogger {
    fun logPerformance(performanceLog: PerformanceLogsEntity)
}
