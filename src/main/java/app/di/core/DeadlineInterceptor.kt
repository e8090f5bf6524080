/*
 * Sets a per-call deadline. Unary and UNKNOWN calls must finish within 10 seconds of this
 * interceptor running. Client, server and bidirectional streaming calls instead have any deadline
 * from the caller's options removed. DeadlineCall forwards every operation unchanged to the call
 * built with the updated options.
 */
package app.di.core

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.MethodDescriptor
import java.util.concurrent.TimeUnit

class DeadlineInterceptor : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val type = method.type
        //streaming methods not supported deadline
        val updatedCallOption =
            if (type.isStreaming) callOptions.withDeadline(null) else callOptions.withDeadlineAfter(
                10L,
                TimeUnit.SECONDS
            )
        return DeadlineCall(next.newCall(method, updatedCallOption))
    }

    class DeadlineCall<ReqT, RespT>(call: ClientCall<ReqT, RespT>) :
        ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call)
}
