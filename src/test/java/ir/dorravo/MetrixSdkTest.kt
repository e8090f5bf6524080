/*
 * Robolectric tests for the analytics component: session start and stop from activity lifecycle,
 * limits on event attributes, and pending events stored across component instances. Events reach
 * the post office asynchronously, so `awaitEvents` polls its pending list until a condition holds
 * or five seconds pass. The last test builds a second component in the same process and reads the
 * events the first one stored.
 */
package ir.dorravo

import android.app.Activity
import android.app.Application
import device.MetrixTime
import ir.dorravo.internal.MetrixComponent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemParcelEvent
import java.util.concurrent.TimeUnit
import metrix.outbound.EventTracker
import metrix.outbound.ParcelEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetrixSdkTest {

    /**
     * Each call builds a new component on the test application; tests that build two use this to
     * reopen storage.
     */
    private fun component() = MetrixComponent(RuntimeEnvironment.getApplication(), Authentication("", ""))

    /**
     * Polls every 20 ms for up to 5 s and returns the first snapshot that satisfies `done`. On
     * timeout it returns one last snapshot, so the caller's assertions report the failure.
     */
    private fun awaitEvents(component: MetrixComponent, done: (List<ParcelEvent>) -> Boolean): List<ParcelEvent> {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            val events = component.postOffice.pendingEvents()
            if (done(events)) return events
            Thread.sleep(20)
        }
        return component.postOffice.pendingEvents()
    }

    @Test
    fun anActivityStartsASessionAndAResumeAfterALongPauseStartsTheNext() {
        // The component is started before the activity is built, and the test expects that
        // activity's setup to produce exactly one session start.
        val sdk = component().apply { start() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        val started = awaitEvents(sdk) { events -> events.any { it is SessionStartParcelEvent } }
        val first = started.filterIsInstance<SessionStartParcelEvent>().single()

        activity.pause()
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the pause to be recorded, that is, for a non-zero pause time.
        while (sdk.sessionFlow.activityPauseTime.toMillis() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Backdating the recorded pause by 60,000 ms makes the following resume look like it comes
        // after a long pause, without the test actually waiting.
        sdk.sessionFlow.activityPauseTime = MetrixTime(System.currentTimeMillis() - 60_000, TimeUnit.MILLISECONDS)
        activity.resume()

        val events = awaitEvents(sdk) { events -> events.count { it is SessionStartParcelEvent } == 2 }
        val stop = events.filterIsInstance<SessionStopParcelEvent>().single()
        val second = events.filterIsInstance<SessionStartParcelEvent>().last()
        // The stop closes the first session.
        assertEquals(first.sessionId, stop.sessionId)
        // The screen flow holds just "Activity", the simple name of the activity class built
        // above.
        assertEquals(listOf("Activity"), stop.screenFlow)
        assertTrue(second.sessionId != first.sessionId)
        // Session numbers go up by exactly one from one session to the next.
        assertEquals(first.sessionNum + 1, second.sessionNum)
    }

    @Test
    fun attributesAreCheckedByCountAndByBytes() {
        val tracker = component().eventTracker
        // 50 attributes pass and 51 fail, which bounds the count.
        assertTrue(EventTracker.areAttributesValid(tracker, (1..50).associate { "k$it" to "v" }))
        assertFalse(EventTracker.areAttributesValid(tracker, (1..51).associate { "k$it" to "v" }))
        // In UTF-8 "é" is two bytes, so 256 of them is 512 bytes and passes while 257, 514 bytes,
        // fails. A null value is accepted.
        assertTrue(EventTracker.areAttributesValid(tracker, mapOf("k" to "é".repeat(256), "n" to null)))
        assertFalse(EventTracker.areAttributesValid(tracker, mapOf("k" to "é".repeat(257))))
    }

    @Test
    fun storedEventsOutliveTheProcessAndKeepTheirKinds() {
        component().eventTracker.apply {
            trackDeeplink("tracker-token")
            // `single()` below requires that only one of the two deeplink calls leaves a system
            // event in storage.
            trackDeeplink("")
            trackSessionStart(false)
        }

        // A fresh component reads what the first one stored, with each event keeping its concrete
        // type.
        val reopened = component().postOffice.pendingEvents()
        val deeplink = reopened.filterIsInstance<SystemParcelEvent>().single()
        // The deeplink token is stored under the "metrix_token" key of the event's data.
        assertEquals("tracker-token", deeplink.data["metrix_token"])
        assertEquals(1, reopened.filterIsInstance<SessionStartParcelEvent>().size)
    }
}
