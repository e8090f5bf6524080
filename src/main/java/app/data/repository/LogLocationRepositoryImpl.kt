/*
 * Maps each location log entity to a proto, wraps the protos in one batch, sends it, and returns
 * the count from the response.
 */
package app.data.repository

import api.LocationLogger
import app.core.LogLocationCounter
import app.mapper.LogLocationMapper
import ir.obredex.domain.entity.loglocation.LogLocationEntity

class LogLocationRepositoryImpl(
    private val logLocationDataSource: LocationLogger,
    private val logLocationFactory: LogLocationMapper
) : LogLocationCounter {
    /**
     * An empty list still sends an empty batch.
     */
    override fun countLogLocations(logs: List<LogLocationEntity>): Int {
        val logRequest = logLocationFactory.toLogBatchProto(logs.map {
            logLocationFactory.toLogProto(
                it
            )
        })
        return logLocationDataSource.logLocation(logRequest).count
    }
}
