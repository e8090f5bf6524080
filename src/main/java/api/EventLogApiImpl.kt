/*
 * Sends each event log request through the gRPC stub and returns the stub's response unchanged.
 */
package api

import app.protocols.geo.BaladServiceGrpc
import app.protocols.geo.EventLogRequest
import app.protocols.geo.EventLogResponse

class EventLogApiImpl(
    private val grpc: BaladServiceGrpc.BaladServiceStub
) : EventLogApi {
    override fun logEvent(request: EventLogRequest): EventLogResponse =
        grpc.eventLog(request)
}
