/*
 * Abstracts storing performance logs and returning the server's StoreLogsResponse.
 */
package api

import app.protocols.performance.PerformanceLogsProto as StoreLogsRequest
import logs.StoreLogsResponse

interface LogStorage {
    fun storeLogs(request: StoreLogsRequest): StoreLogsResponse
}
