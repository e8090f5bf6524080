package ir.weldazo

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import android.view.View
import android.view.ViewGroup
import speedometerviews.SpeedometerSpeedLabel
import android.widget.CompoundButton
import app.dialog.SheetDialog
import ir.obredex.navigation.ui.NavigationView
import lanrato.panel.LanraToPanelFragment
import app.action.BaladAction
import app.core.StoreDispatcher
import com.mapbox.geojson.Point
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import app.directions.NavigationHolder
import ir.obredex.navigation.core.navigation.NavigationRouteRequest
import ir.obredex.navigation.core.navigation.NavigationService
import ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver
import alternativeroute.AlternativeRouteFragment
import android.location.Location
import android.location.LocationManager
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import android.preference.PreferenceManager
import ir.obredex.presentation.splash.SplashActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.camera.NavigationConfigProvider
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import app.main.AppExit
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starting turn-by-turn: with precise location granted and a route chosen, the navigation
 * screen opens under the app's graph, hands the route to the navigation view and guidance starts
 * (the navigation service runs). Stops: the parking banner's "show list"
 * opens the stops screen over navigation. Voice: the sheet's mute switch mutes guidance.
 * In-route reports: the report button opens the report panel. Back asks before leaving,
 * and "exit navigation" ends it ("exit app" ends the app). Faster route: accepting the alert drives the new route.
 * Adding a stop from the stops screen opened by the parking list: RoutingJobsTest's parking test.
 * Alternative routes: a route chosen on the alternatives page is driven. Leaving
 * the screen shrinks it to picture in picture. The notification's stop action ends guidance.
 * Warning banners: jammed GPS shows its warning; the speedometer shows the fix's speed. Stories, parking
 * and music: in RoutingJobsTest, on the server's route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NavigationActivityStartTest.NewProcessApp::class)
class NavigationActivityStartTest {

    /** A new process for each test, with the map style that the main screen's route preview draws on. */
    class NewProcessApp : SplashActivityStartTest.NewProcessApp()

    @After
    fun endProcess() {
        NavigationConfigProvider.setConfig(null)
        NavigationHolder.clear()
        AppProcess.end()
    }

    /** The set-up: the route handed to the navigation screen by the app's own action. */
    private fun startNavigation(): Pair<ActivityController<NavigationActivity>, DirectionsRoute> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val route = DirectionsRoute.fromJson(
            """{"distance":1200.0,"duration":120.0,"geometry":"_c`|@_c`|@_ibE?","legs":[],""" +
                """"routeOptions":{"baseUrl":"http://localhost","user":"u","profile":"driving","coordinates":[[51.4,35.7],[51.41,35.7]],"requestUuid":"r1"}}"""
        )
        StoreDispatcher.getInstance(null, null)
            .dispatch(BaladAction("ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION", route))

        val controller = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java))
        controller.setup()
        // Guidance starts once the map's style has loaded, which is read off the main thread.
        assertTrue(waitFor { NavigationHolder.getNavigation()?.route == route })
        return controller to route
    }

    /** Guidance started as a user starts it, on the directions server's route from the fix to 900 m east. */
    private fun guidance(): Triple<ActivityController<NavigationActivity>, ServiceController<NavigationService>, MockWebServer> {
        val server = routing.serve { routing.directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700)) }
        return routing.guidanceOnTheServersRoute(server).let { (navigation, service) -> Triple(navigation, service, server) }
    }

    /** The waypoints (longitude, latitude) of the last directions request that [server] heard. */
    private fun askedWaypoints(server: MockWebServer) = generateSequence { server.takeRequest(2, TimeUnit.SECONDS) }.filter { it.path!!.startsWith("/directions/") }
        .last().path!!.substringBefore('?').substringAfterLast('/').split(';').map { it.split(',').let { (lng, lat) -> lng.toDouble() to lat.toDouble() } }

    @Test
    fun routeIntentStartsGuidance() {
        val (controller, service, server) = guidance()
        val activity = controller.get()

        // The navigation service was started (checked as guidance starts); the engine drives the server's route,
        // with the screen's route request as its options.
        assertFalse(activity.isFinishing)
        val engine = NavigationHolder.getNavigation()!!
        assertEquals("r1", engine.route!!.uuid())
        assertTrue(engine.options is NavigationRouteRequest)
        routing.endGuidance(controller, service, server)
    }

    @Test
    fun muteSwitchMutesGuidance() {
        val (controller, service, server) = guidance()
        val activity = controller.get()
        val navigationView = activity.findViewById<NavigationView>(R.id.navigationView)
        val wasMuted = navigationView.isMuted

        activity.dragSummaryUp()
        activity.tap(activity.findViewById<CompoundButton>(R.id.navigationMuteSwitch))
        // The setting is saved off the main thread before the view hears it back.
        val deadline = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (navigationView.isMuted == wasMuted && System.currentTimeMillis() < deadline)

        assertEquals(!wasMuted, navigationView.isMuted)
        routing.endGuidance(controller, service, server)
    }

    @Test
    fun reportButtonOpensTheReportPanel() {
        val (controller, service, server) = guidance()
        val activity = controller.get()

        activity.tap(activity.findViewById(R.id.navigationReportButton))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("LanraToPanelFragment") is LanraToPanelFragment)
        routing.endGuidance(controller, service, server)
    }

    @Test
    fun backAsksAndExitNavigationEndsIt() {
        val (controller, service, server) = guidance()
        val activity = controller.get()

        activity.onBackPressed()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as SheetDialog
        assertTrue(dialog.isShowing)
        val buttons = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(buttons, activity.getString(2131951722), View.FIND_VIEWS_WITH_TEXT)
        dialog.tap(buttons.single { it.isClickable })
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        routing.endGuidance(controller, service, server)
    }

    /** The process exit that ending the app schedules, recorded instead of ending the test's JVM. */
    @Implements(AppExit::class)
    class RecordedExit {
        companion object {
            var exited = false

            @JvmStatic @Implementation
            fun exitApp() {
                exited = true
            }
        }
    }

    /** Back asks before leaving; the dialog's "Exit app" button ends the app. */
    @Test
    @Config(shadows = [RecordedExit::class], instrumentedPackages = ["app.main"])
    fun backAsksAndExitAppEndsTheApp() {
        val (controller, service, server) = guidance()
        val activity = controller.get()

        activity.onBackPressed()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as SheetDialog
        val buttons = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(buttons, "Exit app", View.FIND_VIEWS_WITH_TEXT)
        dialog.tap(buttons.single())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertTrue(RecordedExit.exited)
        routing.endGuidance(controller, service, server)
    }

    /** With faster routes on, the directions server's shorter route for the rest of the trip is offered; accepting it drives it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun acceptedFasterRouteIsDriven() {
        val end = Point.fromLngLat(51.410, 35.700)
        // Looked for from the first progress on; a route 10 s shorter counts as faster.
        val server = routing.serve { request ->
            if (request.path!!.contains("reroute=true")) """{"code":"Ok","routes":[${routing.routeJson("r2", Point.fromLngLat(51.405, 35.700), end)}]}"""
            else routing.directionsAnswer(Point.fromLngLat(51.400, 35.700), end,
                config = """{"faster_route_enable":true,"faster_route_initial_delay":0,"faster_route_minimum_duration_difference":10}""")
        }
        val (navigation, service) = routing.guidanceOnTheServersRoute(server)

        // Fixes driving east until the offer shows; frames run as the clock moves, so its 15 s countdown runs as it would.
        ShadowChoreographer.setPaused(true)
        val alert = navigation.get().findViewById<View>(R.id.navigationFasterRoute)
        var n = 0
        while (n < 10 && alert.visibility != View.VISIBLE) routing.fix(35.700, 51.400 + n++ * 0.0002)
        assertEquals(View.VISIBLE, alert.visibility)
        // The alert shown at the end of a fix is laid out on the next frame, before the finger finds its button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        navigation.get().tap(navigation.get().findViewById(R.id.btnAcceptFasterRoute))
        // Native graphics lay the alert out as a device does. The button clicks a moment after the finger lifts, once its
        // press shows; the paused frames need the clock moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // The faster route is fetched off the main thread.
        assertTrue(waitFor { NavigationHolder.getNavigation()!!.route!!.uuid() == "r2" })
        routing.endGuidance(navigation, service, server)
    }

    private fun muteVoice(activity: NavigationActivity) {
        val navigationView = activity.findViewById<NavigationView>(R.id.navigationView)
        if (navigationView.isMuted) return
        activity.dragSummaryUp()
        activity.tap(activity.findViewById<CompoundButton>(R.id.navigationMuteSwitch))
        val deadline = System.nanoTime() + 5_000_000_000L
        while (!navigationView.isMuted && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(navigationView.isMuted)
        activity.tap(activity.findViewById(R.id.navigationSummaryCollapse))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The user drags the summary sheet up by its top (the collapse button) to the screen's top, as its switches and
     * menus lie below the screen while it peeks; the sheet settles open.
     */
    private fun NavigationActivity.dragSummaryUp() {
        val top = findViewById<View>(R.id.navigationSummaryCollapse)
        val at = IntArray(2).also { top.getLocationInWindow(it) }
        val x = at[0] + top.width / 2f
        var y = at[1] + top.height / 2f
        val time = SystemClock.uptimeMillis()
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        var step = 0L
        while (y > 0f) {
            y = maxOf(0f, y - 20f)
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + ++step * 10, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + ++step * 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, findViewById<NavigationView>(R.id.navigationView).summaryBottomSheetState)
    }

    /** Adding a stop on the map: with voice muted, a long press and "add" in the dialog ask for a route through the point. */
    @Test
    fun longPressAddsAStopWhileMuted() {
        val server = routing.parkingTripServer()
        val (controller, service) = routing.guidanceOnTheServersRoute(server)
        val activity = controller.get()
        muteVoice(activity)
        networkOnline()

        val (dialog, point) = longPressAndTap(activity, activity.getString(2131951669))

        // A route from here through the point, on to the trip's end.
        val asked = askedWaypoints(server)
        assertEquals(3, asked.size)
        assertEquals(point.longitude, asked[1].first, 1e-5)
        assertEquals(point.latitude, asked[1].second, 1e-5)
        assertFalse(dialog.isShowing)
        routing.endGuidance(controller, service, server)
    }

    /** On the map: a long press and "New trip" in the dialog ask for a route to the point instead. */
    @Test
    fun longPressNewTripRoutesToThePoint() {
        val server = routing.parkingTripServer()
        val (controller, service) = routing.guidanceOnTheServersRoute(server)

        val (dialog, point) = longPressAndTap(controller.get(), "New trip")

        val asked = askedWaypoints(server)
        assertEquals(point.longitude, asked.last().first, 1e-5)
        assertEquals(point.latitude, asked.last().second, 1e-5)
        assertFalse(dialog.isShowing)
        routing.endGuidance(controller, service, server)
    }

    /** Long-presses the map at (100, 100) and taps the add-stop dialog's button labelled [label]. */
    private fun longPressAndTap(activity: NavigationActivity, label: String): Pair<SheetDialog, LatLng> {
        val mapView = activity.findViewById<View>(R.id.navigationMapView)
        val point = activity.findViewById<NavigationView>(R.id.navigationView).navigationMap.mapboxMap.projection.fromScreenLocation(PointF(100f, 100f))
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100f, 100f, 0))
        val dialog = ShadowDialog.getLatestDialog() as SheetDialog
        val buttons = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT)
        dialog.tap(buttons.single())
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to point
    }

    /**
     * Reroute question: with reroute on demand on in the directions server's navigation settings, a driver
     * who leaves the reroute that he was given is asked before another; "resume" answers and closes the question.
     */
    @Test
    fun offRouteQuestionShowsAndTheAnswerClosesIt() {
        val end = Point.fromLngLat(51.410, 35.700)
        val server = routing.serve { request ->
            if (request.path!!.contains("reroute=true")) """{"code":"Ok","routes":[${routing.routeJson("r2", Point.fromLngLat(51.404, 35.705), end)}]}"""
            else routing.directionsAnswer(Point.fromLngLat(51.400, 35.700), end,
                config = """{"reroute_on_demand_feature":{"enable":true,"route_distance_remaining":5000,"minimum_reroute_count":0}}""")
        }
        val (navigation, service) = routing.guidanceOnTheServersRoute(server)

        // Fixes 550 m north of the route until its reroute is driven, then 550 m north of that one until the question shows.
        val question = navigation.get().findViewById<View>(R.id.navigationRerouteQuestion)
        var n = 0
        while (n < 40 && NavigationHolder.getNavigation()?.route?.uuid() != "r2") routing.fix(35.705, 51.400 + n++ * 0.0001)
        while (n < 80 && question.visibility != View.VISIBLE) routing.fix(35.710, 51.400 + n++ * 0.0001)
        assertEquals(View.VISIBLE, question.visibility)

        navigation.get().tap(question.findViewById(R.id.btn_resume_navigation))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.GONE, question.visibility)
        routing.endGuidance(navigation, service, server)
    }

    /**
     * Traffic-jam bar and speedometer: driving into a jam that the route's leg reports, the bar shows how far
     * through it the driver is, and the gauge shows the fix's speed in km/h.
     */
    @Test
    fun progressOnTheRouteShowsTheJamBarAndTheSpeed() {
        // The jam runs from 800 m to 200 m before the leg's end (4 minutes long).
        val server = routing.serve { routing.directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700),
            legExtra = """"traffic_jams":[{"start_distance_along":800.0,"end_distance_along":200.0,"duration":240000.0}],""" +
                """"annotation":{"maxspeed":[{"speed":50,"unit":"km/h"},{"speed":50,"unit":"km/h"}]},""") }
        val (navigation, service) = routing.guidanceOnTheServersRoute(server)

        // Fixes driving east at 10 m/s into the jam, until the bar shows.
        val bar = navigation.get().findViewById<View>(R.id.navigationTrafficJam)
        var n = 0
        while (n < 15 && bar.visibility != View.VISIBLE) routing.fix(35.700, 51.400 + n++ * 0.0003)
        assertEquals(View.VISIBLE, bar.visibility)
        val speedometer = navigation.get().findViewById<ViewGroup>(R.id.navigationSpeedometer)
        val speed = (0 until speedometer.childCount).map { speedometer.getChildAt(it) }.filterIsInstance<SpeedometerSpeedLabel>().single()
        assertEquals("36", speed.text.toString())
        routing.endGuidance(navigation, service, server)
    }

    /**
     * The summary and the navigation service's notification show the distance and the time left on the
     * server's route (about 904 m, 90 s), driven up to 180 m along.
     */
    @Test
    fun progressOnTheRouteShowsTheDistanceAndTimeLeft() {
        val app = RuntimeEnvironment.getApplication()
        val server = routing.serve { routing.directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700)) }
        val (navigation, service) = routing.guidanceOnTheServersRoute(server)

        val summary = navigation.get().findViewById<TextView>(R.id.navigationSummaryText)
        var n = 0
        while (n < 12 && summary.text.toString() != "700 m | 1 min") routing.fix(35.700, minOf(51.400 + n++ * 0.0003, 51.402))
        assertEquals("700 m | 1 min", summary.text.toString())
        val titles = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        assertEquals(listOf("Arriving in 1 min"), titles)
        routing.endGuidance(navigation, service, server)
    }

    /** While guidance runs with nothing rerouting, the instruction text is not dimmed. */
    @Test
    fun instructionTextIsNotDimmedWhileGuiding() {
        val (controller, service, server) = guidance()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1f, controller.get().findViewById<TextView>(R.id.navigationInstruction).alpha)
        routing.endGuidance(controller, service, server)
    }

    @Test
    fun leavingTheScreenShrinksGuidanceToPictureInPicture() {
        // Guidance starts where the system offers picture in picture.
        val (controller, service, server) = guidance()
        val activity = controller.get()

        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        // The system then tells the screen that it is pinned.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navigationPicInPicView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rContentFrameRoot).visibility)
        routing.endGuidance(controller, service, server)
    }

    @Test
    fun notificationStopActionEndsGuidance() {
        val (controller, service, server) = guidance()
        val engine = NavigationHolder.getNavigation()!!

        NavigationServiceBroadcastReceiver.createPendingIntent(RuntimeEnvironment.getApplication()).send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, NavigationHolder.getNavigation())
        assertEquals(null, engine.route)
        assertEquals(NavigationService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
        assertTrue(controller.get().isFinishing)
        routing.endGuidance(controller, service, server)
    }

    /**
     * The sheet's "alternative routes" asks the directions server for routes from the fix to the destination;
     * the other route chosen in the page's list is driven.
     */
    @Test
    fun chosenAlternativeRouteIsDriven() {
        val (start, end) = Point.fromLngLat(51.400, 35.700) to Point.fromLngLat(51.410, 35.700)
        val server = routing.serve { """{"code":"Ok","uuid":"r1","routes":[${routing.routeJson("r1", start, end)},""" +
            """${routing.routeJson("r3", start, Point.fromLngLat(51.405, 35.702), end)}]}""" }
        val (navigation, service) = routing.guidanceOnTheServersRoute(server)
        val activity = navigation.get()

        activity.dragSummaryUp()
        activity.tapRow(activity.findViewById(R.id.navigationSummaryPrimary), 0)
        val page = activity.supportFragmentManager.findFragmentByTag("AlternativeRouteFragment") as AlternativeRouteFragment
        val rows = page.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)
        assertTrue(waitFor { rows.adapter!!.itemCount == 2 })
        activity.tapRow(rows, 1)

        assertEquals("r3", NavigationHolder.getNavigation()!!.route!!.uuid())
        routing.endGuidance(navigation, service, server)
    }

    /**
     * The server's config from the last start turned the jamming detector on; while guiding, the cell towers put
     * the driver 5.5 km from where the satellites do, and the warning shows.
     */
    @Test
    fun jammedGpsShowsTheWarningBanner() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_APP_CONFIG_PREVIOUS_DATA", """{"second":{"locationJammingDetectorConfigEntity":""" +
            """{"isGNSSJammingDetectionEnabled":true,"gpsToNetworkMonitorMaxDistanceMeters":200,"gpsToNetworkAlertMinDistanceMeters":2000,"accuracyMultiplier":1.0,"accuracyMaximumMeters":50}}}""").commit()
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        listOf(LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { locations.setProviderEnabled(it, true) }
        // The launcher's start-up reads the stored config (750 ms on, off the main thread) before it hands over.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        assertTrue(waitFor { splash.get().isFinishing })
        splash.pause().stop().destroy()
        val (controller, _) = startNavigation()
        val activity = controller.get()
        val started = generateSequence { shadowOf(context).nextStartedService }.first { it.component?.className == NavigationService::class.java.name }
        val service = Robolectric.buildService(NavigationService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        // Fixes on the route from the satellites, 5.5 km north of it from the cell towers, until the warning shows.
        val warning = activity.findViewById<TextView>(R.id.navigationWarning)
        assertTrue(waitFor {
            // A second apart, as the providers' update interval lets them through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            for ((provider, latitude) in listOf(LocationManager.NETWORK_PROVIDER to 35.75, LocationManager.FUSED_PROVIDER to 35.70)) {
                locations.simulateLocation(Location(provider).apply { this.latitude = latitude; longitude = 51.40; accuracy = 10f
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
            }
            warning.text.toString() == activity.getString(app.resources.R.string.internalError)
        })
        service.destroy()
        controller.pause().stop().destroy()
    }

    /** The directions server and guidance helpers of the car-routing jobs. */
    private val routing = RoutingJobsTest()

    /** Taps the row at [position] of [list], once laid out. */
    private fun NavigationActivity.tapRow(list: RecyclerView, position: Int) {
        settle()
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }
}
