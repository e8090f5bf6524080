/*
 * Converts each performance log entity to its proto form with a mapper this repository creates
 * itself, then passes it to log storage.
 */
package app.data.repository

import api.LogStorage
import app.core.PerformanceLogger
import app.mapper.PerformanceLogsMapper
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

class PerformanceLogsRepositoryImpl(
    private val dataSource: LogStorage,
) : PerformanceLogger {
    private val logsMapper = PerformanceLogsMapper()

    override fun logPerformance(logs: PerformanceLogsEntity) {
        dataSource.storeLogs(logsMapper.toPerformanceLogsProto(logs))
    }
}
