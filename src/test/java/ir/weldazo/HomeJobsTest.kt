package ir.weldazo

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.app.Activity
import android.speech.RecognizerIntent
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.boom.toolbar.SearchToolbar
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action.BaladAction
import app.core.StoreDispatcher
import app.ui.bottomsheet.HomeBottomSheetDialog
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.AppProcess
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.splash.SplashActivity
import org.junit.After
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import android.location.Location
import android.location.LocationManager
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import app.store2.BaseStore
import testing.freshDispatcher
import airpollution.detail.AirPollutionDetailFragment
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.squareup.picasso.Picasso
import ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Opens MainActivity with the intent that the splash sends it. */
internal fun openMainScreen(): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The user allows the location that [main] asked for at start, and the GPS reports a fix at 35.7, 51.4. */
internal fun giveFix(main: MainActivity) {
    val app = RuntimeEnvironment.getApplication()
    val asked = shadowOf(main).lastRequestedPermission
    shadowOf(app).grantPermissions(*asked.requestedPermissions)
    main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    settle()
    gpsFix(35.7, 51.4)
}

/** Presses the map for a second, as a finger would, and returns the page of the point that it picks. */
internal fun longPressMap(main: MainActivity): View {
    val mapView = main.findViewById<View>(R.id.mapView)
    val time = SystemClock.uptimeMillis()
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    settle()
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100f, 100f, 0))
    settle()
    return main.supportFragmentManager.findFragmentByTag("SelectedPointFragment")!!.requireView()
}

/** The camera target of the main screen's map. */
internal fun MainActivity.cameraTarget(): LatLng {
    var map: com.mapbox.mapboxsdk.maps.MapboxMap? = null
    findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
    settle()
    return map!!.cameraPosition.target
}

/** The location source reports a fix at [lat], [lng], as the phone's GPS would. */
internal fun gpsFix(lat: Double, lng: Double) {
    val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/** Jobs of the home screen, driven from MainActivity as the splash opens it under the real app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class HomeJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    /** The map fills the screen on the style that the style setting names; resuming opens nothing. */
    @Test
    fun homeShowsTheMapOnTheStyleFromTheSetting() {
        val activity = openMainScreen()
        val mapView = activity.findViewById<MapView>(R.id.mapView)
        var style: Style? = null
        mapView.getMapAsync { map -> style = map.style }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(style!!.getSource("bundle_pins"))
        assertEquals(activity.findViewById<View>(R.id.rNavigationDrawerRoot).width, mapView.width)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.none { it.action == Intent.ACTION_CHOOSER })
    }

    private fun urls() = serviceUrls()

    /** The layers button opens the layers sheet; switching the (hidden) traffic layer on there shows its map layers. */
    @Test
    fun layerSwitchInTheLayersSheetReachesTheMap() {
        val image = "https://tiles.maps-api.example/layer.png"
        val traffic = """{"name":"Map","image":"$image","disabled":false,"layers":{"static_layers":[],
            "dynamic_layers":[{"id":"traffic","image":"$image","name":"Traffic","layer_prefix":"traffic"}]}}"""
        RuntimeEnvironment.getApplication().getSharedPreferences("map_representations_preferences", 0).edit()
            .putString("map_representation", """{"normal":$traffic,"satellite":$traffic}""").commit()
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
        urls().setNewStylePreviewJsonUrl(SplashActivityStartTest.STYLE.replace(""""layers": [""", """"layers": [
            {"id": "navigation-v2-route-line", "type": "line", "source": "navigation_route", "layout": {"visibility": "none"}},
            {"id": "traffic-lines", "type": "background", "layout": {"visibility": "none"}},"""))
        val activity = openMainScreen()
        activity.tap(activity.findViewById(R.id.fab_layers))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.first { it is DynamicLayersBottomSheetDialog }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvLayers)
        val deadline = System.nanoTime() + 10_000_000_000
        while (list.adapter!!.itemCount < 3 && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(View.MeasureSpec.makeMeasureSpec((list.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, (list.parent as View).width, list.measuredHeight)
        (sheet as DynamicLayersBottomSheetDialog).dialog!!.tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.itemView))
        shadowOf(Looper.getMainLooper()).idle()
        var style: Style? = null
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { style = it.style }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("visible", style!!.getLayer("traffic-lines")!!.visibility.value)
    }

    /** From the start: once the map moves, the badge shows the index of the node nearest to where it looks, from the screen's own fetch; tapping it opens the detail sheet. */
    @Test
    fun airPollutionBadgeShowsTheNearestFetchedNode() {
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
        val node = """{"psi": 57, "latitude": 35.7, "longitude": 51.4, "text_color": "#000000", "widget_image_url": "https://airpollution.maps-api.example/w.png",
            "title": "Tehran", "description": "Good", "image_url": "https://airpollution.maps-api.example/i.png", "source": "station", "created_at": "now"}"""
        val server = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"expiration_minutes": 30, "bounding_boxes": [
                {"bounding_box": [-90, -180, 90, 180], "zoom_levels": [{"min_zoom": 0, "max_zoom": 25, "nodes": [$node]}]}]}""")
        } }
        urls().setAirPollutionUrl(server.url("/").toString())
        val activity = openMainScreen()
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLng(LatLng(35.71, 51.41))) }
        val badge = activity.findViewById<View>(R.id.air_pollution_view)

        assertTrue(waitFor { badge.findViewById<TextView>(R.id.text).text.toString() == "57" })
        activity.tap(badge)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AirPollutionBottomSheet") is AirPollutionDetailFragment)
        server.shutdown()
    }

    /** The side drawer opens at the first tap of the home screen's drawer button; its share item sends the app's link through the share chooser. */
    @Test
    @Config(qualifiers = "h800dp")
    fun drawerShareItemSendsTheAppLink() {
        val activity = openMainScreen()
        assertNull(activity.findViewById<View>(R.id.nav_item8))
        activity.tap(activity.findViewById<View>(R.id.search_toolbar).findViewById(R.id.right_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<DrawerLayout>(R.id.nav_drawer).isDrawerOpen(Gravity.RIGHT))
        // Its items stand on the drawer's own background, not on the dimmed map.
        assertNotNull(activity.findViewById<DrawerLayout>(R.id.nav_drawer).getChildAt(1).background)
        activity.tap((activity.findViewById<ViewGroup>(R.id.nav_item8)).getChildAt(0))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sent.action)
        val text = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(activity.getString(ir.obredex.R.string.share_app_text)))
        assertTrue(text.endsWith("\n\nhttps://maps-app.example/get"))
        assertEquals("Find places and your way with this map app\n\nGet it here:\n\nhttps://maps-app.example/get", text)
    }

    /**
     * The first move of the home screen (here to the explore feed, by the home tab tapped again) asks the advert
     * service for the home-page advert.
     */
    @Test
    fun homeMapAsksForItsAdvert() {
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"type":"banner","id":"ad-3"}""").also { asked += request.requestUrl!!.encodedPath() }
        }
        urls().setPaUrl(server.url("/").toString())
        urls().setExploreUrl(server.url("/").toString())
        val main = openMainScreen()
        repeat(2) { main.tap(main.findViewById<View>(R.id.bnm_app).findViewById(R.id.menu_search)) }
        assertTrue(waitFor { "/home-page" in asked })
        server.shutdown()
    }

    /**
     * On a start where the location permission is already held, fixes reach the app's stores: the recenter
     * button moves the map to the user's location.
     */
    @Test
    fun startWithThePermissionHeldFollowsTheLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = startMainActivity()
        gpsFix(35.75, 51.45)
        settle()
        main.tap(main.findViewById(R.id.fab_recenter))
        assertTrue(waitFor { Math.abs(main.cameraTarget().latitude - 35.75) < 1e-6 && Math.abs(main.cameraTarget().longitude - 51.45) < 1e-6 })
    }

    @Test
    fun homeAsksForTheLocationPermission() {
        val activity = openMainScreen()
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /** The map renderer's native library fails to load, as on a device without it. */
    @Implements(Mapbox::class)
    class NoRenderer {
        companion object {
            @JvmStatic @Implementation
            fun hasInstance(): Boolean = false

            @JvmStatic @Implementation
            fun getInstance(context: android.content.Context, apiKey: String, server: WellKnownTileServer): Mapbox =
                throw UnsatisfiedLinkError("no renderer")
        }
    }

    @Test
    @Config(shadows = [NoRenderer::class], instrumentedPackages = ["com.mapbox.mapboxsdk"])
    fun mapInitFailureShowsTheNoticeWhichLeadsToTheStoreOrEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val notice = splash.supportFragmentManager
            .findFragmentByTag(HomeBottomSheetDialog::class.java.canonicalName) as HomeBottomSheetDialog
        assertFalse(notice.isCancelable)
        // No store app answers market links here, so the store's web page opens.
        notice.dialog!!.tap(notice.requireView().findViewById(R.id.second_button))
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("play.google.com", store.data!!.host)
        assertEquals(splash.packageName, store.data!!.getQueryParameter("id"))
        assertFalse(splash.isFinishing)
        notice.dialog!!.tap(notice.requireView().findViewById(R.id.first_button))
        assertTrue(splash.isFinishing)
    }

    /** The drawer follows the screen on top: over a tapped place's sheet it is locked (the stack's root kept it open). */
    @Test
    fun drawerLocksOverAPlaceSheet() {
        val main = startMainActivity()
        main.refreshNavDrawer()
        val searchBar = main.findViewById<View>(R.id.search_toolbar).bottom
        tapPlace(main, "poi-1")
        val drawer = main.findViewById<DrawerLayout>(R.id.nav_drawer)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT))
        // The place's sheet stands at the bottom, below the search bar, on its own background.
        val sheet = main.supportFragmentManager.findFragmentByTag("PoiFragment")!!.requireView()
        val at = Rect().also { sheet.getGlobalVisibleRect(it) }
        assertTrue(at.top >= searchBar && at.bottom == main.window.decorView.height && sheet.background != null)
        // Its header, the place's title, is in the part of the sheet that shows.
        assertTrue(sheet.findViewById<View>(R.id.count_text).getGlobalVisibleRect(Rect()))
        // Its head button lowers the half-open sheet to its peek, which is no higher, still at the bottom.
        // The locked drawer slides shut as frames are drawn, and leaves the button to the finger.
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); drawer.computeScroll(); !drawer.isDrawerVisible(Gravity.RIGHT) })
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(main.findViewById<View>(R.id.bottom_sheet))
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED, behavior.state)
        main.tap(sheet.findViewById(R.id.btn_close))
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); behavior.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED })
        val lowered = Rect().also { sheet.getGlobalVisibleRect(it) }
        assertTrue("$at -> $lowered", lowered.top >= at.top && lowered.bottom == main.window.decorView.height)
    }

    /** A store that throws leaves the dispatcher free: the next action reaches the stores at once. */
    @Test
    fun throwingStoreDoesNotStallTheNextDispatch() {
        val dispatcher = freshDispatcher()
        val seen = mutableListOf<String>()
        object : BaseStore(dispatcher, 1) {
            override fun handleAction(action: BaladAction<*>) {
                seen += action.type
                if (action.type == "BOOM") throw IllegalStateException("store failed")
            }
        }.also { dispatcher.registerStore(it) }
        runCatching { dispatcher.dispatch(BaladAction("BOOM", null)) }
        dispatcher.dispatch(BaladAction("NEXT", null))
        assertEquals(listOf("BOOM", "NEXT"), seen)
    }

    /** The first location fix after the app opens asks for the on-open suggestion and shows its sheet. */
    @Test
    fun firstFixAfterOpeningShowsTheSuggestionSheet() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"suggestion":{"type":"favorite","id":"s1","location":{"latitude":35.71,"longitude":51.41}}}"""))
        urls().setLocSuggestUrl(server.url("/").toString())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = startMainActivity()
        giveFix(main)
        val deadline = System.nanoTime() + 10_000_000_000
        while (main.supportFragmentManager.findFragmentByTag("SuggestFavoriteBottomSheet") == null && System.nanoTime() < deadline) {
            Thread.sleep(20)
            settle()
        }
        val request = server.takeRequest(1, TimeUnit.SECONDS)
        server.shutdown()
        assertEquals("/suggest/", request!!.requestUrl.encodedPath())
        assertNotNull(main.supportFragmentManager.findFragmentByTag("SuggestFavoriteBottomSheet"))
    }

    /** On a phone set to Turkish: the suggestion's type ("favorite") is still read, and its sheet shows. */
    @Test
    fun firstFixAfterOpeningShowsTheSuggestionSheetInTurkish() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("tr", "TR"))
        try {
            firstFixAfterOpeningShowsTheSuggestionSheet()
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    /** The share button of a point picked by a long press hands the point's link to the share sheet. */
    @Test
    fun selectedPointShareSendsItsLocationLink() {
        val main = startMainActivity()
        main.tap(longPressMap(main).findViewById(R.id.fifth_button))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("https://maps-app.example/location?latitude="))
    }

    /**
     * A point picked by a long press, with a fix, is named on its page as the directions service names the
     * trip's destination; its navigate button keeps the point in the history under the reverse-geocoding service's address.
     */
    @Test
    fun selectedPointIsNamedByTheDirectionsService() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/info/") ->
                    MockResponse().setBody("""{"distance": 1200, "duration": 300, "destination_title": "Enghelab Square"}""")
                request.path!!.startsWith("/revgeo/?location=") -> MockResponse().setBody("""{"formatted_address": "Azadi St, Tehran"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        urls().setDirectionUrl(server.url("/").toString())
        serviceUrl("reverseGeocodingUrl", server.url("/revgeo/").toString())
        val main = startMainActivity()
        giveFix(main)
        val page = longPressMap(main)
        val name = page.findViewById<TextView>(R.id.subtitle_text)
        assertTrue(waitFor { name.isShown && name.text.toString() == "Enghelab Square" })
        // The button bar scrolls sideways (five buttons are wider than the screen); the user scrolls it to Navigate.
        page.findViewById<View>(R.id.third_button).let { (it.parent.parent as View).scrollTo(it.right, 0); settle(); main.tap(it) }
        val history = androidx.room.Room.databaseBuilder(RuntimeEnvironment.getApplication(), ir.obredex.data.source.db.AppDatabase::class.java,
            "fav-places-db").allowMainThreadQueries().build()
        assertTrue(waitFor { history.getOfflineGraphDao().getAll().blockingGet().any { it.pointDto?.address == "Azadi St, Tehran" } })
        history.close()
        server.shutdown()
    }

    /**
     * A point picked by a long press, with no fix to route from, shows the link to report a map problem
     * there and none of the trip's (empty) details or a full address.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun selectedPointWithoutAFixOffersTheMapProblemLink() {
        val main = startMainActivity()
        val searchBar = main.findViewById<View>(R.id.search_toolbar).bottom
        val page = longPressMap(main)
        val link = page.findViewById<TextView>(R.id.footer_text)
        assertTrue(link.isShown && link.text.isNotEmpty())
        assertFalse(page.findViewById<View>(R.id.detail_text).isShown)
        assertFalse(page.findViewById<View>(R.id.caption_text).isShown)
        // The page stands at the bottom, below the search bar, on its own background; its head button closes it.
        val at = Rect().also { page.getGlobalVisibleRect(it) }
        assertTrue(at.top >= searchBar && at.bottom == main.window.decorView.height && page.background != null)
        main.tap(page.findViewById<TextView>(R.id.button).apply { assertEquals(main.getString(R.string.close), text.toString()) })
        assertFalse(page.isShown)
    }

    /** The bar's contribute item shows the contribute tab; resuming the screen does not open it. */
    @Test
    fun contributeBarItemShowsTheContributeTab() {
        val main = startMainActivity()
        assertNull(main.supportFragmentManager.findFragmentByTag("contribute_tab_Fragment"))
        main.tap(main.findViewById<View>(R.id.bnm_app).findViewById(R.id.menu_favorite))
        assertTrue(main.supportFragmentManager.findFragmentByTag("contribute_tab_Fragment")!!.isVisible)
    }

    /**
     * Over a building that the indoor service lists, the floor chooser shows its floors;
     * choosing one limits the style's indoor layer to that level.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun cameraOverABuildingShowsItsFloorsAndAChosenFloorFiltersTheIndoorLayer() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/indoor/"))
                MockResponse().setBody("""{"bbox":[51.0,35.0,52.0,36.0],"features":[{"bbox":[51.39,35.69,51.41,35.71],
                    "floor_names":["G","1","2"],"minzoom":16,"name":"Mall","default_floor":0,"tiles":"t","token":"mall"}]}""")
            else MockResponse().setResponseCode(404)
        }
        urls().setTileUrl(server.url("/").toString())
        urls().setNewStylePreviewJsonUrl(SplashActivityStartTest.STYLE.replace("""{"id": "bundles-pins",""",
            """{"id": "indoor-rooms", "type": "fill", "source": "pois"}, {"id": "bundles-pins","""))
        val main = startMainActivity()
        var map: com.mapbox.mapboxsdk.maps.MapboxMap? = null
        main.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        settle()
        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(com.mapbox.mapboxsdk.camera.CameraPosition.Builder().target(LatLng(35.70, 51.40)).zoom(17.0).build()))
        val floors = main.findViewById<RecyclerView>(R.id.rvFloors)
        assertTrue(waitFor { main.findViewById<View>(R.id.floorChooser).visibility == View.VISIBLE && floors.adapter!!.itemCount == 3 })
        server.shutdown()
        settle()
        main.tap(floors.findViewHolderForAdapterPosition(2)!!.itemView)
        val filter = (map!!.style!!.getLayer("indoor-rooms") as com.mapbox.mapboxsdk.style.layers.FillLayer).filter!!
        val room = { level: String -> com.mapbox.geojson.Feature.fromGeometry(null).apply { addStringProperty("level", level) } }
        assertEquals(true, filter.evaluate(room("2")))
        assertEquals(false, filter.evaluate(room("0")))
        // Built again while the floors are held (as after a rotation), the controller takes them without a crash.
        indoor.map.IndoorLayerController(main, androidx.lifecycle.ViewModelProvider(main).get(indoor.map.IndoorViewModel::class.java), main.window.decorView, map!!)
    }
}
