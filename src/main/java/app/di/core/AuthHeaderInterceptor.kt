/*
 * Adds the configured request headers to each outgoing gRPC call and, while the session store
 * reports a valid session, an authorization header with the stored access token. Nothing changes
 * until start: the caller's Metadata is filled there and then passed on. The headers and the token
 * are therefore read once per call rather than when the interceptor is built.
 */
package app.di.core

import api.RequestConfig
import api.SessionTokenStore
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor

class AuthHeaderInterceptor(val baladHeaders: RequestConfig, val sessionDataSource: SessionTokenStore) :
    AppClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {

            override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                // Insert any request headers.
                for ((key, value) in baladHeaders.headers) {
                    // Metadata.put appends rather than replaces, so a key already present gets a
                    // second value; Key.of lowercases the name and throws on characters not
                    // allowed in header names.
                    headers.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), value)
                }
                //add users access token to grpc header
                if (sessionDataSource.isSessionValid()) {
                    // The key goes out lowercased as authorization; with no valid session this
                    // interceptor adds no such header.
                    headers.put(
                        Metadata.Key.of("AUTHORIZATION", Metadata.ASCII_STRING_MARSHALLER),
                        sessionDataSource.getSessionToken().headerFormattedAccessToken
                    )
                }
                super.start(responseListener, headers)
            }
        }
    }
}
