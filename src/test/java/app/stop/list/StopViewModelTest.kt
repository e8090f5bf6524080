/*
 * Tests the StopViewModel. Every collaborator is a proxy that records its calls, except
 * StopActions, which is real, with a fresh dispatcher and the same analytics proxy. The same stop
 * is selected twice, first without a location and then with one. The main looper is pumped after
 * each selection so posted work runs.
 */
package app.stop.list

import android.app.Application
import android.os.Looper
import app.core.AnalyticsManager
import app.core.ErrorMapper
import app.mapui.ResourceLocalizedText
import app.stop.navigation.StopActions
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.stop.StopEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopViewModelTest {

    /**
     * One shared list for all recording proxies, holding each method name with its arguments.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** An interface whose calls are recorded and do nothing. */
    private inline fun <reified T> recording(): T =
        proxy { name, args ->
            calls.add(name to args.toList())
            // Every method returns null, which is only fine for methods that return nothing or may
            // return null.
            null
        }

    @Test
    fun selectedStopReportsItsPlacesAndAStopWithoutLocationIsRefused() {
        val dispatcher = freshDispatcher()
        val analytics = recording<AnalyticsManager>()
        val viewModel = StopViewModel(
            recording(),
            StopActions(recording(), recording(), recording(), ErrorMapper(), analytics, dispatcher),
            ResourceLocalizedText(RuntimeEnvironment.getApplication()),
            analytics,
            recording(),
            recording(),
            recording()
        )
        val stop = StopEntity("s1", "Fuel", null, "2 km", Point.fromLngLat(51.4, 35.7), "fuel", listOf("poi-a", "poi-b"))

        // Without a location the stop is refused: no POI tokens are sent, nothing is selected and
        // an error message is set.
        viewModel.selectStop(stop, null, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(calls.none { it.first == "setPoiTokens" })
        assertNull(viewModel.getSelectedStop().value)
        assertTrue(viewModel.getErrorMessage().value!!.isNotEmpty())

        viewModel.selectStop(stop, LatLngEntity(35.7, 51.4), false)
        shadowOf(Looper.getMainLooper()).idle()
        // The first argument of the single setPoiTokens call is the stop's two tokens.
        assertEquals(listOf(listOf("poi-a", "poi-b")), calls.filter { it.first == "setPoiTokens" }.map { it.second[0] })
        assertSame(stop, viewModel.getSelectedStop().value)
    }
}
