/*
 * Sends app log messages to the debug log and also as INFO Sentry breadcrumbs in category
 * AppEvent, which accompany later Sentry events; throwables go to Sentry as events and not to the
 * debug log.
 */
package app.maps

import app.debug.DebugLog
import app.util.AppLogger
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.util.Date

internal class SentryLogger : AppLogger.LogSink {
    override fun logMessage(message: String) {
        DebugLog.log(message)
        val breadcrumb = Breadcrumb(Date())
        breadcrumb.setCategory("AppEvent")
        breadcrumb.setMessage(message)
        breadcrumb.level = SentryLevel.INFO
        Sentry.addBreadcrumb(breadcrumb)
    }

    override fun logThrowable(throwable: Throwable) {
        Sentry.captureException(throwable)
    }
}
