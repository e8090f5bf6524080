/*
 * Copies every entry of RequestConfig.headers into the outgoing metadata of each gRPC call at
 * start, as ASCII header values, then forwards the start. It matches AuthHeaderInterceptor without
 * the token step, and nothing else about the call is altered.
 */
package app.di.core

import api.RequestConfig
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class HeadersInterceptor(val baladHeaders: RequestConfig) : AppClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {

            override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                // Insert request headers
                baladHeaders.headers.forEach {
                    // An existing key receives an extra value instead of being overwritten.
                    headers.put(Metadata.Key.of(it.key, Metadata.ASCII_STRING_MARSHALLER), it.value)
                }
                super.start(responseListener, headers)
            }
        }
    }
}
