/*
 * Wraps a caller's response listener so each received message is logged with its method name
 * before being handed on. Headers, readiness and close events pass straight through without being
 * logged.
 */
package app.di.core

import logging.Logger
import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status

internal class LoggingCallListener<R>(
    private var methodName: String,
    private var responseListener: ClientCall.Listener<R>,
) : ClientCall.Listener<R>() {

    override fun onClose(status: Status, trailers: Metadata) {
        responseListener.onClose(status, trailers)
    }

    override fun onHeaders(headers: Metadata) {
        responseListener.onHeaders(headers)
    }

    override fun onMessage(o: R) {
        Logger.log("gRPC : response Method: ${methodName}, Message: $o")
        responseListener.onMessage(o)
    }

    override fun onReady() {
        responseListener.onReady()
    }
}
