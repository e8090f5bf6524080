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
 * Incoming links: a map link that the system sends reaches the splash through the
 * manifest, and the main screen opens the link's point as a long press does (DeepLinkParser ->
 * DeepLinkHandler -> navigator -> routing); a link sent to the running main screen does the same.
 * A short map link is resolved by the link service first.
 * Event analytics and crash reporting: the app's start schedules the event upload
 * and turns crash and request reporting on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class LinksJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private val app get() = RuntimeEnvironment.getApplication()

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
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "ir.obredex.com.squareup.picasso")
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Waits until the main screen shows the point [lat], [lng] as a long press does: the map moves there, its sheet opens. */
    private fun opensPoint(main: MainActivity, lat: Double, lng: Double) = runUntil {
        main.supportFragmentManager.findFragmentByTag("SelectedPointFragment")?.isVisible == true &&
            Math.abs(main.cameraTarget().latitude - lat) < 1e-6 && Math.abs(main.cameraTarget().longitude - lng) < 1e-6
    }

    /**
     * The app's own shared location link reaches the app through the manifest and opens its point in one sheet,
     * which one Back closes; the app's viewport link then moves the map to its place.
     */
    @Test
    fun theAppsOwnLocationLinkFromTheSystemOpensItsPoint() {
        val main = systemOpens("https://maps-app.example/location?latitude=35.70&longitude=51.40&zoom=15.0")
        assertTrue(opensPoint(main.get(), 35.70, 51.40))
        main.get().onBackPressed()
        settle()
        assertTrue(main.get().supportFragmentManager.findFragmentByTag("SelectedPointFragment")?.isVisible != true)
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://maps-app.example/viewport/12/35.72/51.42")))
        assertTrue(runUntil { main.get().cameraTarget().let { Math.abs(it.latitude - 35.72) < 1e-6 && Math.abs(it.longitude - 51.42) < 1e-6 } })
    }

    /** A geo link sent to the running main screen opens its point; a link without coordinates before it does nothing. */
    @Test
    fun aGeoLinkSentToTheRunningMainScreenOpensItsPoint() {
        val main = systemOpens("https://maps-app.example/")
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:abc,xyz")))
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:32.65,51.67?z=12")))
        assertTrue(opensPoint(main.get(), 32.65, 51.67))
    }

    /** A search link submits its query to the search server and shows the results. */
    @Test
    fun aSearchLinkShowsTheResultsOfItsQuery() {
        val server = MockWebServer()
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if (request.requestUrl.queryParameter("text") != "bakery") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"query_text":"bakery","results":[{"view_type":"passage-item","id":"p1","name":"Bakery Street",""" +
                    """"center_point":{"type":"Point","coordinates":[51.4,35.7]}}]}""")
        }
        serviceUrls(app).setSearchUrl(server.url("/").toString())
        networkOnline(app)
        val main = systemOpens("https://maps-app.example/search?query=bakery").get()
        assertTrue(runUntil {
            main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")?.view
                ?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search_results)?.adapter?.itemCount ?: 0 > 0
        })
        server.shutdown()
    }

    /**
     * Logged in, a business-dashboard link sent to the running (stopped) main screen opens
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
        val main = systemOpens("https://maps.app.goo.gl/short1", Uri.parse("android-app://com.instagram.android"))
        assertTrue(opensPoint(main.get(), 35.72, 51.42))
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
