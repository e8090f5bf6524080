/*
 * Retries a unary gRPC call once after an UNAUTHENTICATED close, provided the session is still
 * valid and the token refresher reports success; streaming calls pass through untouched.
 * RetryingCall buffers the caller's listener, headers and single request message, and builds a
 * real call only in halfClose, so the caller must call start, then sendMessage, then halfClose.
 * The first attempt's listener holds results back until headers arrive or a close is not retried.
 * A retry resends the same message with a copy of the saved headers, straight to the caller's
 * listener. Demand from request is summed and replayed on each new call.
 */
package app.di.core

import api.SessionTokenStore
import api.TokenRefresher
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import java.io.IOException

class RefreshTokenInterceptor(
    private val session: SessionTokenStore,
    private val refreshAuthTokenService: TokenRefresher
) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        val type = method.type
        return if (type.isStreaming) {
            PassThroughCall(next.newCall(method, callOptions))
        } else {
            RetryingCall(
                next = next,
                method = method,
                callOptions = callOptions
            )
        }
    }

    class PassThroughCall<ReqT, RespT>(call: ClientCall<ReqT, RespT>) :
        ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call)

    /**
     * Caller-facing call for one unary request; declared inner so its listener can reach the
     * session store and the token refresher.
     */
    inner class RetryingCall<ReqT, RespT>(
        private val next: Channel,
        private val method: MethodDescriptor<ReqT, RespT>,
        private val callOptions: CallOptions,
    ) : ClientCall<ReqT, RespT>() {

        /**
         * Total messages the caller has requested, replayed on each new underlying call; zero
         * means none asked for yet.
         */
        private var requestCount: Int = 0
        /**
         * The single request message, which must be set before halfClose.
         */
        private var message: ReqT? = null
        lateinit var call: ClientCall<ReqT, RespT>

        lateinit var listener: ClientCall.Listener<RespT>

        lateinit var metadata: Metadata

        override fun isReady(): Boolean {
            return false
        }

        /**
         * Before halfClose no underlying call exists, so a cancel after start reaches the caller's
         * listener as an INTERNAL close, and a cancel before start does nothing.
         */
        override fun cancel(message: String?, cause: Throwable?) {
            if (this::call.isInitialized) {
                call.cancel(message, cause)
            } else if (this::listener.isInitialized) listener.onClose(
                Status.INTERNAL.withDescription(message).withCause(cause),
                Metadata()
            )
        }

        /**
         * Nothing is sent here; the listener and headers are kept for startCall.
         */
        override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
            listener = responseListener
            metadata = headers
        }

        /**
         * A second message throws IllegalStateException, since this wrapper holds exactly one.
         */
        override fun sendMessage(requestMessage: ReqT) {
            check(message == null) { "Request message must be null" }
            message = requestMessage
        }

        override fun halfClose() {
            startCall(object : ForwardingClientCallListener<RespT>() {
                private var listener: ClientCall.Listener<RespT>? = null

                private fun shouldRetry(status: Status): Boolean {
                    // Only the status code is compared, so an UNAUTHENTICATED close with any
                    // description qualifies; an IOException from the refresher counts as no retry.
                    return status.code.toStatus().equals(Status.UNAUTHENTICATED) &&
                            try {
                                tryRefreshToken()
                            } catch (exception: IOException) {
                                exception.printStackTrace()
                                false
                            }
                }

                private fun tryRefreshToken(): Boolean {
                    // Refresh only while a session exists
                    if (!session.isSessionValid()) {
                        return false
                    }
                    return refreshAuthTokenService.refreshToken()
                }

                // Example: the first attempt closes UNAUTHENTICATED before any headers and the
                // refresh returns true, so a new call starts with the caller's own listener and
                // this wrapper is bypassed, which caps retries at one. A close after headers, or
                // with any other status, reaches the caller.
                override fun onClose(status: Status, trailers: Metadata) {
                    if (listener != null) {
                        // Delegate already chosen, pass the result through
                        super.onClose(status, trailers)
                    } else if (shouldRetry(status)) {
                        // Token refreshed, start the call again
                        startCall(this@RetryingCall.listener)
                    } else {
                        // Some other issue, give up
                        listener = this@RetryingCall.listener
                        super.onClose(status, trailers)
                    }
                }

                override fun onHeaders(headers: Metadata) {
                    // Receiving headers commits this attempt, so a later close is never retried.
                    listener = this@RetryingCall.listener
                    super.onHeaders(headers)
                }

                // Readiness signalled before a delegate is chosen is dropped.
                override fun onReady() {
                    listener?.onReady()
                }

                // Throws IllegalStateException if a forwarded event such as onMessage arrives
                // before headers or a close has chosen the delegate.
                override fun delegate(): ClientCall.Listener<RespT> {
                    return listener
                        ?: throw IllegalStateException()
                }
            })
        }

        /**
         * Shares the lock with request, so demand arriving during a retry is either included in
         * the replayed count or forwarded to the new call afterwards.
         */
        @Synchronized
        private fun startCall(responseListener: ClientCall.Listener<RespT>) {
            val call = next.newCall(method, callOptions)
            this.call = call
            // Each attempt starts from its own copy of the headers saved at start, so no Metadata
            // object is shared between calls.
            val updatedHeaders = Metadata().apply { merge(metadata) }
            this.call.start(responseListener, updatedHeaders)
            if (message != null) {
                // Example: the caller asked for 1 message before halfClose, so each attempt
                // requests 1; with zero requested, nothing is asked for here.
                if (requestCount > 0) this.call.request(requestCount)
                this.call.sendMessage(message)
                this.call.halfClose()
            } else {
                // Reached when halfClose comes without a prior sendMessage.
                throw IllegalStateException("Request message must be not null")
            }
        }

        @Synchronized
        override fun request(i: Int) {
            // The running total is kept even after forwarding, so a retry replays all demand seen
            // so far.
            requestCount += i
            // Demand asked for after halfClose (grpc-kotlin asks once the sender may have run) goes to
            // the started call, or its answer is never delivered.
            if (this::call.isInitialized) call.request(i)
        }
    }
}
