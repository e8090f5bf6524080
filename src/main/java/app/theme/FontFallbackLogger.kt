/*
 * Logs font load failures as warnings through Sentry's logcat adapter.
 */
package app.theme

import io.sentry.android.core.SentryLogcatAdapter

object FontFallbackLogger {
    fun logFontError(it: Throwable) {
        SentryLogcatAdapter.w("Font", "Using FontFamily fallback", it)
    }
}
