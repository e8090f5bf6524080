package ir.weldazo

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.maps.ServiceUrls
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import android.graphics.PixelFormat
import android.graphics.Rect
import android.widget.TextView
import android.os.SystemClock
import android.view.MotionEvent
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import poi.details.PoiDetailsFragment
import app.action.BaladAction
import app.core.StoreDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.presentation.splash.SplashActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.filters.FilterItemAdapter
import app.discover.filters.FilterListItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.obredex.boom.toolbar.SearchToolbar
import org.junit.Assert.assertTrue
import com.squareup.picasso.PicassoProvider
import ir.obredex.domain.entity.PagingMeta
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.search.SearchSubmitResultEntity
import android.app.Activity
import android.speech.RecognizerIntent
import android.view.inputmethod.EditorInfo
import androidx.room.Room
import app.data.history.HistoryPlacesDao
import app.mapper.toHistoryPlaceUi
import app.mapui.BindingListAdapter
import app.search.item.TrendPoiItem
import app.search.item.SearchLatLngItem
import history.ClearHistoryItem
import history.PoiHistoryItem
import ir.obredex.data.source.db.AppDatabase
import ir.obredex.domain.entity.history.HistoryPlaceEntity

/** Runs what the main thread has due; bounded, since the sheet's frames keep coming. */
internal fun settle() {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(2_000) { if (!looper.isIdle) looper.runOneTask() }
}

/** Waits, running the main thread, until [done] holds (database and network work is off it). */
internal fun waitFor(done: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + 10_000_000_000L
    while (!done() && System.nanoTime() < deadline) {
        Thread.sleep(20)
        settle()
    }
    return done()
}

/** A finger's tap at the middle of [view] where it shows on the screen, given to the window. */
internal fun Activity.tap(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    settle()
}

/** The same tap, given to the window that holds [view]: a sheet or a dialog has its own. */
internal fun tapInDialog(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    settle()
}

/** The app's service-address settings (package-private in RaahApp), which the debug editor sets. */
internal fun serviceUrls(app: Application = RuntimeEnvironment.getApplication()): ServiceUrls =
    ir.obredex.RaahApp::class.java.getDeclaredField("serviceLocator").apply { isAccessible = true }.get(app) as ServiceUrls

/** Points a service address that the debug editor has no field for (a private field of the store) at [url]. */
internal fun serviceUrl(field: String, url: String) =
    app.maps.ServiceUrlStore::class.java.getDeclaredField(field).apply { isAccessible = true }.set(serviceUrls(), url)

/** The system reports a working network, which the app's connectivity store hears. */
internal fun networkOnline(app: Application = RuntimeEnvironment.getApplication()) {
    val network = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    })
    app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    settle()
}

/** Sends [type] through the app's dispatcher, as its actors do, and runs what it starts. */
internal fun dispatch(type: String, payload: Any?) {
    StoreDispatcher.getInstance(null, null).dispatch(BaladAction(type, payload))
    settle()
}

internal fun startMainActivity(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val splash = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()
    var next: Intent? = null
    val deadline = System.currentTimeMillis() + 10_000
    while (next == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(splash).nextStartedActivity
    }
    // Picasso's provider, declared in the manifest, is created by the system before the app starts.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "ir.obredex.com.squareup.picasso")
    val main = Robolectric.buildActivity(MainActivity::class.java, next!!).setup().get()
    settle()
    return main
}

/**
 * Search and discover jobs run from the app's start: SplashActivity under the real application
 * opens MainActivity, whose screen store shows the search screens by app state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class MainActivitySearchTest {

    private var server: MockWebServer? = null

    @After
    fun endProcess() {
        server?.shutdown()
        AppProcess.end()
    }

    /** The search, autocomplete and trends servers on this machine, answering with [answer]; the requests they got. */
    private fun searchServer(answer: (RecordedRequest) -> String): MutableList<RecordedRequest> {
        val asked = java.util.Collections.synchronizedList(mutableListOf<RecordedRequest>())
        server = MockWebServer().apply {
            dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    if (request.path!!.startsWith("/v1/quickaccess")) """{"results":[]}""" else answer(request.also { asked += it }))
            }
        }
        serviceUrls().setSearchUrl(server!!.url("/").toString())
        serviceUrls().setSearchV8Url(server!!.url("/v8/").toString())
        serviceUrls().setTrendsUrl(server!!.url("/trends/").toString())
        return asked
    }

    /** The rows that the main search screen's list holds. */
    private fun MainActivity.searchRows() = (supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
        .findViewById<RecyclerView>(R.id.search_result_list).adapter as BindingListAdapter<*>).currentList

    /** Settles until [done] holds or 5 s pass (lists diff off the main thread). */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + 5_000_000_000
        while (!done() && System.nanoTime() < deadline) {
            Thread.sleep(10)
            settle()
        }
    }

    /** Scrolls [list] to [position] as the user would and taps that row. */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        generateSequence(list.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
            .tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun MainActivity.shown(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isVisible == true

    /** Where [id] under [root] shows on the screen; it must show there and have a size. */
    private fun onScreen(root: View, id: Int) = Rect().also { assertTrue(root.findViewById<View>(id).getGlobalVisibleRect(it) && !it.isEmpty) }

    /** The first view under [root] with [id] that shows. */
    private fun find(root: View, id: Int): View? = when {
        root.id == id && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), id) }
        else -> null
    }

    /**
     * The search field, opened empty, lists the trends that the server answers; text typed into it lists the
     * typed coordinate; emptied again, its trend place, tapped, is asked for.
     */
    @Test
    fun typedTextInTheToolbarListsItsResult() {
        val asked = searchServer { """{"title":"Popular","trends":[{"type":"poi","text":"Cafe","token":"t1","center_point":[51.4,35.7]}]}""" }
        serviceUrls().setPoiV12Url(server!!.url("/").toString())
        val main = startMainActivity()
        val input = main.findViewById<SearchToolbar>(R.id.search_toolbar).searchInputView
        input.requestFocus()
        settle()
        assertTrue(main.shown("SearchFragment"))
        waitUntil { main.searchRows().any { it is TrendPoiItem } }
        assertEquals("Cafe", main.searchRows().filterIsInstance<TrendPoiItem>().single().text)

        input.setText("35.7 51.4")
        waitUntil { main.searchRows().firstOrNull() is SearchLatLngItem }
        assertEquals(1, main.searchRows().size)

        input.setText("")
        waitUntil { main.searchRows().any { it is TrendPoiItem } }
        val list = main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView().findViewById<RecyclerView>(R.id.search_result_list)
        layOut(list)
        tapRow(list, main.searchRows().indexOfFirst { it is TrendPoiItem })
        assertTrue(waitFor { asked.any { it.path!!.startsWith("/pois/t1/preview/") } })
    }

    /** The toolbar's mic starts the system recogniser; its first phrase searches as typed text does. */
    @Test
    fun voiceSearchSearchesTheRecognisedPhrase() {
        val asked = searchServer { """{"results":[]}""" }
        val main = startMainActivity()
        main.tap(main.findViewById<SearchToolbar>(R.id.search_toolbar).findViewById(R.id.voice_button))
        val recogniser = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.intent.action)
        shadowOf(main).receiveResult(recogniser.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("cafe", "caffe")))
        assertTrue(waitFor { asked.any { it.requestUrl!!.queryParameter("text") == "cafe" } })
    }

    /** Lays [list] out over the screen part that holds it, as the window would. */
    private fun layOut(list: RecyclerView) {
        val (width, height) = (list.parent as View).let { it.width to it.height }
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, width, height)
    }

    /**
     * A place among the typed text's results, tapped, asks for its geometry in the search's session and for its
     * second stage, whose place and geometry show over the place's sheet.
     */
    @Test
    fun tappedPlaceResultShowsItsSecondStage() {
        val server = MockWebServer()
        val host = server.url("/").toString()
        val asked = java.util.concurrent.CopyOnWriteArrayList<okhttp3.HttpUrl>()
        fun row(type: String, id: String, token: String, stage: String) = """{"view_type": "$type", "id": "$id", "main_text": "Cafe $id",
            "formatted_main_text": "Cafe $id", "sub_text": "Street", "formatted_sub_text": "Street", "icon": "${host}i.png", "badge_icon": "${host}i.png",
            "distance": "1 km", "extra_info_text": "", "poi_token": "$token", "doc_id": "$token", "second_stage_id": "$stage",
            "thumbnail": "${host}i.png", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]}, "center_point": [51.4, 35.7]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked += request.requestUrl!!
                return when {
                    request.path!!.startsWith("/?text=cafe") -> MockResponse().setBody("""{"results": [${row("poi", "p1", "poi-1", "stage-2")}]}""")
                    request.path == "/stage-2" -> MockResponse().setBody("""{"results": [${row("poi", "p2", "poi-2", "")}, ${row("geom", "g1", "doc-1", "")}]}""")
                    request.path!!.startsWith("/pois/poi-1/preview/") -> MockResponse().setBody(PoiJobsTest.PREVIEW.replace("HOST", host))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        serviceUrls().apply { setSearchV8Url(host); setSearchV5Url(host); setPoiV12Url(host) }
        serviceUrl("searchSecondStageUrl", host)
        val main = startMainActivity()
        tapFirstPlaceFound(main, "cafe")

        val stage = main.findViewById<RecyclerView>(R.id.suggestionListRv)
        assertTrue(waitFor { stage.isShown && stage.adapter!!.itemCount == 2 })
        layOut(stage)
        assertEquals(2, stage.childCount)
        val search = asked.first { it.queryParameter("text") == "cafe" }
        val geometry = asked.first { it.encodedPath() == "/geom/" }
        server.shutdown()
        assertEquals("cafe", geometry.queryParameter("query"))
        assertEquals(search.queryParameter("search_session"), geometry.queryParameter("search_session"))
    }

    /** A tapped place result whose preview comes without a location still opens the place's sheet with its name. */
    @Test
    fun tappedPlaceResultWithoutALocationShowsItsPlace() {
        val server = MockWebServer()
        val host = server.url("/").toString()
        val row = """{"view_type": "poi", "id": "p1", "main_text": "Cafe p1", "formatted_main_text": "Cafe p1", "sub_text": "Street",
            "formatted_sub_text": "Street", "icon": "${host}i.png", "badge_icon": "${host}i.png", "distance": "1 km", "extra_info_text": "",
            "poi_token": "poi-1", "doc_id": "poi-1", "second_stage_id": "", "thumbnail": "${host}i.png",
            "geometry": {"type": "Point", "coordinates": [51.4, 35.7]}, "center_point": [51.4, 35.7]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/?text=cafe") -> MockResponse().setBody("""{"results": [$row]}""")
                request.path!!.startsWith("/pois/poi-1/preview/") -> MockResponse().setBody("""{"id": "poi-1", "name": "Cafe Naderi"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        serviceUrls().apply { setSearchV8Url(host); setSearchV5Url(host); setPoiV12Url(host) }
        val main = startMainActivity()
        tapFirstPlaceFound(main, "cafe")

        assertTrue(waitFor { main.shown("PoiFragment") && ArrayList<View>().also {
            main.window.decorView.findViewsWithText(it, "Cafe Naderi", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() })
        server.shutdown()
    }

    /**
     * Text submitted from the keyboard opens the results sheet with the server's four places; the
     * list scrolled to its end asks the server for the next page, whose places join them; a place's row, touched where
     * the collapsed sheet shows it over the location row (location not allowed), opens the place's sheet with its name;
     * closed with Back, the place's sheet is hidden (no empty container over the results); the row opens the place again
     * with its whole action bar on the screen, and after Back the results sheet follows a drag; Back to the search field
     * and Back again leave the home map taking touches: a drag moves the camera and the bar's Saved opens the saved places.
     */
    @Test
    fun submittedSearchOpensTheSheetAndLoadsItsNextPage() {
        val asked = searchServer { request ->
            val page = request.requestUrl!!.queryParameter("paging_meta_data") ?: "0"
            val places = (1..4).joinToString { """{"view_type":"poi-item","id":"p$page$it","name":"Cafe $page$it","category":"Coffee shop","address":"Enghelab street","feature":{"type":"Feature","geometry":{"type":"Point","coordinates":[51.4,35.7]}}}""" }
            if (request.path!!.startsWith("/pois/p01/preview/")) """{"id":"p01","name":"Cafe 01","geometry":{"type":"Point","coordinates":[51.4,35.7]}}"""
            else """{"results":[$places],"query_text":"cafe","paging_meta":{"has_next_page":${page == "0"}}}"""
        }
        serviceUrls().setPoiV12Url(server!!.url("/").toString())
        val main = submitSearch("cafe")
        assertTrue(waitFor { main.shown("SearchResultBottomSheet") })
        // The sheet's rows, its query row first, show over the map on the sheet's opaque background.
        val sheet = main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")!!.requireView()
        assertEquals(255, Color.alpha((sheet.background as ColorDrawable).color))
        val list = sheet.findViewById<RecyclerView>(R.id.rv_search_results)
        assertTrue(waitFor { list.adapter!!.itemCount >= 5 })
        val firstPage = list.adapter!!.itemCount
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollBy(0, 100)

        assertTrue(waitFor { list.adapter!!.itemCount > firstPage })
        assertEquals("1", asked.last { it.path!!.startsWith("/v9/submit/") }.requestUrl!!.queryParameter("paging_meta_data"))

        list.scrollToPosition(0)
        settle()
        // Location is not allowed, so the location row shows at the screen's bottom; the collapsed sheet stands over it.
        assertTrue(main.findViewById<View>(R.id.rvViewAlert).isShown)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it) is app.poi.detail.PoiDetailViewHolder }
        // A row shows its name, category and address, and is about as tall as they are.
        assertTrue(row.height < 250 && listOf("Cafe 01", "Coffee shop", "Enghelab street").all { text ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } })
        val shown = Rect().also { row.getGlobalVisibleRect(it) }
        val time = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0))
        assertTrue(waitFor { main.shown("PoiFragment") && ArrayList<View>().also { main.supportFragmentManager.findFragmentByTag("PoiFragment")!!
            .requireView().findViewsWithText(it, "Cafe 01", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() })

        // Back leaves no empty place container over the results sheet.
        main.onBackPressed()
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); main.shown("SearchResultBottomSheet") })
        val place = BottomSheetBehavior.from(main.findViewById<View>(app.R.id.bottom_sheet))
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); place.state == BottomSheetBehavior.STATE_HIDDEN })
        assertTrue(main.findViewById<View>(app.R.id.bottom_sheet).top >= main.window.decorView.height)
        assertTrue(!main.findViewById<View>(app.R.id.dimView).isShown)

        // Touched again, the row opens the place with its whole action bar on the screen.
        val time2 = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time2, time2, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time2, time2 + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0))
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); main.shown("PoiFragment") && place.state == BottomSheetBehavior.STATE_HALF_EXPANDED })
        val bar = main.findViewById<View>(app.R.id.navigation_options_view)
        val barAt = Rect().also { assertTrue(bar.getGlobalVisibleRect(it)) }
        assertTrue("$barAt", barAt.height() == bar.height && barAt.bottom <= main.window.decorView.height)
        // Back again; the results sheet, dragged up by its top, opens.
        main.onBackPressed()
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); place.state == BottomSheetBehavior.STATE_HIDDEN })
        val results = main.findViewById<View>(R.id.search_result_bottom_sheet)
        val x = results.width / 2f
        val from = results.top + 10f
        val t = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
        (1..10).forEach { main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * it, MotionEvent.ACTION_MOVE, x, from - 20 * it, 0)) }
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, from - 200, 0))
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); BottomSheetBehavior.from(results).state == BottomSheetBehavior.STATE_EXPANDED })
        // Back to the search field and Back again: the home map takes the touches that the open sheet took.
        main.onBackPressed()
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); main.shown("SearchFragment") })
        main.onBackPressed()
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); !main.shown("SearchFragment") })
        homeTakesTouches(main)
    }

    /** On the home map, a finger's drag moves the camera, and the bottom bar's Saved, touched, opens the saved places. */
    private fun homeTakesTouches(main: MainActivity) {
        val before = main.cameraTarget()
        val screen = main.window.decorView
        val t = SystemClock.uptimeMillis()
        (0..11).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * it, if (it == 0) MotionEvent.ACTION_DOWN else if (it == 11)
            MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, screen.width / 2f, screen.height / 2f + 20f * it, 0)) }
        settle()
        assertTrue(main.cameraTarget() != before)
        main.tap(main.findViewById<View>(R.id.bnm_app).findViewById(R.id.menu_map))
        assertTrue(main.shown("SavedPlaceCategoriesFragment"))
    }

    /** [text] typed into the main screen's search toolbar, and the first place row that it finds tapped. */
    private fun tapFirstPlaceFound(main: MainActivity, text: String) {
        val input = main.findViewById<SearchToolbar>(R.id.search_toolbar).searchInputView
        input.requestFocus()
        settle()
        input.setText(text)
        settle()
        val list = main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.search_result_list)
        waitUntil { (list.adapter as app.mapui.BindingListAdapter<*>).currentList.firstOrNull() is app.search.item.SearchPoiItem }
        layOut(list)
        tapRow(list, 0)
    }

    /** The main screen started, with [text] typed into the search toolbar and submitted from the keyboard. */
    private fun submitSearch(text: String): MainActivity {
        val main = startMainActivity()
        val input = main.findViewById<SearchToolbar>(R.id.search_toolbar).searchInputView
        input.requestFocus()
        settle()
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return main
    }

    /** Text submitted from the keyboard that the server finds nothing for toasts "Nothing found". */
    @Test
    fun submittedSearchWithNoResultsToastsNothingFound() {
        val asked = searchServer { """{"results":[]}""" }
        val main = submitSearch("qzxw nowhere")
        assertTrue(waitFor { asked.any { it.path!!.startsWith("/v9/submit/") } && ShadowToast.getLatestToast() != null })
        assertEquals(main.getString(R.string.empty_search_results_msg),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.R.id.tv_message).text.toString())
    }

    /** The empty search field lists the latest places of the history (kept from earlier use); its clear row clears them. */
    @Test
    fun historyShowsInTheSearchFieldAndClears() {
        val history = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fav-places-db")
            .allowMainThreadQueries().build()
        (1..5).forEach {
            (history.getOfflineGraphDao() as HistoryPlacesDao).insert(HistoryPlaceEntity.Poi.DataEntity(
                "Cafe $it", "poi-$it", LatLngEntity(35.7, 51.4), "Street", it.toLong()).toHistoryPlaceUi()).blockingAwait()
        }
        history.close()
        searchServer { """{"trends":[]}""" }
        val main = startMainActivity()
        main.findViewById<SearchToolbar>(R.id.search_toolbar).searchInputView.requestFocus()
        settle()
        waitUntil { main.searchRows().count { it is PoiHistoryItem } == 5 }
        assertEquals(5, main.searchRows().count { it is PoiHistoryItem })

        val list = main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.search_result_list)
        layOut(list)
        val clear = main.searchRows().indexOf(ClearHistoryItem)
        list.scrollToPosition(clear)
        waitUntil { list.findViewHolderForAdapterPosition(clear) != null }
        val row = list.findViewHolderForAdapterPosition(clear)!!.itemView as ViewGroup
        assertTrue(row.isShown && row.height > 0 && (row.getChildAt(0) as TextView).text == main.getString(R.string.label_clear_small))
        main.tap(row)
        assertTrue(waitFor { main.searchRows().none { it is PoiHistoryItem } })
    }

    /** A local server that answers a request by the first of [answers] whose path the request's starts with, else 404. */
    private fun serve(vararg answers: Pair<String, () -> MockResponse>) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers.firstOrNull { request.path!!.startsWith(it.first) }?.second?.invoke() ?: MockResponse().setResponseCode(404)
        }
    }

    /** Spreads two fingers apart on the map three times, as a user zooms in to a street, and returns the shortcut row that the server's shortcuts fill. */
    private fun shortcutRow(main: MainActivity): RecyclerView {
        val map = main.findViewById<MapView>(app.R.id.mapView)
        val (x, y) = map.width / 2f to map.height / 2f
        var time = SystemClock.uptimeMillis()
        fun touch(action: Int, vararg spans: Float) = map.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, spans.size,
            Array(spans.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(spans.size) { i -> MotionEvent.PointerCoords().apply { this.x = x + (if (i == 0) -1 else 1) * spans[i] / 2; this.y = y; pressure = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0))
        repeat(3) {
            touch(MotionEvent.ACTION_DOWN, 40f)
            touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40f, 40f)
            (50..300 step 25).forEach { touch(MotionEvent.ACTION_MOVE, it.toFloat(), it.toFloat()) }
            touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f, 300f)
            touch(MotionEvent.ACTION_UP, 300f)
        }
        settle()
        val row = main.findViewById<RecyclerView>(R.id.topFavoritesView)
        assertTrue(waitFor { row.adapter!!.itemCount > 1 })
        return row
    }

    /**
     * A bundle opened from the shortcut row of the zoomed-in map opens its results collapsed in the
     * results sheet; the map, dragged, offers a search of its new area on a small card, whose tap asks for the bundle
     * there and shows its results (native graphics give the card's row its real size); Back from the first results leaves the home map taking touches;
     * they come with their filters, which the filter bar shows; its first chip opens the filters page; the search bar
     * over them opens the search page, whose Back leaves the home map taking touches (a drag moves the camera, the bar's Saved opens the saved places).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun filterBarShowsTheBundlesFiltersAndOpensTheFiltersPage() {
        val filter = """{"id": "open", "type": "Toggle", "tabTitle": "Open", "title": "Open now", "isOnMoreFilter": false, "visibleOnTabInEnable": false,
            "isVisibleOnTab": true, "attrs": {"choices": [{"tabTitle": "now", "id": "now", "title": "now", "isSelected": false}]}}"""
        var name = "Street"
        val server = serve("/dynamic-bundle-list/" to { MockResponse().setBody(SHORTCUTS) }, "/v8/bundle-search/" to {
            MockResponse().setBody("""{"results": [{"view_type": "passage-item", "id": "p1", "name": "$name",
                "center_point": {"type": "Point", "coordinates": [51.4, 35.7]}}], "query_text": "Cafe", "filters": {"more_title": "More", "items": [$filter]}}""")
        })
        serviceUrls().apply { setSearchV5Url(server.url("/").toString()); setSearchUrl(server.url("/").toString()) }
        val main = startMainActivity()
        val row = shortcutRow(main)
        // The row's tiles lie left of the Layers button, and its last tile, More, shows its word.
        val layers = onScreen(main.window.decorView, R.id.fab_layers)
        assertTrue((0 until row.childCount).all { Rect().also { r -> row.getChildAt(it).getGlobalVisibleRect(r) }.right <= layers.left })
        assertEquals("More", find(row.findViewHolderForAdapterPosition(row.adapter!!.itemCount - 1)!!.itemView, R.id.tv_name).let { (it as TextView).text.toString() })
        tapRow(row, 0)

        assertTrue(waitFor { main.shown("SearchResultBottomSheet") })
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(main.findViewById<View>(app.R.id.search_result_bottom_sheet)).state)
        // Back from them leaves the home map taking touches; from there the tile opens them again.
        main.onBackPressed()
        homeTakesTouches(main)
        main.onBackPressed()
        settle()
        tapRow(row, 0)
        assertTrue(waitFor { main.shown("SearchResultBottomSheet") })
        val map = main.findViewById<MapView>(app.R.id.mapView)
        var time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            map.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, map.width / 2f, map.height / 3f + 100 * i, 0))
        }
        val card = main.findViewById<View>(R.id.search_this_area_view)
        assertTrue(waitFor { card.isShown && card.height > 0 })
        assertTrue(card.height < map.height / 8 && card.width < map.width)
        name = "Square"
        main.tap(card)
        assertTrue(generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }
            .any { it.path!!.startsWith("/v8/bundle-search/") && it.path!!.contains("search_this_area=true") && it.path!!.contains("sw=") })
        val sheet = main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")!!.requireView()
        fun shows(v: View): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == "Square" || v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        assertTrue(waitFor { shows(sheet) })
        val chips = main.findViewById<RecyclerView>(R.id.filterView)
        assertTrue(waitFor { chips.isShown })
        settle()
        // Each chip's label stands on its chip ground, the filters chip's icon beside its label.
        (0 until chips.childCount).map { chips.getChildAt(it) }.forEach { assertTrue(it.findViewById<View>(R.id.background_view).background != null &&
            Rect().also { r -> it.findViewById<View>(R.id.background_view).getGlobalVisibleRect(r) }.contains(onScreen(it, R.id.title_text))) }
        val filters = chips.findViewHolderForAdapterPosition((chips.adapter as FilterItemAdapter).currentList.indexOfFirst { it is FilterListItem.SearchAllItem })!!.itemView
        assertTrue(onScreen(filters, R.id.more_icon).right <= onScreen(filters, R.id.title_text).left)
        server.shutdown()
        tapRow(chips, (chips.adapter as FilterItemAdapter).currentList.indexOfFirst { it is FilterListItem.SearchAllItem })
        assertTrue(main.shown("filtersFragment"))
        // The page's Cancel closes it, and the chip opens it again.
        main.tap(main.supportFragmentManager.findFragmentByTag("filtersFragment")!!.requireView().findViewById(R.id.cancel_button))
        assertTrue(!main.shown("filtersFragment"))
        tapRow(chips, (chips.adapter as FilterItemAdapter).currentList.indexOfFirst { it is FilterListItem.SearchAllItem })
        assertTrue(main.shown("filtersFragment"))
        main.tap(main.supportFragmentManager.findFragmentByTag("filtersFragment")!!.requireView().findViewById(R.id.cancel_button))
        // The results sheet, dragged up, opens over the map's buttons: the sheet's white shows where the recenter button stands.
        dragResultsOpen(main)
        val screen = main.window.decorView.let { android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888) }.also { main.window.decorView.draw(android.graphics.Canvas(it)) }
        val recenter = onScreen(main.window.decorView, R.id.fab_recenter)
        assertEquals(Color.WHITE, screen.getPixel(recenter.centerX(), recenter.centerY()))
        // The search bar over the results opens the search page, which leaves them; Back from it leaves the home map
        // taking the touches that the sheet took.
        main.tap(main.findViewById<SearchToolbar>(R.id.search_toolbar).searchInputView)
        assertTrue(main.shown("SearchFragment") && !main.shown("SearchResultBottomSheet"))
        main.onBackPressed()
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); !main.shown("SearchFragment") })
        homeTakesTouches(main)
    }

    /**
     * A tab of the filters page, tapped, scrolls the page to its section and shows as the selected tab.
     */
    @Test
    fun filtersPageTabScrollsToItsSection() {
        val filter = """{"id": "open", "type": "Toggle", "tabTitle": "Open", "title": "Open now", "isOnMoreFilter": false, "visibleOnTabInEnable": false,
            "isVisibleOnTab": true, "attrs": {"choices": [{"tabTitle": "now", "id": "now", "title": "now", "isSelected": false}]}}"""
        val server = serve("/dynamic-bundle-list/" to { MockResponse().setBody(SHORTCUTS) }, "/v8/bundle-search/" to {
            MockResponse().setBody("""{"results": [{"view_type": "passage-item", "id": "p1", "name": "Street",
                "center_point": {"type": "Point", "coordinates": [51.4, 35.7]}}], "query_text": "Cafe", "filters": {"more_title": "More", "items": [$filter]}}""")
        })
        serviceUrls().apply { setSearchV5Url(server.url("/").toString()); setSearchUrl(server.url("/").toString()) }
        val main = startMainActivity()
        tapRow(shortcutRow(main), 0)
        assertTrue(waitFor { main.shown("SearchResultBottomSheet") })
        val chips = main.findViewById<RecyclerView>(R.id.filterView)
        assertTrue(waitFor { chips.isShown })
        settle()
        tapRow(chips, (chips.adapter as FilterItemAdapter).currentList.indexOfFirst { it is FilterListItem.SearchAllItem })
        assertTrue(main.shown("filtersFragment"))
        val tabs = main.supportFragmentManager.findFragmentByTag("filtersFragment")!!.requireView()
            .findViewById<com.google.android.material.tabs.TabLayout>(R.id.filter_tabs)
        assertEquals(2, tabs.tabCount)

        main.tap(tabs.getTabAt(1)!!.view)
        settle()

        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(main.shown("filtersFragment"))
        server.shutdown()
    }

    /**
     * The shortcut row's last tile opens the POI categories page, which asks for the categories; when the
     * server fails, its try-again button asks again and the categories show in its place.
     */
    @Test
    fun poiCategoriesPageAsksAgainFromItsTryAgainButton() {
        var failed = false
        val server = serve("/dynamic-bundle-list/" to { MockResponse().setBody(SHORTCUTS) }, "/bundle-list/full/" to {
            if (failed) MockResponse().setBody("""{"results": [{"title": "Food", "categories": [{"slug": "cafe", "display_name": "Cafe"}]}]}""")
            else MockResponse().setResponseCode(500).also { failed = true }
        })
        serviceUrls().setSearchV5Url(server.url("/").toString())
        serviceUrl("searchV6AltUrl", server.url("/").toString())
        val main = startMainActivity()
        val row = shortcutRow(main)
        tapRow(row, row.adapter!!.itemCount - 1)

        val page = main.supportFragmentManager.findFragmentByTag("POI_CATEGORIES_FRAGMENT")!!.requireView()
        val tryAgain = page.findViewById<View>(R.id.btnTryAgain)
        assertTrue(waitFor { tryAgain.isShown })
        main.tap(tryAgain)
        assertTrue(waitFor { page.findViewById<View>(R.id.rvPoiCategories).isShown } && !tryAgain.isShown)
        // The page covers the window on its own ground; its back button closes it, and the tile opens it again whole, with the categories.
        val whole = { Rect().also { main.supportFragmentManager.findFragmentByTag("POI_CATEGORIES_FRAGMENT")!!.requireView().getGlobalVisibleRect(it) }
            .let { it.width() == main.window.decorView.width && it.height() > main.window.decorView.height * 9 / 10 } }
        assertTrue(whole() && page.background != null)
        main.tap(page.findViewById(R.id.btn_right))
        assertTrue(waitFor { !main.shown("POI_CATEGORIES_FRAGMENT") })
        tapRow(row, row.adapter!!.itemCount - 1)
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("POI_CATEGORIES_FRAGMENT")!!.requireView().findViewById<View>(R.id.rvPoiCategories).isShown } && whole())
        server.shutdown()
    }

    /**
     * The suggested restaurants row of a bundle's results, reached by dragging the results sheet open, opens their
     * list from its Show all; the list stands on its own ground, Back from it brings the results back, and a restaurant of
     * it, tapped, opens its place, whose Back leads to the home map, where Back closes the app. Native graphics give the
     * row's texts their real height, which puts Show all on the opened sheet.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showAllOfTheRestaurantsRowOpensTheirList() {
        val server = serve("/dynamic-bundle-list/" to { MockResponse().setBody(SHORTCUTS) }, "/v8/bundle-search/" to {
            MockResponse().setBody("""{"results": [{"view_type": "passage-item", "id": "p1", "name": "Street", "center_point": {"type": "Point",
                "coordinates": [51.4, 35.7]}}], "query_text": "Cafe", "obbe_via": {"title": "Restaurants", "items": [{"id": "r1", "name": "Kabab"}]}}""")
        }, "/suggested-restaurants/" to { MockResponse().setBody("""{"title": "Restaurants", "items": [{"id": "r2", "name": "Dizi"}]}""") },
            "/pois/r2/preview/" to { MockResponse().setBody("""{"id": "r2", "name": "Dizi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]}}""") })
        serviceUrls().apply { setSearchV5Url(server.url("/").toString()); setSearchUrl(server.url("/").toString()); setSearchV1Url(server.url("/").toString()); setPoiV12Url(server.url("/").toString()) }
        val main = startMainActivity()
        tapRow(shortcutRow(main), 0)
        assertTrue(waitFor { main.shown("SearchResultBottomSheet") })

        val sheet = main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")!!.requireView()
        waitUntil { find(sheet, R.id.show_all_button) != null }
        // The row's Show all lies below the collapsed sheet's peek: the user drags the sheet open first.
        dragResultsOpen(main)
        main.tap(find(sheet, R.id.show_all_button)!!)
        // Back from the list brings back the results under it, whose Show all opens the list again.
        main.onBackPressed()
        assertTrue(waitFor { main.shown("SearchResultBottomSheet") && !main.shown("SuggestedRestaurantsBottomSheet") })
        main.tap(find(main.supportFragmentManager.findFragmentByTag("SearchResultBottomSheet")!!.requireView(), R.id.show_all_button)!!)

        // The list, on its own white ground over the map, shows the server's restaurant, whose tap opens its place.
        assertTrue(main.shown("SuggestedRestaurantsBottomSheet"))
        val list = main.supportFragmentManager.findFragmentByTag("SuggestedRestaurantsBottomSheet")!!.requireView()
        assertEquals(255, Color.alpha((list.background as ColorDrawable).color))
        val dizi = { ArrayList<View>().also { list.findViewsWithText(it, "Dizi", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
        assertTrue(waitFor { dizi() != null })
        main.tap(dizi()!!)
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); main.shown("PoiFragment") })
        // Back closes the place to the home map, and Back on the home map closes the app.
        main.onBackPressed()
        settle()
        assertTrue(!main.shown("PoiFragment") && !main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        server.shutdown()
    }

    /**
     * The home tab of the bottom bar, tapped again, opens the explore feed, whose post of a place without a rate shows none;
     * its header expands it, a list of posts apart on a plain background, where a long post shows "More" under its text and its place's
     * category, rate (after its icon) and distance (asked of the directions service from the fix) apart; a place list of the feed opens in full from its "see more" button.
     * Native graphics lay the long text out over lines, which it needs to be cut short.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun seeMoreOfAFeedListOpensTheExplorePoiList() {
        val server = serve("/feed" to { MockResponse().setBody("""{"title": "Around you", "region_identifier": "tehran", "submit_post_button": null,
            "holders": [{"type": "POI_LISTING", "poi_listing_holder": {"title": "Cafes", "token": "cafes-token", "poi_list": [], "has_more": true}},
            {"type": "POST", "post_holder": {"post": {"token": "t1", "author": {"id": "u1", "full_name": "Sara"}, "text": "Good coffee", "published": "Today",
            "poi": {"id": "poi-1", "name": "Cafe Naderi", "category": "Cafe", "geometry": {"type": "Point", "coordinates": [51.41, 35.71]}}, "images": []}}},
            {"type": "POST", "post_holder": {"post": {"token": "t2", "author": {"id": "u2", "full_name": "Ali"}, "text": "${"Fresh bread every morning. ".repeat(40)}",
            "published": "Today", "poi": {"id": "poi-2", "name": "Nan", "category": "Bakery", "rate": 4.2, "geometry": {"type": "Point", "coordinates": [51.42, 35.71]}},
            "images": []}}}]}""") }, "/info/" to { MockResponse().setBody("""{"distance": 1800, "duration": 300}""") })
        serviceUrls().setExploreUrl(server.url("/").toString())
        serviceUrls().setDirectionUrl(server.url("/").toString())
        val main = startMainActivity()
        giveFix(main)
        val bar = main.findViewById<BottomNavigationView>(R.id.bnm_app)
        main.tap(bar.findViewById(R.id.menu_search))
        main.tap(bar.findViewById(R.id.menu_search))
        assertTrue(main.shown("ExploreFeedFragment"))
        val feed = main.supportFragmentManager.findFragmentByTag("ExploreFeedFragment")!!.requireView()
        waitUntil { find(feed, R.id.btn_see_more) != null }
        assertEquals(listOf(true, false), listOf(R.id.tv_category, R.id.tv_rate).map { find(feed, R.id.poi_view)!!.findViewById<View>(it).isShown })

        main.tap(find(feed, R.id.header)!!)
        val list = feed.findViewById<RecyclerView>(R.id.rv_content)
        val post = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_category)?.text?.toString() == "Bakery" } }
        // The user scrolls the feed to its last post.
        waitUntil { list.adapter!!.itemCount > 2 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Its distance is not checked: the saved places' update can put back the post as it was before its distance came.
        val ids = listOf(R.id.tv_category, R.id.view_rate_separator, R.id.iv_rate, R.id.tv_rate)
        waitUntil { post()?.let { p -> ids.all { Rect().let { r -> p.findViewById<View>(it).getGlobalVisibleRect(r) && !r.isEmpty } } } == true }
        val item = post()!!
        assertTrue(feed.background.opacity == PixelFormat.OPAQUE && item.background.opacity == PixelFormat.OPAQUE)
        assertTrue(list.getChildAt(list.indexOfChild(item) - 1).bottom < item.top)
        val text = onScreen(item, R.id.tv_text)
        val more = onScreen(item, R.id.tv_more_less)
        assertEquals("More", item.findViewById<TextView>(R.id.tv_more_less).text.toString())
        assertTrue(more.top >= text.bottom)
        val row = ids.map { onScreen(item, it) }
        assertTrue(row.zipWithNext().all { (a, b) -> a.right <= b.left } && item.findViewById<android.widget.ImageView>(R.id.iv_rate).drawable != null)
        assertEquals(listOf("Bakery", "4.2"), listOf(R.id.tv_category, R.id.tv_rate).map { item.findViewById<TextView>(it).text.toString() })
        // Back lays the feed down to its header strip: the bar's tabs, GO and Center show whole above it.
        main.onBackPressed()
        repeat(10) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); settle() }
        val strip = onScreen(feed, R.id.header)
        assertTrue(!feed.findViewById<View>(R.id.btn_right).isShown)
        assertEquals(main.resources.getDimensionPixelSize(R.dimen.toolbar_height), find(feed, R.id.header)!!.height)
        assertTrue(listOf(R.id.bnm_app, R.id.btn_go_navigation, R.id.fab_recenter).map { main.findViewById<View>(it) }.all { v ->
            Rect().let { r -> v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= strip.top } })
        main.tap(find(feed, R.id.header)!!)
        waitUntil { find(feed, R.id.btn_see_more) != null }
        main.tap(find(feed, R.id.btn_see_more)!!)

        assertTrue(main.shown("ExplorePoiListFragment"))
        server.shutdown()
    }

    /** A tap on a place of the map opens the place's page in MainActivity. */
    @Test
    fun tapOnAPlaceOpensItsPage() {
        val main = startMainActivity()
        tapPlace(main, "poi-1")
        val page = main.supportFragmentManager.findFragmentByTag("PoiFragment")
        assertEquals(true, (page as PoiDetailsFragment).isAdded)
    }

    /** The results sheet, dragged up by its top as a finger does, opens. */
    private fun dragResultsOpen(main: MainActivity) {
        val results = main.findViewById<View>(app.R.id.search_result_bottom_sheet)
        val t = SystemClock.uptimeMillis()
        (0..11).forEach { main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * it, if (it == 0) MotionEvent.ACTION_DOWN else if (it == 11)
            MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, results.width / 2f, results.top + 10f - 30 * it, 0)) }
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); BottomSheetBehavior.from(results).state == BottomSheetBehavior.STATE_EXPANDED })
    }

    companion object {
        /** The shortcut row's answer: one bundle, for the area around the map's start. */
        const val SHORTCUTS = """{"bbox": [51.3, 35.6, 51.5, 35.8], "shortcuts": [{"id": "1", "slug": "cafe", "display_name": "Cafe"}]}"""
    }
}

/**
 * Puts a place named Cafe with [id] in the style's place layer beside the map's centre (where the user's own location
 * mark, followed by the map, would take the tap) and taps it, as a user does.
 */
internal fun tapPlace(main: MainActivity, id: String) {
    val mapView = main.findViewById<MapView>(app.R.id.mapView)
    var map: MapboxMap? = null
    mapView.getMapAsync { map = it }
    settle()
    val target = map!!.projection.fromScreenLocation(map!!.projection.toScreenLocation(map!!.cameraPosition.target).apply { x += 60 })
    val place = Feature.fromGeometry(Point.fromLngLat(target.longitude, target.latitude))
    place.addStringProperty("id", id)
    place.addStringProperty("name", "Cafe")
    map!!.style!!.getSourceAs<GeoJsonSource>("pois")!!.setGeoJson(place)
    val at = map!!.projection.toScreenLocation(target)
    val time = SystemClock.uptimeMillis()
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    settle()
}
