/*
 * Checks the crash reporter's HTTP upload against a local mock server. reporter() installs a
 * metrics SDK component with a configured app token, then sends the SDK's requests to the server.
 * The first test posts a crash with a two-level cause chain and checks the request path, the auth
 * header and the JSON body's release, event id, exception entries and app package. The second
 * builds a cause chain that loops and expects the exception models to stop at five.
 */
package sentry

import android.app.Application
import core.Globals
import device.ApplicationInfoHelper
import device.DeviceInfoHelper
import ir.dorravo.Authentication
import ir.dorravo.internal.MetrixComponent
import ir.dorravo.internal.SDKConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.sendMetrixRequestsTo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SentryCrashReporterTest {

    /**
     * Started as each instance is built; JUnit makes a new instance for each test, so every test
     * has its own server.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun reporter(): SentryCrashReporter {
        val app = RuntimeEnvironment.getApplication()
        // The component is stored in Globals, and its config's token is then used as the crash
        // key, which the first test expects in the auth header.
        val sdk = MetrixComponent(app, Authentication("app-id", "app-token"))
        Globals.metrixComponent = sdk
        sdk.sdkConfigManager.config = SDKConfig(appToken = "sentry-key")
        // Points the SDK's shared HTTP client at this test's server, so the upload below lands in
        // the queue read by takeRequest.
        sendMetrixRequestsTo(server)
        return SentryCrashReporter(
            app, sdk.networkManager, ApplicationInfoHelper(app), DeviceInfoHelper(app, sdk.storage),
            sdk.sessionIdProvider, sdk.userInfoHolder, sdk.postOffice, sdk.sdkConfigManager
        )
    }

    @Test
    fun aCrashIsPostedWithItsCauseChainAndTheConfiguredKey() {
        server.enqueue(MockResponse().setResponseCode(200))

        // A two-level chain: the outer IllegalStateException and its cause, an IOException with
        // the message "disk gone".
        reporter().reportCrash(IllegalStateException("outer", IOException("disk gone")), "4.78.1")

        // Waits up to five seconds; takeRequest gives null if nothing arrives, and the !! then
        // fails the test.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/6/store/?stacktrace.app.packages=ir.dorravo", request.path)
        assertTrue(request.getHeader("X-Sentry-Auth")!!.endsWith("sentry_key=sentry-key"))
        val crash = JSONObject(request.body.readUtf8())
        // The app version is the release; each crash gets its own event id.
        assertEquals("4.78.1", crash.getString("release"))
        // The event id must be 32 lowercase hex digits.
        assertTrue(crash.getString("event_id").matches(Regex("[0-9a-f]{32}")))
        val exceptions = crash.getJSONArray("exception")
        // The top frame of the outer exception is where this test created it, so its file name is
        // this file.
        assertEquals("SentryCrashReporterTest.kt", exceptions.getJSONObject(0).getJSONObject("stacktrace")
            .getJSONArray("frames").getJSONObject(0).getString("filename"))
        assertEquals("java.lang.IllegalStateException", exceptions.getJSONObject(0).getString("type"))
        // Entry 1 is the cause, so the chain is listed outer first.
        assertEquals("disk gone", exceptions.getJSONObject(1).getString("value"))
        assertEquals(RuntimeEnvironment.getApplication().packageName,
            crash.getJSONObject("contexts").getJSONObject("app").getString("package_name"))
    }

    @Test
    fun aCauseChainThatLoopsIsCutAtFiveThrowables() {
        val first = RuntimeException("a")
        val second = RuntimeException("b", first)
        // Legal because first was built with no cause, and it closes the loop a → b → a.
        first.initCause(second)

        val models = reporter().buildExceptionModels(first)

        // The loop is followed through a, b, a, b, a and cut after the fifth throwable, not run
        // forever.
        assertEquals(listOf("a", "b", "a", "b", "a"), models.map { it.value })
    }
}
