package app.support

import io.sentry.Sentry

object CaptureThrowableConsumer : r3.c_2<Throwable> {
    /**
     * Same as CaptureThrowableFunction, for callers that take this consumer type.
     */
    override fun b(it: Throwable) {
        Sentry.captureException(it)
    }
}
