/*
 * Checks that NotificationBroadcastReceiver, given a tapped notification's intent, starts
 * SplashActivity as a new task carrying the same data URI. It also checks that an intent without
 * data still starts an activity, whose data is null.
 */
package ir.obredex.infrastructure.notification

import android.app.Application
import android.content.Intent
import android.net.Uri
import ir.obredex.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBroadcastReceiverTest {

    @Test
    fun aTappedNotificationOpensItsLinkThroughTheSplashWhileNoScreenIsShown() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("https://maps.example/notifications")

        NotificationBroadcastReceiver().onReceive(app, Intent().setData(link))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(link, opened.data)
        // Masking with the flag checks that it is set, whatever other flags are present. Starting
        // an activity from a non-activity context needs this flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        NotificationBroadcastReceiver().onReceive(app, Intent())
        assertEquals(null, shadowOf(app).nextStartedActivity.data)
    }
}
