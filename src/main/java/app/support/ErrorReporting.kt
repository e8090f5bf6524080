/*
 * Routes RxJava 2 and RxJava 3 global error handlers to Sentry reporting.
 */
@file:JvmName("ErrorReporting")

package app.support

fun setUpErrorReporting() {
    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(CaptureThrowableFunction)
    io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(CaptureThrowableConsumer)
}
