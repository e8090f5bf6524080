/*
 * Adapts Sentry exception capture to an RxJava 3 Consumer of Throwable.
 */
package app.support

import io.sentry.Sentry

object CaptureThrowableConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Sentry.captureException(it)
    }
}
