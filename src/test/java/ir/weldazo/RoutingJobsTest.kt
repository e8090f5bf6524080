package ir.weldazo

import android.content.Intent
import android.app.NotificationManager
import android.widget.FrameLayout
import ir.obredex.publictransport.navigation.BelviLinService
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import app.directions.NavigationHolder
import androidx.lifecycle.ViewModelProvider
import app.navigation.progress.RouteProgress
import ir.obredex.navigation.ui.NavigationViewModel
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import ir.obredex.navigation.core.navigation.NavigationService
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import app.camera.NavigationConfigProvider
import ir.obredex.navigation.ui.music.NavigationMusicService
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.model.NavigationHistoryData
import ir.obredex.data.source.db.AppDatabase
import app.appstate.AppNavigationController
import app.core.StoreDispatcher
import app.navigation.recent.NavigationSearchFragment
import app.pt.routes.RoutesFragment
import com.google.android.material.tabs.TabLayout
import com.mapbox.geojson.FeatureCollection
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationRouteDataState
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
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.squareup.picasso.PicassoProvider
import org.robolectric.shadows.ShadowDialog
import app.dialog.SheetDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import pt.navigation.PtNavigationFragment

/** As [Activity.tap], on a dialog's view: the dialog stands in a window of its own, so the touch goes to that window's decorView. */
internal fun android.app.Dialog.tap(view: View) = tapInDialog(view)

/** Car-routing jobs driven on MainActivity as the splash opens it under the real app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class RoutingJobsTest {

    @After
    fun endProcess() {
        // The navigation settings that a directions answer gave stay in their provider for the JVM's life.
        NavigationConfigProvider.setConfig(null)
        AppProcess.end()
    }

    private val dispatcher get() = StoreDispatcher.getInstance(null, null)

    private fun appState(): AppState {
        val stores = StoreDispatcher::class.java.getDeclaredField("stores").apply { isAccessible = true }.get(dispatcher) as Map<*, *>
        return (stores[20] as AppNavigationController).peekState().state
    }

    /**
     * The home's go-navigate button opens the page to choose where to go, from the user's location; the route
     * of the pinned trip is asked for once; the destination field opens the destination choice.
     */
    @Test
    fun goNavigatePageOpensTheDestinationSearch() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70)) }
        val activity = goNavigatePage(server)
        val page = activity.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")
        assertTrue(page is NavigationSearchFragment && page.isVisible)
        assertEquals("My location as start", page!!.requireView().findViewById<TextView>(R.id.quaternary_text).text.toString())
        assertEquals(activity.getString(R.string.recent_destination_placeholder), page.requireView().findViewById<TextView>(R.id.secondary_text).text.toString())
        settle()
        // Asked at the page's history load, and at most once more if the saved places' previews, after which the
        // page reloads the history, come before the route.
        assertTrue(server.requestCount <= 2)

        activity.tap(page.requireView().findViewById<View>(R.id.secondary_text))

        assertEquals(AppState.DestinationModify, appState())
    }

    /**
     * A submitted search's place, its Navigate tapped, opens the routes page without the results sheet and
     * the search-this-area card over it; its Transit tab, tapped, opens the transit options.
     */
    @Test
    fun navigateFromASearchedPlaceOpensTheRoutesPageAlone() {
        val server = serve { request ->
            val place = """{"id":"p1","name":"Cafe 1","geometry":{"type":"Point","coordinates":[51.41,35.7]}}"""
            when {
                request.path!!.startsWith("/v1/quickaccess") -> """{"results":[]}"""
                request.path!!.startsWith("/v9/submit/") -> """{"results":[{"view_type":"poi-item","id":"p1","name":"Cafe 1","feature":{"type":"Feature",""" +
                    """"geometry":{"type":"Point","coordinates":[51.41,35.7]}}}],"query_text":"cafe"}"""
                request.path!!.startsWith("/pois/p1/preview/") -> place
                request.path!!.startsWith("/pt/") -> transitAnswer("[]")
                else -> directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
            }
        }
        serviceUrls().apply { setSearchUrl(server.url("/").toString()); setPoiV12Url(server.url("/").toString()) }
        val activity = mainScreenWithFix(server)
        val input = activity.findViewById<ir.obredex.boom.toolbar.SearchToolbar>(R.id.search_toolbar).searchInputView
        input.requestFocus()
        input.setText("cafe")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val results = { activity.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")?.isVisible == true }
        assertTrue(waitFor { results() && activity.findViewById<RecyclerView>(R.id.rv_search_results).childCount > 1 })
        // The place's row, touched where the collapsed sheet shows it, opens the place; its Navigate opens the routes.
        val row = android.graphics.Rect().also { activity.findViewById<RecyclerView>(R.id.rv_search_results).getChildAt(1).getGlobalVisibleRect(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, row.exactCenterX(), row.exactCenterY(), 0)) }
        assertTrue(waitFor { org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(100)); activity.supportFragmentManager.findFragmentByTag("PoiFragment")?.isVisible == true })
        activity.tap(activity.findViewById<View>(R.id.navigation_options_view).findViewById(R.id.third_button))
        assertTrue(waitFor { activity.findViewById<RecyclerView>(R.id.rv_routes).isShown })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(!results() && !activity.findViewById<View>(R.id.search_this_area_view).isShown)
        selectMode(activity, 1)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")?.isVisible == true)
        server.shutdown()
    }

    /** The navigation history table, in the app's own database file, as guidance's end stores its trips there. */
    private fun historyDao() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fav-places-db")
        .allowMainThreadQueries().build().getNavigationHistoryDao()

    /**
     * A pinned past trip to "Office" stored, the home's go-navigate button tapped with a fix at 35.70, 51.40, until
     * the trip's route, which [server] answers as the directions server, is ready.
     */
    private fun goNavigatePage(server: MockWebServer): MainActivity {
        historyDao().insert(NavigationHistoryData("h1", 40, LatLngEntity(35.70, 51.41), "Street", false, Date(), Date(), "a1", false,
            "Office", "Street, City", true, Date(), false))
        val activity = mainScreenWithFix(server)
        activity.tap(activity.findViewById(R.id.btn_go_navigation))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waitFor { server.requestCount > 0 && (activity.application as ir.obredex.RaahApp).component.transport.navigationHistory.single().state is NavigationRouteDataState.RouteReady })
        return activity
    }

    /** The go-navigate page's row whose [id] text reads "Office", once the list (diffed off the main thread) shows it. */
    private fun tripRow(activity: MainActivity, id: Int): View? {
        val rows = activity.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.nanoTime() + 5_000_000_000L
        while (System.nanoTime() < deadline) {
            Thread.sleep(20)
            settle()
            (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(id)?.text == "Office" }?.let { return it }
        }
        return null
    }

    /**
     * After a long press with a fix, the point's sheet shows the drive's distance; its directions button asks
     * the directions server for routes from the fix to the point, the preview lists them with their distance, and a route's start opens guidance.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pointDirectionsPreviewTheRoutesFromTheFix() {
        val server = serve { request ->
            if (request.path!!.contains("/info/")) """{"distance":450.0,"duration":120.0,"destination_title":"Street"}"""
            else directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
        }
        val (activity, sheet) = pointSheet(server)
        waitFor { sheet.findViewById<TextView>(R.id.label_text).text.toString() == "450 m" }
        assertEquals("450 m", sheet.findViewById<TextView>(R.id.label_text).text.toString())

        activity.tap(sheet.findViewById(R.id.third_button))
        val routes = activity.findViewById<RecyclerView>(R.id.rv_routes)
        assertTrue(waitFor { routes.isShown && routes.adapter?.itemCount == 1 })
        assertEquals("900 m", routes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_route_distance).text.toString())
        // The preview reads right (native graphics lay the labels out): each mode tab's label whole on one line, each icon
        // on its button, no map button over the header or the route card, and the route card on a background of its own.
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_2)
        val bar = tabs.parent as View
        fun shown(view: View) = IntArray(2).also(view::getLocationOnScreen).let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        val labels = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as android.view.ViewGroup).getChildAt(0) as TextView }
        assertTrue(labels.size == 3 && labels.all { it.isShown && it.lineCount == 1 && it.layout.getEllipsisCount(0) == 0 })
        listOf(R.id.primary_icon_button to R.id.primary_icon_image, R.id.secondary_icon_button to R.id.secondary_icon_image).forEach { (button, image) ->
            assertTrue(bar.findViewById<View>(image).isShown && shown(bar.findViewById(button)).contains(shown(bar.findViewById(image))))
            // Each icon carries its word (drawn over it).
            assertTrue(bar.findViewById<View>(image).foreground is android.graphics.drawable.BitmapDrawable)
        }
        val layers = activity.findViewById<View>(R.id.fab_layers)
        assertTrue(bar.findViewById<View>(R.id.title_view).isShown && !(layers.isShown && android.graphics.Rect.intersects(shown(layers), shown(bar))))
        // The car tab shows the layers button (isDrawerShown), off the route card.
        assertTrue(layers.isShown && !android.graphics.Rect.intersects(shown(layers), shown(routes.getChildAt(0))))
        assertTrue(routes.findViewHolderForAdapterPosition(0)!!.itemView.background != null)
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.any { it.path!!.contains("51.4,35.7;") && !it.path!!.contains("/info/") })
        val (navigation, service) = startGuidance(activity, "r1")
        endGuidance(navigation, service, server)
    }

    /** The main screen left for good and the app opened again, a point's directions still preview the routes. */
    @Test
    fun pointDirectionsPreviewTheRoutesAfterTheAppIsOpenedAgain() {
        val server = serve { request ->
            if (request.path!!.contains("/info/")) """{"distance":450.0,"duration":120.0,"destination_title":"Street"}"""
            else directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
        }
        openMainScreen().end()
        val (activity, sheet) = pointSheet(server)
        activity.tap(sheet.findViewById(R.id.third_button))
        val routes = activity.findViewById<RecyclerView>(R.id.rv_routes)
        assertTrue(waitFor { routes.isShown && routes.adapter?.itemCount == 1 })
        server.shutdown()
    }

    /**
     * After a long press, the directions' walk tab asks the walking server for the route from the fix to the
     * point, its sheet shows the route, and the sheet's start runs walking guidance, which Exit and Back both leave.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun walkTabAsksForTheWalkingRouteAndStartsGuidance() {
        val server = serve { request -> if (request.path != "/route/") directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70)) else walkAnswer }
        val activity = routesPreview(server)
        // The car tab reads its mode.
        val tabs = activity.findViewById<TabLayout>(2131363164)
        val car = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == 0 }.customView as android.view.ViewGroup
        assertEquals("Car", (car.getChildAt(0) as TextView).text.toString())
        selectMode(activity, 6)

        val asked = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.path == "/route/" }.body.readUtf8()
        val point = (RuntimeEnvironment.getApplication() as ir.obredex.RaahApp).component.transport.routingData!!.destinationPoint!!.latLngEntity
        assertTrue(listOf(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(point.longitude, point.latitude)).all { asked.contains(it.toJson()) })
        val page = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")!!.requireView()
        assertTrue(waitFor { page.findViewById<View>(R.id.back_button).isShown })
        settle()
        assertEquals("about 300 m", page.findViewById<TextView>(R.id.distance_text).text.toString())
        // Start, the distance and the time stand whole on the screen.
        val screen = activity.window.decorView.height
        assertTrue(listOf(R.id.back_button, R.id.distance_text, R.id.eta_text).all { id -> page.findViewById<View>(id).let { it.height > 0 && shown(it).bottom <= screen } })
        activity.tap(page.findViewById(R.id.back_button))
        settle()
        assertEquals(AppState.NavigationWalking, appState())
        // The walking bar: Exit, the round overview button with its word, the distance and the time, none over another.
        val bar = activity.findViewById<View>(R.id.walk_nav_bottom_view)
        val parts = listOf(R.id.btn_exit_walk_navigation, R.id.center_overview_toggle, R.id.txt_walk_remaining_distance, R.id.txt_walk_remaining_time).map { bar.findViewById<View>(it) }
        assertTrue(bar.isShown && parts.all { it.isShown } && parts.indices.all { i -> parts.indices.all { j -> i == j || !android.graphics.Rect.intersects(shown(parts[i]), shown(parts[j])) } })
        assertTrue((parts[1] as com.google.android.material.floatingactionbutton.FloatingActionButton).drawable is android.graphics.drawable.BitmapDrawable)
        // A fix 90 m along the walk fills the distance and the time left.
        gpsFix(35.70, 51.401)
        settle()
        assertEquals(listOf("about 200 m", "2 min"), parts.drop(2).map { (it as TextView).text.toString() })
        // Exit asks, and ending the walk leaves walking navigation; Back asks the same.
        fun endWalk() {
            val dialog = ShadowDialog.getLatestDialog() as SheetDialog
            val end = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, activity.getString(R.string.btn_exit_walk_navigation), View.FIND_VIEWS_WITH_TEXT) }
            dialog.tap(end.single { it is android.widget.Button })
            assertTrue(waitFor { appState() == AppState.NavigationWalkPreview && !bar.isShown })
        }
        activity.tap(parts[0])
        endWalk()
        val again = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")!!.requireView()
        assertTrue(waitFor { again.findViewById<View>(R.id.back_button).isShown })
        activity.tap(again.findViewById(R.id.back_button))
        assertTrue(waitFor { bar.isShown })
        activity.onBackPressed()
        settle()
        endWalk()
        server.shutdown()
    }

    /** The walking server's answer: a 300 m walk. */
    private val walkAnswer = """{"walkRoute":{"instruction":{"steps":[],"summary":"Walk","eta_minute":4,"walking_distance":300},""" +
        """"graphic":{"type":"FeatureCollection","bbox":[51.4,35.7,51.41,35.7],"features":[]},"legs_model":{"legs":[{"type":"WALK",""" +
        """"steps":[{"distance":300.0,"duration":240.0,"geometry":"_q}acA_se`aB?gmE"}],"distance":300.0,"duration":240.0,""" +
        """"geometry":"_q}acA_se`aB?gmE"}],"geometry":"_q}acA_se`aB?gmE","distance":300.0,"duration":240.0}}}"""

    /** Where [view] shows on the screen. */
    private fun shown(view: View) = IntArray(2).also(view::getLocationOnScreen).let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** After the walk tab, the transit tab's option opens its details with its legs, not the walk sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun walkThenTransitOptionOpensItsDetails() {
        val server = serve { request ->
            when (request.path) {
                "/route/" -> walkAnswer
                "/pt/route/" -> transitAnswer("""[{"type":"WALK","distance":"300 m","title":"Walk to the station","instruction":"Walk north"}]""")
                else -> directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
            }
        }
        val activity = routesPreview(server)
        selectMode(activity, 6)
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")?.view?.findViewById<View>(R.id.back_button)?.isShown == true })
        selectMode(activity, 1)
        val options = activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")!!.requireView().findViewById<RecyclerView>(R.id.rv_routes)
        assertTrue(waitFor { options.isShown && options.adapter!!.itemCount == 1 })
        settle()
        activity.tapRouteDetails(options, 0)

        val details = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")
        assertTrue(details is PtNavigationFragment && details.isVisible)
        val legs = details!!.requireView().findViewById<RecyclerView>(R.id.steps_list)
        assertTrue(legs.isShown && legs.adapter!!.itemCount == 4)
        server.shutdown()
    }

    /** The preview's restrictions sheet; switching one on asks for new routes with it. */
    @Test
    fun restrictionSwitchAsksForNewRoutes() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70), extra = """"restrictionOptions":{"restrictions":["daily"]},""") }
        val (sheet, rows) = restrictionRows(routesPreview(server).also { networkOnline() })
        assertEquals(3, rows.adapter!!.itemCount)
        tapInDialog(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.isRemoving || !sheet.isAdded)
        assertTrue(generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.any { it.requestUrl!!.queryParameter("avoid_restriction_daily") == "true" })
        server.shutdown()
    }

    /** Offline, switching a restriction asks for no new routes: the sheet stays and says there is no internet. */
    @Test
    fun restrictionSwitchOfflineSaysThereIsNoInternet() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70), extra = """"restrictionOptions":{"restrictions":["daily"]},""") }
        val activity = routesPreview(server)
        val network = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        activity.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        val (sheet, rows) = restrictionRows(activity)
        tapInDialog(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sheet.isAdded && !sheet.isRemoving)
        assertTrue(ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.err_no_network_access_route), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        server.shutdown()
    }

    /** Opens the preview's restrictions sheet by its button, shown where the routes have restrictions, its rows laid out. */
    private fun restrictionRows(activity: MainActivity): kotlin.Pair<RestrictionSettingsDialogFragment, RecyclerView> {
        val button = activity.findViewById<View>(R.id.btn_restriction_settings)
        assertTrue(waitFor { button.isShown })
        // A button of its own size, off the layers button and the route cards.
        assertTrue(listOf(R.id.fab_layers, R.id.rv_routes).none { android.graphics.Rect.intersects(shown(button), shown(activity.findViewById(it))) })
        activity.tap(button)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RestrictionSettingsDialogFragment") as RestrictionSettingsDialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rv_restrictions_2)
        settle()
        return sheet to rows
    }

    /**
     * A trip on the server's route, ended from the navigation screen, asks the server for its feedback; the
     * sheet asks, "no" lists what went wrong, and sending posts the chosen problem and closes it.
     */
    @Test
    fun tripFeedbackSheetSendsTheChosenProblem() {
        val mainScreenBack = java.util.concurrent.CountDownLatch(1)
        val server = serve { request -> when {
            !request.path!!.contains("route-feedback") -> directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.405, 35.700))
            // Answered once the main screen is back, as over a phone's network.
            request.method == "GET" -> mainScreenBack.await(10, TimeUnit.SECONDS).let {
                """{"show_feedback":true,"negatives":[{"id":"n1","title":"Traffic"},{"id":"n2","title":"Closed road"}],"positives":[]}"""
            }
            else -> ""
        } }
        serviceUrls().setApiUrl(server.url("/").toString())
        val (navigation, service) = guidanceOnTheServersRoute(server)
        // Fixes on the route until guidance shows its first progress.
        val instruction = navigation.get().findViewById<TextView>(R.id.navigationInstruction)
        var n = 0
        while (n < 10 && instruction.text.isEmpty()) fix(35.700, 51.4002 + n++ * 0.0001)
        // Back, then "exit navigation" in the dialog.
        navigation.get().onBackPressed()
        settle()
        val buttons = ArrayList<View>()
        (ShadowDialog.getLatestDialog() as SheetDialog).window!!.decorView.findViewsWithText(buttons, navigation.get().getString(2131951722), View.FIND_VIEWS_WITH_TEXT)
        (ShadowDialog.getLatestDialog() as SheetDialog).tap(buttons.single { it.isClickable })
        service.destroy()
        // Guidance ran in a task of its own: its end starts the main screen again.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(navigation.get()).nextStartedActivity).setup().get()
        mainScreenBack.countDown()
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is RouteFeedbackFragment } })
        val sheet = main.supportFragmentManager.fragments.single { it is RouteFeedbackFragment } as RouteFeedbackFragment

        tapInDialog(sheet.requireView().findViewById(R.id.feedback_negative))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.feedback_options)
        settle()
        assertEquals(2, rows.adapter!!.itemCount)
        tapInDialog(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        tapInDialog(sheet.requireView().findViewById(R.id.feedback_submit))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(!sheet.isAdded)
        val sent = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.method == "POST" && it.path!!.contains("route-feedback") }
        assertTrue(sent.body.readUtf8().contains("\"n2\""))
        navigation.pause().stop().destroy()
        NavigationHolder.clear()
        server.shutdown()
    }

    /** Taps the preview's mode tab (0 car, 1 public transport, 3 taxi, 6 walk). */
    private fun selectMode(activity: MainActivity, mode: Int) {
        val tabs = activity.findViewById<TabLayout>(2131363164)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == mode }
        activity.tap(tab.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * When the transit server finds no route for the chosen modes, the page shows its message and the
     * link to all routes, which asks again; the routes that come replace both.
     */
    @Test
    fun transitRoutesNotFoundOffersAllRoutesUntilRoutesCome() {
        val asked = java.util.concurrent.atomic.AtomicInteger()
        val server = serve { request ->
            if (request.path != "/pt/route/") directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
            else if (asked.getAndIncrement() > 0) transitAnswer("[]")
            else MockResponse().setResponseCode(404).setBody("""{"error":"not_found","message":"No route with these modes"}""")
        }
        val page = transitRoutes(server)
        val message = page.findViewById<TextView>(R.id.tv_pt_route_error_title)
        val allRoutes = page.findViewById<TextView>(R.id.tv_pt_all_routes)

        assertTrue(waitFor { message.isShown && allRoutes.isShown })
        assertTrue(allRoutes.text.isNotEmpty())
        (page.context as MainActivity).tap(allRoutes)
        assertTrue(waitFor { !message.isShown && !allRoutes.isShown })
        server.shutdown()
    }

    /** The preview's transit tab opens the transit options for a long-pressed point, as [server] answers the directions and transit requests. */
    private fun transitRoutes(server: MockWebServer): View {
        val activity = routesPreview(server)
        selectMode(activity, 1)
        val routes = activity.supportFragmentManager.findFragmentByTag("PtRoutesFragment")
        assertTrue(routes is RoutesFragment && routes.isVisible)
        return routes!!.requireView()
    }

    /** The transit server's answer: one option, its steps being [steps] JSON, its turn-by-turn legs [legsModel] (a JSON member and comma). */
    private fun transitAnswer(steps: String, legsModel: String = "") = """{"routes":[{"instruction":{"steps":$steps,"price":"10","summary":"Walk","eta_minute":12,""" +
        """"walking_distance":300},"graphic":{"type":"FeatureCollection","features":[]},$legsModel"slug":"pt1"}],"slug":"s"}"""

    /** Where taxis serve the trip, the taxi tab opens the online-taxi offers. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun taxiTabOpensTheTaxiOffers() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70), extra = """"taxi_available":true,""") }
        val activity = routesPreview(server)
        selectMode(activity, 3)

        val taxi = activity.supportFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        assertTrue(taxi is OnlineTaxiFragment && taxi.isVisible)
        // The page stands at the bottom of the screen, not under the toolbar.
        settle()
        val page = taxi!!.requireView()
        val at = IntArray(2).also(page::getLocationInWindow)
        assertTrue(page.height > 0 && at[1] + page.height == activity.window.decorView.height)
        server.shutdown()
    }

    /**
     * A transit option's details open the route detail sheet with its steps, on a ground of its own, a ride
     * marked by its line's colour; after Back the next option's details open by touch.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun transitOptionOpensItsStepByStepDetails() {
        val steps = """[{"type":"WALK","distance":"300 m","title":"Walk to the station","instruction":"Walk north"},""" +
            """{"type":"BUS","distance":"2 km","lineNumber":"12","color":"#E53935","textColor":"#FFFFFF","stationEntities":[{"name":"A"},{"name":"B"}]}]"""
        val legs = """"legs_model":{"legs":[{"type":"BUS","steps":[{"distance":900.0,"duration":120.0,"geometry":"_q}acA_se`aB?gmE"}],""" +
            """"distance":900.0,"duration":120.0,"geometry":"_q}acA_se`aB?gmE"}],"geometry":"_q}acA_se`aB?gmE","distance":900.0,"duration":120.0},"""
        val server = serve { request ->
            if (request.path != "/pt/route/") directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70))
            // Two options: the walk and the bus ride, with its turn-by-turn legs, then the walk alone.
            else transitAnswer(steps, legs).substringBefore("],\"slug\":\"s\"") + "," +
                transitAnswer(steps.substringBefore(",{\"type\":\"BUS\"") + "]").replace("pt1", "pt2").substringAfter("\"routes\":[")
        }
        val options = transitRoutes(server).findViewById<RecyclerView>(R.id.rv_routes)
        val activity = options.context as MainActivity
        assertTrue(waitFor { options.adapter!!.itemCount == 2 })
        settle()
        activity.tapRouteDetails(options, 0)

        assertEquals(AppState.NavigationPtDetails, appState())
        val details = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet") as PtNavigationFragment
        // Start, the walk, the ride, end and the fare.
        assertEquals(5, details.requireView().findViewById<RecyclerView>(R.id.steps_list).adapter!!.itemCount)
        assertEquals(android.graphics.PixelFormat.OPAQUE, details.requireView().background.opacity)
        // The ride's line colour marks it as a line beside its stops.
        assertTrue(waitFor { details.requireView().findViewById<View>(R.id.progress_line)?.run { isShown && width in 1 until height } == true })
        // "Start" heads the first step alone; the button that starts guidance reads a word of its own.
        fun shownTexts(view: View): List<String> = if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
        assertEquals(1, shownTexts(details.requireView()).count { it.equals(activity.getString(R.string.pt_step_start), ignoreCase = true) })

        activity.onBackPressed()
        // Option 2 is touched within the half second after which the map shows the chosen route again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle()
        activity.tapRouteDetails(options, 1)
        assertEquals(AppState.NavigationPtDetails, appState())
        // That option's detail: start, the walk, end and the fare.
        assertTrue(waitFor {
            activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")?.view
                ?.findViewById<RecyclerView>(R.id.steps_list)?.run { isShown && adapter!!.itemCount == 4 } == true
        })
        // The close button reads its word, stands on the screen and takes a touch.
        val close = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")!!.requireView().findViewById<TextView>(R.id.toggle_button)
        assertTrue(close.text.toString() == activity.getString(R.string.close) && shown(close).bottom <= activity.window.decorView.height)
        activity.tap(close)
        assertTrue(appState() != AppState.NavigationPtDetails)
        server.shutdown()
    }

    /** Taps the "Route details" of the transit option at [position] and lets its detail open. */
    private fun MainActivity.tapRouteDetails(options: RecyclerView, position: Int) {
        tap(options.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.bt_route_details))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * An option's details start transit turn-by-turn; on the bus leg, 8.5 m before its last station, the
     * notification tells the rider to get off, with the time left.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lastStationOfABusLegTellsTheRiderToGetOff() {
        val app = RuntimeEnvironment.getApplication()
        // A bus east from the fix: station A, B, and the last station C.
        val (a, b, c) = listOf(51.400, 51.404, 51.408).map { Point.fromLngLat(it, 35.70) }
        fun line(vararg points: Point) = PolylineUtils.encode(points.toList(), 6)
        val legs = """"legs_model":{"legs":[{"type":"BUS","steps":[{"distance":361.0,"duration":60.0,"geometry":"${line(a, b)}"},""" +
            """{"distance":361.0,"duration":60.0,"geometry":"${line(b, c)}"}],"distance":722.0,"duration":120.0,"geometry":"${line(a, b, c)}"}],""" +
            """"geometry":"${line(a, b, c)}","distance":722.0,"duration":120.0},"""
        val bus = """[{"type":"BUS","distance":"722 m","lineNumber":"12","color":"#E53935","textColor":"#FFFFFF","stationEntities":[{"name":"A"},{"name":"B"},{"name":"C"}]}]"""
        val server = serve { request -> if (request.path != "/pt/route/") directionsAnswer(a, c) else transitAnswer(bus, legs) }
        val options = transitRoutes(server).findViewById<RecyclerView>(R.id.rv_routes)
        val activity = options.context as MainActivity
        assertTrue(waitFor { options.adapter!!.itemCount == 1 })
        settle()
        activity.tapRouteDetails(options, 0)
        val details = activity.supportFragmentManager.findFragmentByTag("PtRouteDetailBottomSheet")!!.requireView()
        activity.tap(details.findViewById(R.id.start_button))
        shadowOf(Looper.getMainLooper()).idle()
        // The system creates the turn-by-turn service that the start asks for; fixes at B, then 8.5 m before C.
        val service = Robolectric.buildService(BelviLinService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        for (longitude in listOf(51.404, 51.407906)) {
            gpsFix(35.70, longitude)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        val content = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1338).contentView.apply(app, FrameLayout(app))
        assertEquals("Get off the bus (1 min)", content.findViewById<TextView>(R.id.pt_exit_name).text.toString())
        service.destroy()
        server.shutdown()
    }

    /** The transit tab's page (see [transitRoutes]) with the server's error; its filter button opens the settings, where the transit modes are chosen. */
    @Test
    fun transitFilterButtonOpensTheSettings() {
        val server = serve { request ->
            if (request.path != "/pt/route/") directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70)) else MockResponse().setResponseCode(500)
        }
        val page = transitRoutes(server)
        // The server's error reads below the filter button, not over it.
        val error = page.findViewById<TextView>(R.id.tv_pt_route_error_title)
        assertTrue(waitFor { error.isShown } && error.top >= page.findViewById<View>(R.id.btn_pt_settings).bottom)
        (page.context as MainActivity).tap(page.findViewById(R.id.btn_pt_settings))
        shadowOf(Looper.getMainLooper()).idle()

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(page.context as MainActivity).nextStartedActivity).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { list.childCount > 0 })
        assertEquals(settings.getString(R.string.page_title_pt_explore_settings), (list.parent as View).findViewById<TextView>(R.id.tv_title).text.toString())
        server.shutdown()
    }

    /** A past trip is listed on the go-navigate page and, once the server's route for it is ready, resumes guidance. */
    @Test
    fun pastTripResumesGuidance() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70)) }
        val activity = goNavigatePage(server)
        // On a phone with picture in picture the navigation screen starts in a task of its own.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        activity.tap(tripRow(activity, R.id.summary_value_text)!!.findViewById(R.id.action_button))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NavigationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        server.shutdown()
    }

    /** A trip kept in quick access leaves it by its row's unpin icon and stands again among past trips. */
    @Test
    fun unpinnedTripLeavesQuickAccess() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.40, 35.70), Point.fromLngLat(51.41, 35.70)) }
        val activity = goNavigatePage(server)

        activity.tap(tripRow(activity, R.id.summary_value_text)!!.findViewById(R.id.summary_icon_image))

        // Back among past trips, with a pin to keep it again; no longer pinned in the table.
        assertTrue(tripRow(activity, R.id.title_text)!!.findViewById<View>(R.id.pin_button) != null)
        assertEquals(emptyList<Any>(), historyDao().getPinnedHistory(25).blockingGet())
        assertEquals("h1", historyDao().getRecentHistory(10).blockingGet().single().session)
        server.shutdown()
    }

    /**
     * A drivable route through [points] (one leg: a step from each point to the next, then arrive), as the directions
     * server answers it; each step's banner names the maneuver at its end.
     */
    internal fun routeJson(uuid: String, vararg points: Point, legExtra: String = ""): String {
        val segments = points.toList().zipWithNext()
        val length = segments.sumOf { (a, b) -> TurfMeasurement.distance(a, b, "meters") }
        fun step(a: Point, b: Point, type: String, banner: String): String {
            val distance = TurfMeasurement.distance(a, b, "meters")
            return """{"distance":$distance,"duration":${distance / 10},"weight":1.0,"mode":"driving","name":"A","geometry":"${PolylineUtils.encode(listOf(a, b), 6)}",""" +
                """"maneuver":{"type":"$type","location":[${a.longitude()},${a.latitude()}]},"bannerInstructions":[{"distanceAlongGeometry":$distance,""" +
                """"primary":{"text":"$banner","type":"turn","modifier":"right","components":[{"text":"$banner","type":"text"}]}}]}"""
        }
        val steps = segments.mapIndexed { i, (a, b) -> step(a, b, if (i == 0) "depart" else "turn", if (i < segments.lastIndex) "Turn right onto B" else "Arrive") } +
            step(points.last(), points.last(), "arrive", "Arrive")
        return """{"distance":$length,"duration":${length / 10},"geometry":"${PolylineUtils.encode(points.toList(), 6)}","weight_name":"auto","weight":90.0,""" +
            """"legs":[{$legExtra"distance":$length,"duration":${length / 10},"summary":"A","steps":[${steps.joinToString(",")}]}],"uuid":"$uuid","edges":"e-$uuid"}"""
    }

    /**
     * Taps the start of the preview's first route, as guidance starts from the preview (with picture in picture, in a
     * task of its own: a task stack otherwise, which the host doesn't record), on the route of [uuid]; the system
     * creates the navigation screen and service that it starts.
     */
    private fun startGuidance(activity: MainActivity, uuid: String): kotlin.Pair<ActivityController<NavigationActivity>, ServiceController<NavigationService>> {
        val app = RuntimeEnvironment.getApplication()
        val routes = activity.findViewById<RecyclerView>(R.id.rv_routes)
        assertTrue(waitFor { routes.isShown && routes.adapter!!.itemCount > 0 })
        settle()
        // The card is laid out at its height, and its start button is tapped where it shows on the screen; a view
        // over it would take the touch.
        val card = routes.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(card.height > 0)
        val button = card.findViewById<View>(R.id.btn_route_start)
        val decor = activity.window.decorView
        val at = IntArray(2).also(button::getLocationOnScreen)
        val shown = android.graphics.Rect(at[0], at[1], at[0] + button.width, at[1] + button.height)
        assertTrue(!shown.isEmpty && android.graphics.Rect(0, 0, decor.width, decor.height).contains(shown))
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val time = SystemClock.uptimeMillis()
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The main screen finishes as guidance starts, and the system ends it.
        assertTrue(activity.isFinishing)
        with(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(activity); callActivityOnStop(activity); callActivityOnDestroy(activity)
        }
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(activity).nextStartedActivity.also {
            assertEquals(NavigationActivity::class.java.name, it?.component?.className)
        }).setup()
        // Guidance starts once the map's style has loaded, which is read off the main thread.
        assertTrue(waitFor { NavigationHolder.getNavigation()?.route?.uuid() == uuid })
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.FUSED_PROVIDER, true)
        return navigation to Robolectric.buildService(NavigationService::class.java, shadowOf(app).nextStartedService.also {
            assertEquals(NavigationService::class.java.name, it?.component?.className)
        }).create().startCommand(0, 1)
    }

    /** A fix from the platform's location source, driving at 10 m/s on [bearing]. */
    internal fun fix(latitude: Double, longitude: Double, bearing: Float = 90f) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.FUSED_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; speed = 10f; this.bearing = bearing
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The main screen with a fix at 35.70, 51.40; [server] answers as the directions, walking and transit (under /pt/) servers. */
    private fun mainScreenWithFix(server: MockWebServer): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        serviceUrls(app).setDirectionUrl(server.url("/").toString())
        serviceUrls(app).setWalkUrl(server.url("/").toString())
        serviceUrls(app).setPtV2Url(server.url("/pt/").toString())
        networkOnline(app)
        val activity = openMainScreen()
        gpsFix(35.70, 51.40)
        return activity
    }

    /** The main screen with a fix at 35.70, 51.40 and the sheet of a long-pressed point; [server] answers as in [mainScreenWithFix]. */
    private fun pointSheet(server: MockWebServer) = mainScreenWithFix(server).let { it to longPressMap(it) }

    /** Guidance started on the route that [server] answers for a long-pressed point's directions. */
    internal fun guidanceOnTheServersRoute(server: MockWebServer) = startGuidance(routesPreview(server), "r1")

    /** The routes preview that the directions button of a long-pressed point's sheet opens, as [server] answers it. */
    private fun routesPreview(server: MockWebServer): MainActivity {
        val (activity, sheet) = pointSheet(server)
        activity.tap(sheet.findViewById(R.id.third_button))
        assertTrue(waitFor { activity.findViewById<RecyclerView>(R.id.rv_routes).isShown })
        return activity
    }

    /** The directions server's answer: one route through [points], its leg carrying [legExtra] JSON members, with [config] as its navigation settings and [extra] members. */
    internal fun directionsAnswer(vararg points: Point, legExtra: String = "", config: String = "{}", extra: String = "") =
        """{"code":"Ok","uuid":"r1",$extra"navigation_config":$config,"routes":[${routeJson("r1", *points, legExtra = legExtra)}]}"""

    /** A server on this machine that answers each request with the response, or the body, that [answer] gives for it. */
    internal fun serve(answer: (okhttp3.mockwebserver.RecordedRequest) -> Any) = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = answer(request).let { it as? MockResponse ?: MockResponse().setBody(it.toString()) }
        }
        start()
    }

    /** Ends guidance as the system tears its screen and service down, and stops [server]. */
    internal fun endGuidance(navigation: ActivityController<NavigationActivity>, service: ServiceController<NavigationService>, server: MockWebServer) {
        service.destroy()
        navigation.pause().stop().destroy()
        NavigationHolder.clear()
        server.shutdown()
    }

    /**
     * The routes that the directions server answers carry the request's options, so guidance runs on them;
     * 75 m before the turn the instruction reads the distance to it and the turn.
     */
    @Test
    fun guidanceOnTheServersRouteReadsTheNextTurn() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.405, 35.700), Point.fromLngLat(51.405, 35.697)) }
        val (navigation, service) = guidanceOnTheServersRoute(server)

        // Fixes driving east up to 75 m before the turn, and there until the progress reaches the screen.
        val instruction = navigation.get().findViewById<TextView>(R.id.navigationInstruction)
        var n = 0
        while (n < 25 && instruction.text.toString() != "50 m Turn right onto B") fix(35.700, minOf(51.400 + n++ * 0.0003, 51.40417))
        assertEquals("50 m Turn right onto B", instruction.text.toString())
        endGuidance(navigation, service, server)
    }

    /**
     * The navigation screen that the system ended while guidance runs on is opened again: the engine passes each
     * progress on once, and no longer to the ended screen's model.
     */
    @Test
    fun aNavigationScreenOpenedAgainOnRunningGuidanceGetsEachProgressOnce() {
        val server = serve { directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700)) }
        val (navigation, service) = guidanceOnTheServersRoute(server)
        val ended = ViewModelProvider(navigation.get())[NavigationViewModel::class.java]
        navigation.pause().stop().destroy()
        val again = Robolectric.buildActivity(NavigationActivity::class.java, navigation.intent).setup()
        assertTrue(waitFor { ViewModelProvider(again.get())[NavigationViewModel::class.java].mapboxNavigation != null })
        val progresses = mutableListOf<RouteProgress>()
        NavigationHolder.getNavigation()!!.addProgressListener { _, progress -> progresses += progress }
        val endedProgress = ended.currentProgress

        // Fixes driving east until a progress comes.
        var n = 0
        while (progresses.isEmpty() && n < 20) fix(35.700, 51.4005 + n++ * 0.0003)

        assertEquals(1, progresses.size)
        assertSame(endedProgress, ended.currentProgress)
        endGuidance(again, service, server)
    }

    /** Driving into a story zone of the server's route asks the stories server, and its story shows. */
    @Test
    fun storyZoneOnTheRouteShowsTheServersStory() {
        val server = serve { request ->
            if (request.path!!.startsWith("/directions/")) directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700),
                legExtra = """"traffic_stories":[{"start_distance_along":800.0,"end_distance_along":200.0,"duration":240000.0}],""")
            else """{"stories":[{"id":"s1","title":"Heavy traffic ahead","subtitle":"Take the ring road","duration":5000,""" +
                """"image_url":"https://img.example/1.png","description":"","action":{"title":"Show","type":"uri","params":{"uri":"https://maps.example/traffic"}}}]}"""
        }
        serviceUrls().setTrafficStoriesUrl(server.url("/").toString())
        runCatching { Robolectric.setupContentProvider(PicassoProvider::class.java, "ir.obredex.com.squareup.picasso") }
        val (navigation, service) = guidanceOnTheServersRoute(server)

        // Fixes driving east into the zone (from 105 m along), until the story shows.
        val title = navigation.get().findViewById<View>(R.id.navigationStory).findViewById<TextView>(R.id.tv_title)
        var n = 0
        while (n < 15 && title.text.toString() != "Heavy traffic ahead") fix(35.700, 51.400 + n++ * 0.0003)
        assertEquals("Heavy traffic ahead", title.text.toString())
        assertEquals("3", generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/story") }
            .requestUrl!!.queryParameter("trafficStoryMinutesRemaining"))
        endGuidance(navigation, service, server)
    }

    /**
     * A server on this machine for the trip east along 35.70 N from 51.40 E to 51.41 E, with the parking offer on in its
     * navigation settings; as the places server, it answers the stops request with a parking at 51.409 E, 35.701 N.
     */
    internal fun parkingTripServer() = serve { request ->
        if (request.path == "/stop/") """[{"id":"p1","title":"Parking","type":"parking","poi_tokens":["t1"],"geometry":{"type":"Point","coordinates":[51.409,35.701]}}]"""
        else directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700), config = """{"parking_offer_enabled":true}""")
    }.also { serviceUrls().setSearchV5Url(it.url("/").toString()) }

    /** The parking offer of [parkingTripServer]'s trip, shown by fixes driving east up to 150 m before its end. */
    internal fun parkingOffer(navigation: ActivityController<NavigationActivity>): View {
        val parking = navigation.get().findViewById<View>(R.id.navigationParking)
        var n = 0
        while (n < 30 && parking.visibility != View.VISIBLE) fix(35.700, minOf(51.400 + n++ * 0.0003, 51.4085))
        assertEquals(View.VISIBLE, parking.visibility)
        return parking
    }

    /**
     * With the parking offer on in the directions server's navigation settings, driving within 500 m of the end
     * asks the places server for parkings and the banner offers them; a parking chosen from its list is routed to, and
     * parkings aren't asked for again on the way to it.
     */
    @Test
    fun nearTheDestinationAParkingIsOfferedAndDrivenTo() {
        val server = parkingTripServer()
        val (navigation, service) = guidanceOnTheServersRoute(server)

        navigation.get().tap(parkingOffer(navigation))
        // The list opens the stops screen, which loads its list 350 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        navigation.get().tap(navigation.get().findViewById(R.id.btn_add_stop))
        // The route to the parking, as the directions server answers it, is driven.
        assertTrue(waitFor { NavigationHolder.getNavigation()?.route?.routeOptions()?.coordinates()?.last() == Point.fromLngLat(51.409, 35.701) })
        assertEquals(1, generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.count { it.path == "/stop/" })

        // Driven on near the end of the route to the parking: no second request for parkings.
        repeat(3) { fix(35.700, 51.4085) }
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.none { it.path == "/stop/" })
        endGuidance(navigation, service, server)
    }

    /**
     * With music on in the directions server's navigation settings, the navigation screen offers music; the
     * panel listens, the words heard are searched on the music server, and the track found shows in the panel and
     * plays in the music service.
     */
    @Test
    fun aSongAskedForByVoiceShowsAndPlaysDuringNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val track = "http://music.test/song.mp3"
        val server = serve { request ->
            if (request.path!!.startsWith("/directions/")) directionsAnswer(Point.fromLngLat(51.400, 35.700), Point.fromLngLat(51.410, 35.700),
                config = """{"music_service_enabled":true}""")
            else """{"title":"Song","artist":"Singer","cover":null,"url":"$track"}"""
        }
        serviceUrls(app).setMusicUrl(server.url("/").toString())
        runCatching { Robolectric.setupContentProvider(PicassoProvider::class.java, "ir.obredex.com.squareup.picasso") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), ShadowMediaPlayer.MediaInfo(180_000, 0))
        // A speech recogniser is installed.
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val (navigation, service) = guidanceOnTheServersRoute(server)
        val activity = navigation.get()

        val button = activity.findViewById<View>(R.id.navigationMusicButton)
        assertEquals(View.VISIBLE, button.visibility)
        activity.tap(button)
        val panel = activity.findViewById<View>(R.id.navigationMusic)
        assertEquals(View.VISIBLE, panel.visibility)
        // The panel listens; the driver names the song.
        assertTrue(waitFor { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null })
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("song")) })
        val title = panel.findViewById<TextView>(R.id.tv_title)
        assertTrue(waitFor { title.text.toString() == "Song" })
        assertTrue(generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.any { it.requestUrl!!.queryParameter("info") == "song" })

        // The panel starts the music service, which the system creates; its notification offers to pause the playing track.
        var started: Intent? = null
        assertTrue(waitFor {
            started = started ?: generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == NavigationMusicService::class.java.name }
            started != null
        })
        val music = Robolectric.buildService(NavigationMusicService::class.java, started).create().startCommand(0, 1)
        val pause = activity.getString(R.string.navigation_music_pause)
        assertTrue(waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { it.actions?.firstOrNull()?.title == pause } })
        music.destroy()
        endGuidance(navigation, service, server)
    }

    /**
     * Guidance started from the preview runs the navigation service; fixes from the platform's location
     * source away from the route send a reroute request to the directions server, and its route is driven.
     */
    @Test
    fun drivingOffTheRouteFetchesANewRouteAndDrivesIt() {
        val end = Point.fromLngLat(51.410, 35.700)
        val server = serve { request ->
            if (request.path!!.contains("reroute=true")) """{"code":"Ok","routes":[${routeJson("r2", Point.fromLngLat(51.404, 35.705), end)}]}"""
            else directionsAnswer(Point.fromLngLat(51.400, 35.700), end)
        }
        val (navigation, service) = guidanceOnTheServersRoute(server)

        // Fixes 550 m north of the route, driving east, until the new route is driven.
        var n = 0
        while (NavigationHolder.getNavigation()?.route?.uuid() != "r2" && n < 40) fix(35.705, 51.400 + n++ * 0.0001)

        assertEquals("r2", NavigationHolder.getNavigation()?.route?.uuid())
        assertTrue(generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.any { it.path!!.contains("reroute=true") })
        endGuidance(navigation, service, server)
    }
}
