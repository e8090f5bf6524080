package ir.obredex.navigation.core.navigation

import android.app.Application
import android.location.Location
import android.os.Looper
import action.StoreAction
import app.camera.NavigationConfigProvider
import app.camera.RerouteOnDemandAdapter
import app.core.AnalyticsManager
import app.core.DebugConfig
import app.directions.NavigationProgressDispatcher
import app.directions.RouteMode
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.store2.GnssJammingDetectorStore
import app.store2.NavigationProgressStore
import app.store2.StoreChangeEvent
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import kotlinx.coroutines.runBlocking
import location.LocationListener
import location.jamming.JammingAwareLocationEngineProvider
import nav.snap.SnappedLocationBuilder
import org.junit.Assert.assertEquals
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
class NavigationEngineTest {

    private var now = 1_000_000L
    private val clock = object : ElapsedTimeSource {
        override val elapsedRealtimeMillis: Long get() = now
    }

    private val dispatcher = freshDispatcher()

    private val start = Point.fromLngLat(51.400, 35.700)
    private val end = Point.fromLngLat(51.410, 35.700)
    private val route = DirectionsRoute.fromJson(
        """{"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
           "legs":[{"distance":905.0,"duration":90.0,"steps":[
             {"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
              "maneuver":{"type":"depart","location":[51.400,35.700]}},
             {"distance":0.0,"duration":0.0,"geometry":"${PolylineUtils.encode(listOf(end, end), 6)}",
              "maneuver":{"type":"arrive","location":[51.410,35.700]}}]}]}"""
    )

    /** The progress code as the progress actor drives it, and the store its results go to. */
    private val tracker = NavigationEngineImpl(
        nav.snap.NavigationEngine(
            NavigationConfigProvider, clock, RerouteOnDemandAdapter(NavigationConfigProvider), proxy(),
            GnssJammingDetectorStore(proxy<DebugConfig>(), dispatcher), proxy<AnalyticsManager>()
        ),
        NavigationConfigProvider, SnappedLocationBuilder(), RouteProgressFactory()
    )
    private val progressStore = NavigationProgressStore(dispatcher)

    private val engine = NavigationEngine(
        RuntimeEnvironment.getApplication(), "", NavigationOptions.builder().build(), proxy(),
        JammingAwareLocationEngineProvider(proxy(), proxy(), proxy()), proxy(), proxy(), proxy(),
        proxy(), NavigationConfigProvider, clock, RerouteOnDemandAdapter(NavigationConfigProvider), proxy(), proxy()
    )
    private val forwarder = NavigationProgressDispatcher(engine, progressStore)
    private val progresses = mutableListOf<RouteProgress>()
    private val corrected = mutableListOf<Location>()

    init {
        dispatcher.registerStore(progressStore)
        dispatcher.addListener(forwarder)
        engine.addProgressListener { _, progress -> progresses += progress }
        engine.addLocationListener(LocationListener { _, location, _ -> corrected += location })
    }

    /** Drives east along latitude [lat], one fix a second, and sends each progress to the store. */
    private fun drive(fromLon: Double, toLon: Double, lat: Double) = runBlocking {
        var lon = fromLon
        while (lon <= toLon + 1e-9) {
            now += 1000
            tracker.processLocation(Location("gps").apply {
                longitude = lon
                latitude = lat
                accuracy = 5f
                speed = 10f
                bearing = 90f
            })
            dispatcher.dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_CHANGED", tracker.nextRouteProgress().progress))
            shadowOf(Looper.getMainLooper()).idle()
            lon += 0.0001
        }
    }

    @Test
    fun fixesAlongTheRouteMoveTheProgressTheScreenIsToldOf() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }

        // Ten metres north of the line, from about 180 m to 270 m along it.
        drive(51.4020, 51.4030, lat = 35.7001)

        assertEquals(11, progresses.size)
        assertTrue(progresses.all { it.route == route })
        // The screen gets each fix snapped onto the route, where the driver is.
        assertEquals(35.700, corrected.last().latitude, 1e-5)
        assertEquals(51.4030, corrected.last().longitude, 2e-4)
        assertTrue(corrected.last().longitude > corrected.first().longitude)
    }

    @Test
    fun noProgressIsPassedOnWhileARerouteIsInFlight() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }

        // Store 200 tells of a reroute starting (21), then ending (22).
        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 21))
        drive(51.4020, 51.4025, lat = 35.700)
        assertTrue(engine.isRerouting())
        assertTrue(progresses.isEmpty())

        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 22))
        drive(51.4026, 51.4028, lat = 35.700)
        assertEquals(3, progresses.size)
    }

    @Test
    fun stoppingEndsTheSessionForItsListeners() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }
        drive(51.4020, 51.4022, lat = 35.700)
        val before = progresses.size

        engine.stopNavigation()
        drive(51.4023, 51.4025, lat = 35.700)

        assertEquals(before, progresses.size)
        assertEquals(null, engine.route)
    }
}
