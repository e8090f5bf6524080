@file:JvmName("ErrorReporting")

package app.support

/**
 * Registers both capture objects so that reported throwables are sent to Sentry.
 */
fun setUpErrorReporting() {
    l3.a_2.A(CaptureThrowableFunction)
    H3.a_2.w(CaptureThrowableConsumer)
}
