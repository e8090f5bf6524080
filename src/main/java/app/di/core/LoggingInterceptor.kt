/*
 * Logs the traffic of each gRPC call. LoggingCall records the method and metadata when the call
 * starts and each request message as it is sent. It also swaps the caller's listener for a
 * LoggingCallListener so responses are logged too. Every log entry is written before forwarding,
 * so it appears even if the underlying call then throws.
 */
package app.di.core

import logging.Logger
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class LoggingInterceptor : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return LoggingCall(method, next.newCall(method, callOptions))
    }

    class LoggingCall<ReqT, RespT>(
        private val method: MethodDescriptor<ReqT, RespT>,
        call: ClientCall<ReqT, RespT>,
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {

        override fun sendMessage(o: ReqT) {
            Logger.log("gRPC : sendMessage - Method: ${method.fullMethodName}, Message: $o")
            super.sendMessage(o)
        }

        override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
            Logger.log("gRPC : start - Method: ${method.fullMethodName}, Metadata: $headers")
            super.start(LoggingCallListener(method.fullMethodName, responseListener), headers)
        }
    }
}
