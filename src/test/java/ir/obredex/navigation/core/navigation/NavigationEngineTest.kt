/*
 * Drives the navigation stack with simulated GPS locations under Robolectric, wiring real engine,
 * store and fetcher classes together and using proxies for the rest. Each location advances the
 * test clock by one second. tracker turns each location into a route progress, and drive
 * dispatches that progress as ACTION_NAVIGATION_PROGRESS_CHANGED. forwarder, built from the engine
 * and the progress store, listens on the dispatcher. The engine's progress and location listeners
 * fill the lists the assertions read. Every test sets the same eastbound two-point route on both
 * engine and tracker before driving. Later tests replace NavigationConfigProvider's config and use
 * a RouteFetcher that records each request and answers with answer.
 */
package ir.obredex.navigation.core.navigation

import android.app.Application
import android.location.Location
import android.os.Looper
import action.StoreAction
import app.action.navigation.NavigationOffRouteActor
import app.action.navigation.NavigationProgressActor
import app.camera.NavigationConfigProvider
import app.camera.RerouteOnDemandAdapter
import app.core.AnalyticsManager
import app.core.DebugConfig
import app.core.NavigationOffRouteRepository
import app.directions.NavigationProgressDispatcher
import app.directions.OffRouteController
import app.directions.RouteFetcher
import app.directions.RouteMode
import app.maps.ElapsedTimeSource
import app.navigation.progress.RouteProgress
import app.store2.GnssJammingDetectorStore
import app.store2.NavigationOffRouteReducer
import app.store2.NavigationProgressStore
import app.store2.StoreChangeEvent
import app.util.BaladLogger
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.NavigationConfig
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity
import java.util.Date
import kotlinx.coroutines.runBlocking
import location.LocationListener
import location.jamming.JammingAwareLocationEngineProvider
import nav.snap.SnappedLocationBuilder
import navigation.fasterroute.FasterRouteDetectorImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.freshDispatcher
import testing.inlineDispatchers
import testing.proxy
import testing.inlineScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationEngineTest {

    /**
     * Elapsed-time milliseconds, read through clock by every time-based part below; drive adds
     * 1000 before each location.
     */
    private var now = 1_000_000L
    private val clock = object : ElapsedTimeSource {
        override val elapsedRealtimeMillis: Long get() = now
    }

    /**
     * Built per test instance, so each test starts with its own dispatcher and its own registered
     * stores.
     */
    private val dispatcher = freshDispatcher()

    /**
     * Both ends lie on latitude 35.7, 0.01° of longitude apart. That is about 904 m at this
     * latitude, matching the 905 m given to the route.
     */
    private val start = Point.fromLngLat(51.400, 35.700)
    private val end = Point.fromLngLat(51.410, 35.700)
    /**
     * One leg of two steps: a 905 m, 90 s depart step along the line, then a zero-length arrive
     * step at its end, with polyline precision 6. The uuid "driven" lets the tests tell this route
     * from fetched ones.
     */
    private val route = DirectionsRoute.fromJson(
        """{"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
           "legs":[{"distance":905.0,"duration":90.0,"steps":[
             {"distance":905.0,"duration":90.0,"geometry":"${PolylineUtils.encode(listOf(start, end), 6)}",
              "maneuver":{"type":"depart","location":[51.400,35.700]}},
             {"distance":0.0,"duration":0.0,"geometry":"${PolylineUtils.encode(listOf(end, end), 6)}",
              "maneuver":{"type":"arrive","location":[51.410,35.700]}}]}]}"""
    ).toBuilder().uuid("driven").routeOptions(RouteOptions.builder().build()).build()

    /** The progress code as the progress actor drives it, and the store its results go to. */
    private val tracker = NavigationEngineImpl(
        nav.snap.NavigationEngine(
            NavigationConfigProvider, clock, RerouteOnDemandAdapter(NavigationConfigProvider), proxy(),
            GnssJammingDetectorStore(proxy<DebugConfig>(), dispatcher), proxy<AnalyticsManager>()
        ),
        NavigationConfigProvider, SnappedLocationBuilder(), RouteProgressFactory()
    )
    private val progressStore = NavigationProgressStore(dispatcher)

    /**
     * Shares clock and NavigationConfigProvider with the tracker and the faster-route detector, so
     * time and config set by a test reach all of them.
     */
    private val engine = NavigationEngine(
        RuntimeEnvironment.getApplication(), "", NavigationOptions.builder().setCacheEnabled(true).build(), proxy(),
        JammingAwareLocationEngineProvider(proxy(), proxy(), proxy()), proxy(),
        FasterRouteDetectorImpl(NavigationConfigProvider, clock), proxy(), proxy(), NavigationConfigProvider, clock, RerouteOnDemandAdapter(NavigationConfigProvider), proxy(), proxy()
    )
    /**
     * Joins the progress store to the engine; init registers it as a dispatcher listener.
     */
    private val forwarder = NavigationProgressDispatcher(engine, progressStore)
    /**
     * Progresses handed to the engine's progress listeners, and the locations handed to its
     * location listeners.
     */
    private val progresses = mutableListOf<RouteProgress>()
    private val corrected = mutableListOf<Location>()

    /** The requests that the off-route repository gets, and the route that it answers with. */
    private val requests = mutableListOf<NavigationRequestEntity>()
    /**
     * Must be set before the fetcher's repository is first asked, or the lateinit read throws.
     * Tests set it after setRouteFetcher and before driving.
     */
    private lateinit var answer: DirectionsRoute
    /**
     * Every request that reaches the off-route repository is recorded and answered with a reroute
     * to answer, whatever it asks for.
     */
    private val routeFetcher = RouteFetcher(
        proxy<NavigationOffRouteRepository> { _, args ->
            requests += args[0] as NavigationRequestEntity
            Result.Success(NavigationOffRouteResultEntity.Reroute(answer))
        },
        OffRouteController(
            NavigationOffRouteActor(dispatcher, inlineScope, proxy()),
            NavigationOffRouteReducer(dispatcher, proxy()),
            NavigationProgressActor(dispatcher, proxy(), inlineDispatchers, clock, proxy(), tracker, BaladLogger(), proxy(), progressStore),
            progressStore, proxy { name, _ -> if (name == "getRawAndSnappedPoints") emptyList<Any>() else null },
            proxy(), proxy(), proxy(), BaladLogger(), clock, proxy()
        ),
        progressStore
    )

    init {
        dispatcher.registerStore(progressStore)
        dispatcher.addListener(forwarder)
        engine.addProgressListener { _, progress -> progresses += progress }
        engine.addLocationListener(LocationListener { _, location, _ -> corrected += location })
    }

    /** Drives east along latitude [lat], one fix a second, and sends each progress to the store. */
    private fun drive(fromLon: Double, toLon: Double, lat: Double) = runBlocking {
        var lon = fromLon
        // The 1e-9 slack keeps the last longitude despite drift from adding 0.0001 repeatedly;
        // 51.4020 to 51.4030 gives 11 locations.
        while (lon <= toLon + 1e-9) {
            now += 1000
            // Each location has 5 m accuracy, 10 m/s speed and a 90° bearing, pointing east along
            // the route.
            tracker.processLocation(Location("gps").apply {
                longitude = lon
                latitude = lat
                accuracy = 5f
                speed = 10f
                bearing = 90f
            })
            // The progress the tracker computed from this location is dispatched as the action the
            // progress store handles.
            dispatcher.dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_CHANGED", tracker.nextRouteProgress().progress))
            // Idling the main looper runs work posted to it, so listeners are called before the
            // next location.
            shadowOf(Looper.getMainLooper()).idle()
            // 0.0001° of longitude is about 9 m here, roughly one second at the 10 m/s given.
            lon += 0.0001
        }
    }

    @Test
    fun fixesAlongTheRouteMoveTheProgressTheScreenIsToldOf() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }

        // Ten metres north of the line, from about 180 m to 270 m along it.
        drive(51.4020, 51.4030, lat = 35.7001)

        // Eleven locations give eleven progresses, each on the route set above.
        assertEquals(11, progresses.size)
        assertTrue(progresses.all { it.route == route })
        // The screen gets each fix snapped onto the route, where the driver is.
        assertEquals(35.700, corrected.last().latitude, 1e-5)
        assertEquals(51.4030, corrected.last().longitude, 2e-4)
        assertTrue(corrected.last().longitude > corrected.first().longitude)
    }

    @Test
    fun theStepProgressGivesTheTimeLeftOnTheStep() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }

        // About 270 m along the 905 m, 90 s step: about 635 m and 63 s of it are left.
        drive(51.4020, 51.4030, lat = 35.700)

        val step = progresses.last().legProgress!!.stepProgress!!
        // The remaining time must match the step's average pace, 90 s for 905 m, to within half a
        // second.
        assertEquals(90.0 * step.remainingDistance / 905.0, step.remainingDuration, 0.5)
        assertEquals(63.0, step.remainingDuration, 3.0)
    }

    @Test
    fun noProgressIsPassedOnWhileARerouteIsInFlight() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }

        // Store 200 tells of a reroute starting (21), then ending (22).
        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 21))
        // Six locations arrive while the reroute is in flight, and none is passed on.
        drive(51.4020, 51.4025, lat = 35.700)
        assertTrue(engine.isRerouting())
        assertTrue(progresses.isEmpty())

        dispatcher.notifyStoreChanged(StoreChangeEvent(200, 22))
        drive(51.4026, 51.4028, lat = 35.700)
        // After the end event, the locations at 51.4026, 51.4027 and 51.4028 each give one
        // progress.
        assertEquals(3, progresses.size)
    }

    @Test
    fun stoppingEndsTheSessionForItsListeners() {
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }
        drive(51.4020, 51.4022, lat = 35.700)
        val before = progresses.size

        // After stopNavigation the tracker and store still get locations, but the engine passes
        // none on and its route is null.
        engine.stopNavigation()
        drive(51.4023, 51.4025, lat = 35.700)

        assertEquals(before, progresses.size)
        assertEquals(null, engine.route)
    }

    /**
     * NavigationConfigProvider is one shared object, so without this reset a config set by one
     * test would carry into the next.
     */
    @After
    fun defaultConfig() = NavigationConfigProvider.setConfig(null)

    private fun useConfig(json: String) = NavigationConfigProvider.setConfig(Gson().fromJson(json, NavigationConfig::class.java))

    @Test
    fun aFasterRouteFoundOnTheWayIsOfferedToTheScreen() {
        // Initial delay 0 and a 600000 ms interval allow a single check during the six-second
        // drive. The candidate's 30 s is well below both the route's 90 s and the time left on it,
        // so its saving clears the 10 s minimum.
        useConfig("""{"faster_route_enable":true,"faster_route_initial_delay":0,"faster_route_interval":600000,
            "faster_route_step_duration_remaining":0,"faster_route_first_step_duration":5,
            "faster_route_minimum_duration_difference":10,"faster_route_difference_percent":95}""")
        val offered = mutableListOf<DirectionsRoute>()
        engine.addFasterRouteListener { offered += it }
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }
        engine.setRouteFetcher(routeFetcher)
        answer = DirectionsRoute.fromJson("""{"distance":500.0,"duration":30.0,"uuid":"faster","legs":[{"duration":30.0,"steps":[{"duration":20.0}]}]}""")

        drive(51.4020, 51.4025, lat = 35.700)

        // One check per interval, asked from where the driver is, along the route being driven.
        assertEquals(1, requests.size)
        assertEquals("driven", requests[0].currentRoute.uuid())
        assertEquals(51.4020, requests[0].waypoints[0].longitude, 1e-6)
        assertEquals(listOf("faster"), offered.map { it.uuid() })
        // Offered, not taken: the driver chooses.
        assertEquals("driven", engine.route?.uuid())
    }

    @Test
    fun aCandidateThatSavesTooLittleIsNotOffered() {
        // A 120 s minimum saving cannot be met: against a 90 s route the 30 s candidate saves at
        // most 60 s, so the one check offers nothing.
        useConfig("""{"faster_route_enable":true,"faster_route_initial_delay":0,"faster_route_interval":600000,
            "faster_route_step_duration_remaining":0,"faster_route_minimum_duration_difference":120}""")
        val offered = mutableListOf<DirectionsRoute>()
        engine.addFasterRouteListener { offered += it }
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }
        engine.setRouteFetcher(routeFetcher)
        answer = DirectionsRoute.fromJson("""{"distance":500.0,"duration":30.0,"uuid":"faster","legs":[{"duration":30.0,"steps":[{"duration":20.0}]}]}""")

        drive(51.4020, 51.4022, lat = 35.700)

        assertEquals(1, requests.size)
        assertTrue(offered.isEmpty())
    }

    @Test
    fun theRouteBeingDrivenIsRefreshedOnceTheRefreshIntervalHasPassed() {
        // With refresh_interval 0, a refresh is due as soon as locations arrive.
        useConfig("""{"refresh_interval":0}""")
        val refreshed = driveARouteThatCanBeRefreshed()

        drive(51.4020, 51.4021, lat = 35.700)

        assertEquals("refreshed", refreshed.first().uuid())
        assertEquals("refreshed", engine.route?.uuid())
    }

    @Test
    fun aRefreshDiscardedInTheInteractionCooldownDoesNotBlockLaterRefreshes() {
        useConfig("""{"refresh_interval":0,"refresh_after_reroute_delay":50}""")
        // Built directly, so its bookkeeping can be checked without driving.
        val controller = RouteRefreshController(engine, routeFetcher, NavigationConfigProvider)
        controller.setRefreshing(true)
        controller.setUserInteracting(true)

        // The route arrives while the user is interacting, so by the test's name it is discarded.
        // 60 ms later, past the 50 ms refresh_after_reroute_delay, the controller must again be
        // willing to refresh.
        RouteRefreshCallback(engine, controller).onRouteFetched(route, 0)
        Thread.sleep(60)

        assertTrue(controller.shouldRefresh(Date()))
    }

    @Test
    fun aNewRouteSetWhileARefreshIsInFlightDoesNotBlockLaterRefreshes() {
        useConfig("""{"refresh_interval":0,"refresh_after_reroute_delay":0}""")
        val refreshed = driveARouteThatCanBeRefreshed()
        // One fix asks for a refresh; a new route is set before its answer comes.
        runBlocking {
            tracker.processLocation(Location("gps").apply { longitude = 51.4020; latitude = 35.700; accuracy = 5f })
            dispatcher.dispatch(StoreAction("ACTION_NAVIGATION_PROGRESS_CHANGED", tracker.nextRouteProgress().progress))
        }
        // The fetch is still marked in flight here, so the route below is set mid-refresh.
        assertTrue(routeFetcher.isLoading())
        engine.setRoute(route)
        Thread.sleep(2)

        drive(51.4021, 51.4022, lat = 35.700)

        // firstOrNull turns a missing refresh into an assertion mismatch instead of an exception.
        assertEquals("refreshed", refreshed.firstOrNull()?.uuid())
    }

    /** Sets the route being driven, with a fetcher that answers a refresh with a copy named "refreshed". */
    private fun driveARouteThatCanBeRefreshed(): List<DirectionsRoute> {
        val refreshed = mutableListOf<DirectionsRoute>()
        // The listener keeps filling the returned list after this returns, so callers read the
        // list after driving.
        engine.addRouteRefreshListener { refreshedRoute, _ -> refreshed += refreshedRoute }
        engine.setRoute(route)
        runBlocking { tracker.onRouteUpdate(route, RouteMode.NEW_ROUTE, 0) }
        engine.setRouteFetcher(routeFetcher)
        answer = route.toBuilder().uuid("refreshed").build()
        Thread.sleep(2)
        return refreshed
    }
}
