package ir.weldazo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import api.SessionTokenStore
import ir.obredex.domain.entity.SessionToken
import okhttp3.OkHttpClient
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.maps.ServiceUrlStore
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.splash.SplashActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Job 105 (incoming links): a map link that the system sends reaches the splash through the
 * manifest, and the link's place reaches the main screen's routing state (DeepLinkParser ->
 * DeepLinkHandler -> navigator); a link sent to the running main screen does the same.
 * Job 106: a short map link is resolved by the link service first.
 * Jobs 108 and 110 (event analytics, crash reporting): the app's start schedules the event upload
 * and turns crash and request reporting on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class LinksJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private val app get() = RuntimeEnvironment.getApplication()
    private val routing get() = (app as RaahApp).component.transport

    /** Runs due main-thread work (bounded: the map's frames keep coming) until [done] or 10 s. */
    private fun runUntil(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(20)
        }
        return done()
    }

    private fun systemOpens(link: String, referrer: Uri? = null): ActivityController<MainActivity> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra(Intent.EXTRA_REFERRER, referrer)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view.setClassName(target.packageName, target.name)).setup().get()
        var next: Intent? = null
        runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    @Test
    fun aGeoLinkFromTheSystemOpensItsPointOnTheMainScreen() {
        systemOpens("geo:35.70,51.40")
        assertTrue(runUntil { routing.deepLink != null })
        val link = routing.deepLink!!
        assertEquals(35.70, link.latLngZoomEntity.lat, 1e-9)
        assertEquals(51.40, link.latLngZoomEntity.lng, 1e-9)
    }

    @Test
    fun aNavigationLinkSentToTheRunningMainScreenReachesItsRouting() {
        val main = systemOpens("https://maps-app.example/")
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=35.71,51.41")))
        assertTrue(runUntil { routing.deepLink != null })
        assertEquals(35.71, routing.deepLink!!.latLngZoomEntity.lat, 1e-9)
    }

    /**
     * Job 78: logged in, a business-dashboard link sent to the running (stopped) main screen opens
     * the dashboard's web page at the link's path.
     */
    @Test
    fun aDashboardLinkSentToTheRunningMainScreenOpensItsPage() {
        val client = RaahApp::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(app) as OkHttpClient
        val auth = client.authenticator()
        (auth.javaClass.getDeclaredField("tokenStore").apply { isAccessible = true }.get(auth) as SessionTokenStore)
            .saveSessionToken(SessionToken("t0k3n", "r", "Bearer", "d"))
        val main = systemOpens("https://maps-app.example/")
        // The link comes while the user is in the app that sent it: the screen is stopped, and
        // starts again after the link has arrived.
        main.pause().stop().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("balad://open/BusinessDashboard/shop/12")))
        main.restart().resume()
        var page: String? = null
        assertTrue(runUntil {
            val web = main.get().supportFragmentManager.findFragmentByTag("GenericWebviewFragment")?.view?.findViewById<WebView>(R.id.webView)
            page = web?.let { shadowOf(it).lastLoadedUrl }
            page != null
        })
        assertTrue(page!!, page!!.endsWith("/shop/12"))
    }

    @Test
    fun aShortMapLinkIsResolvedByTheLinkServiceAndItsPointOpens() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"geometry":{"type":"Point","coordinates":[51.42,35.72]}}"""))
        // The link service's address has no setter: its override field stands for the setting.
        val urls = serviceUrls(app)
        ServiceUrlStore::class.java.getDeclaredField("gmlUrl").apply { isAccessible = true }.set(urls, server.url("/").toString())
        // Shared from Instagram: the one app whose short links are resolved.
        systemOpens("https://maps.app.goo.gl/short1", Uri.parse("android-app://com.instagram.android"))
        assertTrue(runUntil { routing.deepLink != null })
        assertEquals(35.72, routing.deepLink!!.latLngZoomEntity.lat, 1e-9)
        val asked = server.takeRequest()
        assertEquals("/gm-url", asked.path)
        assertTrue(asked.body.readUtf8().contains("https://maps.app.goo.gl/short1"))
        server.shutdown()
    }

    @Test
    fun theStartSchedulesTheEventUpload() {
        val work = WorkManager.getInstance(app).getWorkInfosByTag("ir.obredex.events.worker.LogWorker").get()
        assertTrue(work.any { it.state == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun theStartTurnsOnCrashReportingAndTheClientReportsRequests() {
        assertTrue(io.sentry.Sentry.isEnabled())
        val client = RaahApp::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(app) as okhttp3.OkHttpClient
        assertTrue(client.interceptors().any { it is app.http.tracing.SentryOkHttpInterceptor })
    }
}
