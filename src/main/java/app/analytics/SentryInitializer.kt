/*
 * Configures and starts Sentry crash reporting for the app. start initialises SentryAndroid
 * through configureOptions, then sets the user id from DeviceInfo and two build tags on the scope.
 * configureOptions installs scrubEvent as the beforeSend hook, so each outgoing event keeps its
 * threads only for ANRs and keeps at most its last 100 breadcrumbs. The trace sample rate comes
 * from the stored app configuration and falls back to 0.0.
 */
package app.analytics

import android.content.Context
import app.preferences.GeneralPreferences
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

class SentryInitializer(
    private val context: Context,
    private val appPreferenceHelper: GeneralPreferences,
    private val deviceInfo: DeviceInfo
) {

    fun start() {
        SentryAndroid.init(
            context
        ) { options: SentryAndroidOptions -> this.configureOptions(options) }
        // The user and tags are set after init, so they apply to the scope of the initialised SDK.
        val user = User()
        user.setId(deviceInfo.getPublicUniqueId())
        Sentry.setUser(user)
        Sentry.setTag("GIT_SHA", "95f38e5")
        Sentry.setTag("BUILD_TIME", "25-02-2026 11:53:41")

    }

    private fun scrubEvent(event: SentryEvent, hint: Hint): SentryEvent? {

        event.setThreads(
            SentryEventProcessors.keepAnrBreadcrumbs(
                event.getThreads(),
                event
            )
        )

        event.setBreadcrumbs(
            SentryEventProcessors.keepLastBreadcrumbs(
                event.getBreadcrumbs(),
                100
            )
        )

        // The event is always returned, never null, so this hook only trims events and never drops
        // them.
        return event
    }


    private fun configureOptions(options: SentryAndroidOptions) {
        options.dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/4"
        options.setSendDefaultPii(true)
        options.environment = environmentName()
        options.release = releaseName()
        options.tracesSampleRate = tracesSampleRate()
        options.isAttachThreads = true
        options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
            scrubEvent(event, hint)
        }
    }


    private fun environmentName() = "production"

    private fun releaseName() =
        "${"com.exampleapp".replace("com.exampleapp", "org.example")}@4.78.1"

    private fun tracesSampleRate(): Double {
        // A missing previous config, missing second element or missing sample rate all give 0.0,
        // which samples no traces.
        return appPreferenceHelper.appConfigPreviousData?.second?.sentrySampleRate?.toDouble() ?: 0.0
    }

}
