/*
 * Implements LogStorage over a blocking gRPC stub, so storeLogs waits for the server's
 * StoreLogsResponse; the request is PerformanceLogsProto under an alias.
 */
package api

import logs.LogServiceGrpc
import app.protocols.performance.PerformanceLogsProto as StoreLogsRequest
import logs.StoreLogsResponse

class GrpcLogStorage(private val grpc: LogServiceGrpc.LogServiceBlockingStub) : LogStorage {

    override fun storeLogs(request: StoreLogsRequest): StoreLogsResponse =
        grpc.storeLogs(request)
}
