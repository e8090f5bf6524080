/*
 * Wraps a gRPC ClientCall.Listener so that a Sentry span tracks the call. onHeaders, onMessage and
 * onReady pass straight through to the wrapped listener. onClose first sets the span's status and
 * any cause on it, finishes the span, and only then forwards to the wrapped listener.
 */
package app.di.core

import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status
import io.sentry.SpanStatus
import io.sentry.ISpan

internal class GrpcSpanListener<R>(private val span: ISpan, private val responseListener: ClientCall.Listener<R>) :
    ClientCall.Listener<R>() {

    override fun onClose(status: Status, trailers: Metadata) {
        span.setStatus(toSpanStatus(status))
        status.cause?.also {
            span.setThrowable(it)
        }
        // The span is finished before the delegate's onClose, so it is closed even if that call
        // throws.
        span.finish()
        responseListener.onClose(status, trailers)
    }

    override fun onHeaders(headers: Metadata) {
        responseListener.onHeaders(headers)
    }

    override fun onMessage(message: R) {
        responseListener.onMessage(message)
    }

    override fun onReady() {
        responseListener.onReady()
    }

    /**
     * Maps codes one to one, except that INTERNAL becomes INTERNAL_ERROR. UNKNOWN and every code
     * without its own branch, such as PERMISSION_DENIED, become SpanStatus.UNKNOWN.
     */
    private fun toSpanStatus(status: Status): SpanStatus {
        return when (status.code) {
            Status.Code.OK -> SpanStatus.OK
            Status.Code.ABORTED -> SpanStatus.ABORTED
            Status.Code.ALREADY_EXISTS -> SpanStatus.ALREADY_EXISTS
            Status.Code.CANCELLED -> SpanStatus.CANCELLED
            Status.Code.DATA_LOSS -> SpanStatus.DATA_LOSS
            Status.Code.DEADLINE_EXCEEDED -> SpanStatus.DEADLINE_EXCEEDED
            Status.Code.FAILED_PRECONDITION -> SpanStatus.FAILED_PRECONDITION
            Status.Code.INTERNAL -> SpanStatus.INTERNAL_ERROR
            Status.Code.INVALID_ARGUMENT -> SpanStatus.INVALID_ARGUMENT
            Status.Code.NOT_FOUND -> SpanStatus.NOT_FOUND
            Status.Code.OUT_OF_RANGE -> SpanStatus.OUT_OF_RANGE
            Status.Code.RESOURCE_EXHAUSTED -> SpanStatus.RESOURCE_EXHAUSTED
            Status.Code.UNAUTHENTICATED -> SpanStatus.UNAUTHENTICATED
            Status.Code.UNAVAILABLE -> SpanStatus.UNAVAILABLE
            Status.Code.UNIMPLEMENTED -> SpanStatus.UNIMPLEMENTED
            else -> SpanStatus.UNKNOWN
        }
    }

}
