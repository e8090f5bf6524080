/*
 * Tests the event post office of MetrixComponent against a MockWebServer. Before each test the
 * server starts, and sendMetrixRequestsTo points the component's requests at it. Each test tracks
 * custom events through CustomEventTask, checks what is pending, and then sends the pending
 * events. It then checks the request, the pending store and the user id for a successful post and
 * for a failed one.
 */
package metrix.outbound

import android.app.Application
import core.Globals
import ir.dorravo.Authentication
import ir.dorravo.internal.MetrixComponent
import ir.dorravo.messaging.CustomParcelEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.sendMetrixRequestsTo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostOfficeTest {

    private val server = MockWebServer()

    @Before
    fun pointTheSdkAtTheLocalServer() {
        // The server is started first, so it has an address when the requests are pointed at it.
        server.start()
        sendMetrixRequestsTo(server)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun storedEventsArePostedInOneParcelAndLeaveTheStoreWhenTheServerTakesThem() {
        val sdk = MetrixComponent(RuntimeEnvironment.getApplication(), Authentication("app-id", "app-token"))
        Globals.metrixComponent = sdk
        CustomEventTask(sdk.eventTracker, mapOf("place" to "home"), "route_started").trackCustomEvent()
        CustomEventTask(sdk.eventTracker, null, "search_opened").trackCustomEvent()
        // Both events are queued and nothing has been sent; no reply is queued at this point.
        assertEquals(2, sdk.postOffice.pendingEvents().size)

        // The userId in this reply is what userInfoHolder must report after the send.
        server.enqueue(MockResponse().setBody("""{"status":"ok","userId":"user-7"}"""))
        // blockingAwait waits until the send has finished before the checks run.
        sdk.postOffice.sendPendingEvents().blockingAwait()

        // The wait gives up after five seconds, and the !! then fails the test if no request came.
        val request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("/v3/engagement_event", request.path)
        assertEquals("app-id", request.getHeader("X-Application-Id"))
        assertEquals("app-token", request.getHeader("Authorization"))
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("route_started") && body.contains("search_opened") && body.contains("home"))
        // Both events travelled in one request.
        assertEquals(1, server.requestCount)
        assertTrue(sdk.postOffice.pendingEvents().isEmpty())
        assertEquals("user-7", sdk.userInfoHolder.userId())
    }

    @Test
    fun eventsStayStoredWhenThePostFails() {
        val sdk = MetrixComponent(RuntimeEnvironment.getApplication(), Authentication("app-id", "app-token"))
        Globals.metrixComponent = sdk
        CustomEventTask(sdk.eventTracker, null, "search_opened").trackCustomEvent()

        server.enqueue(MockResponse().setResponseCode(500))
        // onErrorComplete turns the failed send into completion, so blockingAwait returns instead
        // of throwing.
        sdk.postOffice.sendPendingEvents().onErrorComplete().blockingAwait()

        assertEquals(1, server.requestCount)
        // Pending items are cast to CustomParcelEvent to read their names.
        assertEquals(listOf("search_opened"), sdk.postOffice.pendingEvents().map { (it as CustomParcelEvent).name })
    }
}
