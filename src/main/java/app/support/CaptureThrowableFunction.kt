/*
 * Reports a throwable to Sentry through the Kotlin Function1 callback shape.
 */
package app.support

import io.sentry.Sentry

object CaptureThrowableFunction : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        Sentry.captureException(p1)
    }
}
