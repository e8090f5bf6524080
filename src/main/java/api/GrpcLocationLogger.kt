/*
 * Implements LocationLogger by passing each LogLocationRequest straight to the gRPC stub and
 * returning its response unchanged.
 */
package api

import app.protocols.geo.BaladServiceGrpc
import app.protocols.geo.LogLocationRequest
import app.protocols.geo.LogLocationResponse

class GrpcLocationLogger(private val grpc: BaladServiceGrpc.BaladServiceStub) : LocationLogger {

    override fun logLocation(request: LogLocationRequest): LogLocationResponse =
        grpc.logLocation(request)
}
