package ir.weldazo

import android.content.Intent
import android.app.NotificationManager
import android.widget.FrameLayout
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute
import ir.obredex.domain.entity.pt.turnbyturn.PtLegStep
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress
import ir.obredex.publictransport.navigation.BelviLinService
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.directions.NavigationHolder
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.navigation.core.navigation.NavigationService
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.model.NavigationHistoryData
import ir.obredex.data.source.db.AppDatabase
import app.action.BaladAction
import app.appstate.AppNavigationController
import app.core.StoreDispatcher
import app.navigation.recent.NavigationSearchFragment
import app.pt.routes.RoutesFragment
import app.store2.BaseStore
import com.google.android.material.tabs.TabLayout
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RestrictionOptions
import com.mapbox.geojson.FeatureCollection
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.pt.PtInstructionEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.PtStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.store.appnavigation.AppState
import ir.obredex.presentation.routing.feedback.RouteFeedbackFragment
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment
import ir.obredex.presentation.taxi.OnlineTaxiFragment
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pt.navigation.PtNavigationFragment

/** Car-routing jobs driven on MainActivity as the splash opens it under the real app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class RoutingJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private val dispatcher get() = StoreDispatcher.getInstance(null, null)

    private fun appState(): AppState {
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }.get(dispatcher) as Map<*, *>
        return (stores[20] as AppNavigationController).peekState().state
    }

    /**
     * Job 36: the home's go-navigate button opens the page to choose where to go, from the user's location; the route
     * of the pinned trip is asked for once; the destination field opens the destination choice.
     */
    @Test
    fun goNavigatePageOpensTheDestinationSearch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Room.databaseBuilder(app, AppDatabase::class.java, "fav-places-db").allowMainThreadQueries().build().getNavigationHistoryDao()
            .insert(NavigationHistoryData("h1", 40, LatLngEntity(35.70, 51.41), "Street", false, Date(), Date(), "a1", false,
                "Office", "Street, City", true, Date(), false))
        val server = MockWebServer()
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody(
                """{"code":"Ok","routes":[${routeJson(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70), "r1")}]}""")
        }
        server.start()
        serviceUrls(app).setDirectionUrl(server.url("/").toString())
        networkOnline(app)
        val activity = openMainScreen()
        gpsFix(35.70, 51.40)
        activity.findViewById<View>(R.id.btn_go_navigation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")
        assertTrue(page is NavigationSearchFragment && page.isVisible)
        assertEquals("My location as origin", page!!.requireView().findViewById<TextView>(R.id.quaternary_text).text.toString())
        assertTrue(waitFor { server.requestCount > 0 && (app as ir.obredex.RaahApp).component.transport.navigationHistory.single().state is NavigationRouteDataState.RouteReady })
        settle()
        // Asked at the page's history load, and at most once more if the saved places' previews, after which the
        // page reloads the history, come before the route.
        assertTrue(server.requestCount <= 2)

        page.requireView().findViewById<View>(R.id.secondary_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AppState.DestinationModify, appState())
    }

    /** Confirms a trip and answers it with one driving route, as the directions server would, up to the preview. */
    private fun preview(restrictions: RestrictionOptions?, taxi: Boolean = false, route: DirectionsRoute = DirectionsRoute.fromJson(
        """{"distance":1200.0,"duration":120.0,"geometry":"_c`|@_c`|@_ibE?","legs":[],""" +
            """"routeOptions":{"baseUrl":"http://localhost","user":"u","profile":"driving-traffic","coordinates":[[51.4,35.7],[51.41,35.7]],"requestUuid":"r1"}}"""
    )): RoutingDataEntity {
        val routing = RoutingDataEntity(
            RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40)),
            RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.41)), null, null
        )
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_CONFIRM_DEST", routing))
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_ROUTES_RESULT",
            Pair(routing, RouteResultEntity(null, listOf(route), "A", false, "B", false, restrictions, taxi))))
        // The preview posts its route list 500 ms after the mode shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return routing
    }

    /**
     * Job 37: after a long press with a fix, the point's sheet shows the drive's distance; its directions button asks
     * the directions server for routes from the fix to the point, and the preview lists them with their start.
     */
    @Test
    fun pointDirectionsPreviewTheRoutesFromTheFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val server = MockWebServer()
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody(
                if (request.path!!.contains("/info/")) """{"distance":450.0,"duration":120.0,"destination_title":"Street"}"""
                else """{"code":"Ok","routes":[${routeJson(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70), "r1")}]}""")
        }
        server.start()
        serviceUrls(app).setDirectionUrl(server.url("/").toString())
        networkOnline(app)
        val activity = openMainScreen()
        gpsFix(35.70, 51.40)
        val sheet = longPressMap(activity)
        waitFor { sheet.findViewById<TextView>(R.id.label_text).text.toString() == "450 Meters" }
        assertEquals("450 Meters", sheet.findViewById<TextView>(R.id.label_text).text.toString())

        sheet.findViewById<View>(R.id.third_button).performClick()
        val routes = activity.findViewById<RecyclerView>(R.id.rv_routes)
        assertTrue(waitFor { routes.isShown && routes.adapter?.itemCount == 1 })
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.any { it.path!!.contains("51.4,35.7;") && !it.path!!.contains("/info/") })
        routes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        routes.layout(0, 0, 1080, routes.measuredHeight)
        assertTrue(routes.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.btn_route_start) != null)
        server.shutdown()
    }

    /** Job 40: the preview's restrictions sheet; switching one on asks for new routes with it. */
    @Test
    fun restrictionSwitchAsksForNewRoutes() {
        val activity = openMainScreen()
        preview(RestrictionOptions(listOf("daily")))

        activity.findViewById<View>(R.id.btn_restriction_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RestrictionSettingsDialogFragment") as RestrictionSettingsDialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_restrictions_2)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        assertEquals(3, rows.adapter!!.itemCount)
        val asked = ArrayList<RestrictionSettingsEntity>()
        dispatcher.registerStore(object : BaseStore(dispatcher, 99040) {
            override fun handleAction(action: BaladAction<*>) {
                if (action.type == "ACTION_NAVIGATION_RESTRICTION_OPTION_CHANGE") asked += action.payload as RestrictionSettingsEntity
            }
        })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, asked.single().isDailyAvoided)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    /** Job 53: after a trip the feedback sheet asks; "no" lists what went wrong, and sending closes it. */
    @Test
    fun tripFeedbackSheetSendsTheChosenProblem() {
        val activity = openMainScreen()
        val options = listOf(FeedbackOptionEntity("n1", "Traffic"), FeedbackOptionEntity("n2", "Closed road"))
        dispatcher.dispatch(BaladAction("ACTION_SHOW_ROUTE_FEEDBACK",
            Pair(FeedbackRequestEntity("r1", "s1", "d1", 90), RouteFeedBackEntity(true, options, emptyList()))))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.single { it is RouteFeedbackFragment } as RouteFeedbackFragment

        sheet.requireView().findViewById<View>(R.id.feedback_negative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.feedback_options)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.feedback_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!sheet.isAdded)
    }

    /** Selects the preview's mode tab (0 car, 1 public transport, 3 taxi, 6 walk) as a tap would. */
    private fun selectMode(activity: MainActivity, mode: Int) {
        val tabs = activity.findViewById<TabLayout>(2131363164)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == mode }.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Job 54: the public-transport tab of the preview opens the transit route options. */
    @Test
    fun transitTabOpensTheTransitRoutes() {
        val activity = openMainScreen()
        preview(null)
        selectMode(activity, 1)

        val routes = activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")
        assertTrue(routes is RoutesFragment && routes.isVisible)
    }

    /**
     * Job 54: when the transit server finds no route for the chosen modes, the page shows its message and the
     * link to all routes; routes that come later replace both.
     */
    @Test
    fun transitRoutesNotFoundOffersAllRoutesUntilRoutesCome() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"error":"not_found","message":"No route with these modes"}"""))
        server.start()
        serviceUrls().setPtV2Url(server.url("/").toString())
        networkOnline()
        val activity = openMainScreen()
        val routing = preview(null)
        selectMode(activity, 1)
        val page = activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView()
        val message = page.findViewById<TextView>(R.id.tv_pt_route_error_title)
        val allRoutes = page.findViewById<TextView>(R.id.tv_pt_all_routes)

        assertTrue(waitFor { message.isShown && allRoutes.isShown })
        assertTrue(allRoutes.text.isNotEmpty())
        val option = PtRouteEntity(PtInstructionEntity(emptyList(), "10", "Bus", 12, 300), FeatureCollection.fromFeatures(emptyList()), null, "pt1")
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_PT_RESULT_RECEIVED", Pair(routing, PtRouteResultEntity(listOf(option), null, "s"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!message.isShown && !allRoutes.isShown)
        server.shutdown()
    }

    /** Job 58: where taxis serve the trip, the taxi tab opens the online-taxi offers. */
    @Test
    fun taxiTabOpensTheTaxiOffers() {
        val activity = openMainScreen()
        preview(null, taxi = true)
        selectMode(activity, 3)

        val taxi = activity.supportFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        assertTrue(taxi is OnlineTaxiFragment && taxi.isVisible)
    }

    /** Job 55: a transit option's details open the route detail sheet with its steps. */
    @Test
    fun transitOptionOpensItsStepByStepDetails() {
        val activity = openMainScreen()
        val routing = preview(null)
        selectMode(activity, 1)
        val steps = listOf<PtStepEntity>(PtWalkStepEntity("300 m", "Walk to the station", "Walk north"))
        val option = PtRouteEntity(PtInstructionEntity(steps, "10", "Walk", 12, 300), FeatureCollection.fromFeatures(emptyList()), null, "pt1")
        // The transit routes that the server answers for the trip.
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_PT_RESULT_RECEIVED", Pair(routing, PtRouteResultEntity(listOf(option), null, "s"))))
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView().findViewById<RecyclerView>(R.id.rv_routes)
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, options.measuredHeight)
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_route_details).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(AppState.NavigationPtDetails, appState())
        val details = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet") as PtNavigationFragment
        // Start, the walk, end and the fare.
        assertEquals(4, details.requireView().findViewById<RecyclerView>(R.id.steps_list).adapter!!.itemCount)
    }

    /** Job 55: at the last station of a bus leg, the turn-by-turn notification tells the rider to get off, with the time left. */
    @Test
    fun lastStationOfABusLegTellsTheRiderToGetOff() {
        val app = RuntimeEnvironment.getApplication()
        openMainScreen()
        val leg = PtRouteLeg(PtStepType.BUS, listOf(PtLegStep(400.0, 60.0, null), PtLegStep(400.0, 60.0, null)), 800.0, 120.0, "", "Take bus 12", null)
        val route = PtDirectionsRoute(listOf(leg), "", 800.0, 120.0)
        // What the start of turn-by-turn does; the system then creates the service that it asks for.
        dispatcher.dispatch(BaladAction("ACTION_START_PT_TURN_BY_TURN",
            PtRouteEntity(PtInstructionEntity(emptyList(), "2", "Bus", 2, 800), FeatureCollection.fromFeatures(emptyList()), route, "pt1")))
        shadowOf(Looper.getMainLooper()).idle()
        val service = Robolectric.buildService(BelviLinService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The progress that the actor sends for a fix 5 m before the last station.
        dispatcher.dispatch(BaladAction("ACTION_NEW_PT_ROUTE_PROGRESS", PtRouteProgress(route, 0, 1, 5.0, 5.0, 5.0, null, null, PtStepType.BUS)))
        shadowOf(Looper.getMainLooper()).idle()

        val content = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1338).contentView.apply(app, FrameLayout(app))
        assertEquals("Get off the bus (1 Minute)", content.findViewById<TextView>(R.id.pt_exit_name).text.toString())
        service.destroy()
    }

    /** Job 56: the transit page's filter button opens the settings, where the transit modes are chosen. */
    @Test
    fun transitFilterButtonOpensTheSettings() {
        val activity = openMainScreen()
        preview(null)
        selectMode(activity, 1)

        activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView()
            .findViewById<View>(R.id.btn_pt_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job 52: a past trip is listed on the go-navigate page and, once its route is ready, resumes guidance. */
    @Test
    fun pastTripResumesGuidance() {
        val activity = openMainScreen()
        dispatcher.dispatch(BaladAction("ACTION_OPEN_GO_NAVIGATION", null))
        shadowOf(Looper.getMainLooper()).idle()
        val destination = LatLngEntity(35.70, 51.41)
        val trip = NavigationHistoryEntity("h1", 40, destination, "Street", false, Date(), Date(), "a1", false,
            "Street, City", "Office", true, Date(), false)
        // The stored trips (from the history table) and the route the server answers for the trip.
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_HISTORY_LOADED", listOf(trip)))
        val routing = RoutingDataEntity(RoutingPointEntity.GeoPoint(LatLngEntity(35.70, 51.40)), RoutingPointEntity.GeoPoint(destination), null, null)
        val route = DirectionsRoute.fromJson(
            """{"distance":1200.0,"duration":120.0,"geometry":"_c`|@_c`|@_ibE?","legs":[],""" +
                """"routeOptions":{"baseUrl":"http://localhost","user":"u","profile":"driving-traffic","coordinates":[[51.4,35.7],[51.41,35.7]],"requestUuid":"r1"}}"""
        )
        dispatcher.dispatch(BaladAction("ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_RECIEVED",
            Triple("h1", routing, RouteResultEntity(null, listOf(route), "A", false, "Office", false, null, false))))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list diffs off the main thread before it shows the rows.
        val deadline = System.nanoTime() + 5_000_000_000L
        while (rows.adapter!!.itemCount == 0 && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val row = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .single { it.findViewById<TextView>(R.id.summary_value_text)?.text == "Office" }

        // On a phone with picture in picture the navigation screen starts in a task of its own.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        row.findViewById<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job 52: a trip kept in quick access leaves it by its row's unpin icon and stands again among past trips. */
    @Test
    fun unpinnedTripLeavesQuickAccess() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own database file, as the history store keeps it.
        val dao = Room.databaseBuilder(app, AppDatabase::class.java, "fav-places-db").allowMainThreadQueries().build().getNavigationHistoryDao()
        dao.insert(NavigationHistoryData("h1", 40, LatLngEntity(35.70, 51.41), "Street", false, Date(), Date(), "a1", false,
            "Office", "Street, City", true, Date(), false))
        val activity = openMainScreen()
        dispatcher.dispatch(BaladAction("ACTION_OPEN_GO_NAVIGATION", null))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun row(id: Int): View? {
            val deadline = System.nanoTime() + 5_000_000_000L
            while (System.nanoTime() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                rows.layout(0, 0, 1080, rows.measuredHeight)
                (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                    .firstOrNull { it.findViewById<TextView>(id)?.text == "Office" }?.let { return it }
            }
            return null
        }

        row(R.id.summary_value_text)!!.findViewById<View>(R.id.summary_icon_image).performClick()

        // Back among past trips, with a pin to keep it again; no longer pinned in the table.
        assertTrue(row(R.id.title_text)!!.findViewById<View>(R.id.pin_button) != null)
        assertEquals(emptyList<Any>(), dao.getPinnedHistory(25).blockingGet())
        assertEquals("h1", dao.getRecentHistory(10).blockingGet().single().session)
    }

    /** A drivable route (one leg, depart and arrive) from [from] to [to], as the directions server answers it. */
    private fun routeJson(from: Point, to: Point, uuid: String): String {
        val line = PolylineUtils.encode(listOf(from, to), 6)
        val length = TurfMeasurement.distance(from, to, "meters")
        return """{"distance":$length,"duration":90.0,"geometry":"$line","weight_name":"auto","weight":90.0,"legs":[{"distance":$length,"duration":90.0,"summary":"A","steps":[""" +
            """{"distance":$length,"duration":90.0,"weight":90.0,"mode":"driving","name":"A","geometry":"$line","maneuver":{"type":"depart","location":[${from.longitude()},${from.latitude()}]}},""" +
            """{"distance":0.0,"duration":0.0,"weight":0.0,"mode":"driving","name":"A","geometry":"${PolylineUtils.encode(listOf(to, to), 6)}","maneuver":{"type":"arrive","location":[${to.longitude()},${to.latitude()}]}}]}],""" +
            """"uuid":"$uuid","edges":"e-$uuid"}"""
    }

    /**
     * Job 43: guidance started from the preview runs the navigation service; fixes from the platform's location
     * source away from the route send a reroute request to the directions server, and its route is driven.
     */
    @Test
    fun drivingOffTheRouteFetchesANewRouteAndDrivesIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val end = Point.fromLngLat(51.410, 35.700)
        val newRoute = routeJson(Point.fromLngLat(51.404, 35.705), end, "r2")
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"code":"Ok","routes":[$newRoute]}"""))
        server.start()
        serviceUrls(app).setDirectionUrl(server.url("/").toString())
        networkOnline(app)
        val activity = openMainScreen()
        preview(null, route = DirectionsRoute.fromJson(routeJson(Point.fromLngLat(51.400, 35.700), end, "r1").dropLast(1) +
            ""","routeOptions":{"baseUrl":"http://localhost","user":"u","profile":"driving-traffic","coordinates":[[51.4,35.7],[51.41,35.7]],"requestUuid":"r1"}}"""))
        // What the preview's start does.
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_START", Unit))
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // Guidance starts once the map's style has loaded, which is read off the main thread.
        assertTrue(waitFor { NavigationHolder.getNavigation()?.route?.uuid() == "r1" })
        // The system creates the service that the engine starts.
        val service = Robolectric.buildService(NavigationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.FUSED_PROVIDER, true)
        // Fixes 550 m north of the route, driving east.
        var fix = 0
        while (server.requestCount == 0 && fix < 40) {
            locations.simulateLocation(Location(LocationManager.FUSED_PROVIDER).apply {
                latitude = 35.705; longitude = 51.400 + fix++ * 0.0001; accuracy = 5f; speed = 10f; bearing = 90f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.contains("reroute=true"))
        assertTrue(waitFor { NavigationHolder.getNavigation()?.route?.uuid() == "r2" })
        service.destroy()
        navigation.pause().stop().destroy()
        NavigationHolder.clear()
        server.shutdown()
    }
}
