package nav.snap

import android.app.Application
import android.location.Location
import app.camera.NavigationConfigProvider
import app.camera.RerouteOnDemandAdapter
import app.core.AnalyticsManager
import app.core.DebugConfig
import app.directions.RouteMode
import app.maps.ElapsedTimeSource
import app.store2.GnssJammingDetectorStore
import app.store2.RoutingResultSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    private fun engine() = NavigationEngine(
        NavigationConfigProvider, clock, RerouteOnDemandAdapter(NavigationConfigProvider), proxy<RoutingResultSource>(),
        GnssJammingDetectorStore(proxy<DebugConfig>(), dispatcher), proxy<AnalyticsManager>()
    )

    /** About 900 m due east along latitude 35.70, then the arrival, which is announced twice on the way. */
    private val start = Point.fromLngLat(51.400, 35.700)
    private val end = Point.fromLngLat(51.410, 35.700)
    private val route = DirectionsRoute.fromJson(
        """{"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
           "legs":[{"distance":905.0,"duration":90.0,"steps":[
             {"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
              "maneuver":{"type":"depart","location":[51.400,35.700]},
              "voiceInstructions":[{"distanceAlongGeometry":800.0,"announcement":"Drive east"},
                                   {"distanceAlongGeometry":300.0,"announcement":"You will arrive"}]},
             {"distance":0.0,"duration":0.0,"geometry":"${PolylineUtils.encode(listOf(end, end), 6)}",
              "maneuver":{"type":"arrive","location":[51.410,35.700]}}]}]}"""
    )

    private fun fix(lon: Double, lat: Double) = Location("gps").apply {
        longitude = lon
        latitude = lat
        accuracy = 5f
        speed = 10f
        bearing = 90f
    }

    /** Drives east, about 9 m a second, one fix a second, and returns the updates. */
    private fun drive(engine: NavigationEngine, fromLon: Double, toLon: Double, lat: Double = 35.700): List<LocationUpdate> {
        val updates = mutableListOf<LocationUpdate>()
        var lon = fromLon
        while (lon <= toLon + 1e-9) {
            now += 1000
            engine.onLocationUpdate(fix(lon, lat))
            updates.add(engine.predictState(0))
            lon += 0.0001
        }
        return updates
    }

    @Test
    fun progressAlongTheRouteIsSnappedAndCountsDown() {
        val engine = engine()
        engine.setRoute(route, RouteMode.NEW_ROUTE, 0)

        // Ten metres north of the line, about 270 m along it.
        val update = drive(engine, 51.4020, 51.4030, lat = 35.7001).last()

        assertEquals(TrackingState.TRACKING, update.state)
        assertFalse(update.rerouteState.isOffRoute)
        assertEquals(35.700, update.locationPair!!.snapped.latitude, 1e-5)
        assertEquals(905.0 - 271.0, update.remainingDistance.toDouble(), 25.0)
        // The step is the one driven, up to its maneuver, the arrival.
        assertEquals(0, update.stepIndex)
        assertEquals(update.remainingDistance, update.remainingDistanceToNextStep, 0.01f)
    }

    @Test
    fun aDriveFarFromTheRouteGoesOffRoute() {
        val engine = engine()
        engine.setRoute(route, RouteMode.NEW_ROUTE, 0)
        assertTrue(drive(engine, 51.4020, 51.4030).none { it.rerouteState.isOffRoute })

        // 500 m north of the line: off route at once, and a new route is asked for a few fixes on.
        val updates = drive(engine, 51.4031, 51.4035, lat = 35.7045)

        assertTrue(updates.first().rerouteState.isOffRoute)
        assertTrue(updates.any { it.rerouteState.shouldRequestOffRoute })
        assertTrue(updates.none { it.voiceInstruction != null })
    }

    @Test
    fun offRouteHoldsWhileTheNewRouteIsAwaited() {
        val engine = engine()
        engine.setRoute(route, RouteMode.NEW_ROUTE, 0)
        drive(engine, 51.4020, 51.4030)

        // 500 m north of the line, on until well after the new route was asked for.
        val updates = drive(engine, 51.4031, 51.4040, lat = 35.7045)

        val asked = updates.indexOfFirst { it.rerouteState.shouldRequestOffRoute }
        assertTrue(asked in 0 until updates.size - 1)
        assertTrue(updates.drop(asked).all { it.rerouteState.isOffRoute })
    }

    @Test
    fun aCoarseFirstFixDoesNotKeepASlowDriveUncertain() {
        val engine = engine()
        engine.setRoute(route, RouteMode.NEW_ROUTE, 0)

        // Crawling at 2 m/s, too slow to be validated by speed; only the first fix is 50 m coarse.
        var update: LocationUpdate? = null
        listOf(51.40200, 51.40202, 51.40204, 51.40206, 51.40208).forEachIndexed { i, lon ->
            now += 1000
            engine.onLocationUpdate(fix(lon, 35.700).apply { speed = 2f; if (i == 0) accuracy = 50f })
            update = engine.predictState(0)
        }

        assertEquals(TrackingState.TRACKING, update!!.state)
    }

    @Test
    fun theAnnouncementDueAtTheCurrentDistanceIsChosenOnce() {
        val engine = engine()
        engine.setRoute(route, RouteMode.NEW_ROUTE, 0)
        drive(engine, 51.4020, 51.4050)

        // About 300 m before the end the 300 m announcement is due, and it is given only once.
        now += 1000
        engine.onLocationUpdate(fix(51.40668, 35.700))
        val first = engine.predictState(0)
        now += 1000
        engine.onLocationUpdate(fix(51.40675, 35.700))
        val second = engine.predictState(0)

        assertEquals("You will arrive", first.voiceInstruction?.announcement())
        assertNull(second.voiceInstruction)
    }
}
