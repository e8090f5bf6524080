package app.support

/**
 * Registers both capture objects so that reported throwables are sent to Sentry.
 */
fun setUpErrorReporting() {
    io.reactivex.plugins.RxJavaPlugins.A(CaptureThrowableFunction)
    io.reactivex.rxjava3.plugins.RxJavaPlugins.w(CaptureThrowableConsumer)
}
