/*
 * Opens a Sentry transaction named gRPC: plus the full method name, with operation start, each
 * time a call starts. The caller's listener is handed to GrpcSpanListener along with that
 * transaction. The hub defaults to HubAdapter's shared instance. sendMessage only forwards, and
 * the headers pass through unchanged.
 */
package app.di.core

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.sentry.IHub
import io.sentry.HubAdapter

class SentryInterceptor(private val hub: IHub = HubAdapter.getInstance()) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {

            override fun sendMessage(o: ReqT) {
                super.sendMessage(o)
            }

            override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                // Start a Sentry transaction for this call
                val span = hub.startTransaction("gRPC:${method.fullMethodName}", "start")

                super.start(GrpcSpanListener(span, responseListener), headers)
            }
        }
    }
}
