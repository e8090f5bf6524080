package ir.weldazo

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.maps.ServiceUrls
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.poi.chart.PoiBarChart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.annotation.Config
import poi.details.PoiDetailsFragment

/**
 * The place sheet's jobs, from a place tapped on the map of the started MainActivity; the place
 * service answers from a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class PoiJobsTest {

    private val server = MockWebServer()

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/pois/poi-1/preview/") -> MockResponse().setBody(PREVIEW.replace("HOST", server.url("/").toString()))
                request.path!!.startsWith("/pois/poi-1/phone-feedback/") -> MockResponse().setBody(FEEDBACK)
                request.path!!.startsWith("/pois/poi-1/") -> MockResponse().setBody(DETAILS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Picasso's context comes from its library's provider, which Robolectric doesn't start.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
        // The place service's address setting; the field is package-private in RaahApp.
        val urls = RaahApp::class.java.getDeclaredField("serviceLocator").apply { isAccessible = true }
        (urls.get(RuntimeEnvironment.getApplication()) as ServiceUrls).setPoiV12Url(server.url("/").toString())
    }

    @After
    fun end() {
        AppProcess.end()
        server.shutdown()
    }

    private fun openPlace(): Pair<MainActivity, PoiDetailsFragment> {
        val main = startMainActivity()
        tapPlace(main, "poi-1")
        waitFor { main.hasText("Cafe Naderi") }
        return main to main.supportFragmentManager.findFragmentByTag("PoiFragment") as PoiDetailsFragment
    }

    /** Runs the main thread until [done] holds, for at most five seconds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.nanoTime() + 5_000_000_000
        while (!done() && System.nanoTime() < deadline) {
            Thread.sleep(20)
            settle()
        }
    }

    private fun MainActivity.shows(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

    private fun MainActivity.tapOption(button: Int) =
        findViewById<View>(app.R.id.navigation_options_view).findViewById<View>(button).performClick()

    private fun MainActivity.hasText(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Job 25: the tapped place's sheet opens with the served preview and shows its rows. */
    @Test
    fun tappedPlaceOpensItsSheetWithData() {
        val (main, sheet) = openPlace()
        assertTrue(main.hasText("Cafe Naderi"))
        val rows = sheet.requireView().findViewById<RecyclerView>(app.R.id.rv_poi_views)
        assertTrue(rows.adapter!!.itemCount > 0)
    }

    /** Job 35: drawn up to its details, the sheet shows the place's chart with its bars. */
    @Test
    fun placeDetailsShowTheChart() {
        val (main, sheet) = openPlace()
        BottomSheetBehavior.from(main.findViewById<View>(app.R.id.bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        val rows = sheet.requireView().findViewById<RecyclerView>(app.R.id.rv_poi_views)
        // The chart's row (view type 10) comes once the details have arrived; the user scrolls to it.
        var at = -1
        waitFor {
            at = (0 until rows.adapter!!.itemCount).firstOrNull { rows.adapter!!.getItemViewType(it) == 10 } ?: -1
            at >= 0
        }
        rows.scrollToPosition(at)
        settle()
        val chart = rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<PoiBarChart>(app.R.id.bar_chart)
        assertEquals(3, chart.barData.getDataSetByIndex(0).entryCount)
    }

    /** Job 27: a long press on the map drops a pin and opens the selected point's page. */
    @Test
    fun longPressOpensTheSelectedPoint() {
        val main = startMainActivity()
        val mapView = main.findViewById<View>(app.R.id.mapView)
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        settle()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100f, 100f, 0))
        waitFor { main.shows("SelectedPointFragment") }
        assertTrue(main.shows("SelectedPointFragment"))
    }

    /** Job 28: the sheet's share button hands the place's link to the system's share sheet. */
    @Test
    fun shareButtonSharesThePlaceLink() {
        val (main, _) = openPlace()
        main.tapOption(app.R.id.fifth_button)
        settle()
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://maps.example/p/poi-1"))
    }

    /** Job 31: the menu button opens the place's product menu. */
    @Test
    fun menuButtonOpensTheProductMenu() {
        val (main, _) = openPlace()
        main.tapOption(app.R.id.second_button)
        waitFor { main.shows("PoiProductMenuFragment") }
        assertTrue(main.shows("PoiProductMenuFragment"))
    }

    companion object {
        const val PREVIEW = """{"id": "poi-1", "name": "Cafe Naderi", "phone_number": "02188776655", "has_menu": true,
            "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "images": [{"id": "i1", "full": "HOSTi1.jpg", "preview": "HOSTi1.jpg"}, {"id": "i2", "full": "HOSTi2.jpg", "preview": "HOSTi2.jpg"}]}"""
        const val FEEDBACK = """{"permission": true, "question": "Did the number answer?", "choices": [{"text": "Yes", "outcome": "ok"}]}"""
        const val DETAILS = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "chart": {"title": "Busy hours", "charts": [{"title": "Today", "selected_data_index": 1, "data": [
                {"value": 20, "label": "8"}, {"value": 60, "label": "12"}, {"value": 90, "label": "18"}]}]}}"""
    }
}
