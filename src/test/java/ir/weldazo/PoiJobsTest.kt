package ir.weldazo

import android.content.Intent
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store2.BaseStore
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import android.graphics.Rect
import org.robolectric.annotation.GraphicsMode
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.poi.chart.PoiBarChart
import ir.obredex.presentation.poi.gallery.GalleryPagerImageViewHolder
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsPreviewSectionView
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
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
import android.os.SystemClock
import android.view.MotionEvent
import androidx.room.Room
import app.favorite.FavoriteLocation
import app.data.model.CategoryModel
import ir.obredex.boom.toolbar.SearchToolbar
import ir.obredex.data.source.db.AppDatabase
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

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
                request.path!!.startsWith("/?text=cafe") -> MockResponse().setBody(SEARCHED)
                request.path!!.startsWith("/pois/poi-1/preview/") -> MockResponse().setBody(PREVIEW.replace("HOST", server.url("/").toString()))
                request.path!!.startsWith("/pois/poi-2/") -> MockResponse().setBody(ONE_PHOTO.replace("HOST", server.url("/").toString()))
                request.path!!.startsWith("/pois/poi-3/preview/") -> MockResponse().setBody(DIRECTIONS_BUTTON)
                request.path!!.startsWith("/pois/poi-1/phone-feedback/") -> MockResponse().setBody(FEEDBACK)
                request.path == "/pois/poi-1/" -> MockResponse().setBody(DETAILS.replace("HOST", server.url("/").toString()))
                request.path!!.startsWith("/info/") -> MockResponse().setBody("""{"distance": 1200, "duration": 300}""")
                request.path == "/pois/poi-1/trait-groups" -> MockResponse().setBody("""{"title": "Facilities", "groups": [{"title": "Services",
                    "items": [{"title": "Wi-Fi", "icon_url": "${server.url("/")}wifi.png", "text_color": "#000000"}]}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Picasso's context comes from its library's provider, which Robolectric doesn't start.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
        serviceUrls().setPoiV12Url(server.url("/").toString())
        serviceUrls().setDirectionUrl(server.url("/").toString())
    }

    @After
    fun end() {
        AppProcess.end()
        server.shutdown()
    }

    private fun openPlace(id: String = "poi-1", fix: Boolean = false): Pair<MainActivity, PoiDetailsFragment> {
        val main = startMainActivity()
        // The map follows the fix a moment later.
        if (fix) giveFix(main).also { waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100)).let { main.cameraTarget().latitude == 35.7 } } }
        tapPlace(main, id)
        waitFor { main.hasText("Cafe Naderi") }
        return main to main.supportFragmentManager.findFragmentByTag("PoiFragment") as PoiDetailsFragment
    }

    /** Runs the main thread until [done] holds, for at most five seconds. */
    private fun MainActivity.shows(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

    private fun MainActivity.tapOption(button: Int) =
        tap(findViewById<View>(app.R.id.navigation_options_view).findViewById<View>(button))

    /** [Activity.tap] for a view in a dialog's own window (the name sheet), given to that window. */
    private fun MainActivity.hasText(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /**
     * The tapped place's sheet opens with the served preview; its first row shows the distance that the
     * directions service gives from the user's fix, with its time, above the place's bar at the sheet's peek (native
     * graphics measure the text as a device does).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tappedPlaceOpensItsSheetWithData() {
        val (main, sheet) = openPlace(fix = true)
        assertTrue(main.hasText("Cafe Naderi"))
        // 1200 m, in the app's number format (1٫2 km).
        assertTrue(waitFor { main.hasText("2 km") })
        // At the sheet's peek, where it settles, the distance and time read above the place's bar.
        assertTrue(waitFor { ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            BottomSheetBehavior.from(main.findViewById<View>(app.R.id.bottom_sheet)).state == BottomSheetBehavior.STATE_HALF_EXPANDED })
        val bar = Rect().also { main.findViewById<View>(app.R.id.navigation_options_view).getGlobalVisibleRect(it) }
        listOf(app.R.id.second_label, app.R.id.third_text).forEach {
            val at = Rect().also { r -> assertTrue(sheet.requireView().findViewById<View>(it).getGlobalVisibleRect(r)) }
            assertTrue("$at $bar", at.bottom <= bar.top)
        }
    }

    /** Draws the sheet up to the place's details and scrolls to its first row of view [type]. */
    private fun openDetailsRow(type: Int, fix: Boolean = false, id: String = "poi-1"): Pair<MainActivity, View> {
        val (main, sheet) = openPlace(id, fix = fix)
        BottomSheetBehavior.from(main.findViewById<View>(app.R.id.bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet slides up as it does under a finger.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        settle()
        val rows = sheet.requireView().findViewById<RecyclerView>(app.R.id.rv_poi_views)
        var row: RecyclerView.ViewHolder? = null
        // The details' answer can redraw the list: the row is scrolled to and found in it as it shows.
        waitFor {
            val at = (0 until rows.adapter!!.itemCount).firstOrNull { rows.adapter!!.getItemViewType(it) == type } ?: -1
            if (at >= 0) rows.scrollToPosition(at)
            settle()
            row = rows.findViewHolderForAdapterPosition(at)?.takeIf { it.itemViewType == type }
            row != null
        }
        return main to row!!.itemView
    }

    /** Drawn up to its details, the sheet shows the place's chart with its bars. */
    @Test
    fun placeDetailsShowTheChart() {
        val (_, row) = openDetailsRow(10)
        val chart = row.findViewById<PoiBarChart>(app.R.id.bar_chart)
        assertEquals(3, chart.barData.getDataSetByIndex(0).entryCount)
    }

    /** The details' facilities row opens the place's full facilities page, which lists the served facilities. */
    @Test
    fun facilitiesRowOpensTheFacilitiesPage() {
        val (main, row) = openDetailsRow(9)
        main.tap(row.findViewById(app.R.id.second_container))
        assertTrue(waitFor { main.shows("PoiFacilitiesFragment") && main.hasText("Wi-Fi") })
    }

    /** At a stop, the timetable's "more" row opens the stop's incoming trips. */
    @Test
    fun stopTimetableOpensItsTrips() {
        val (main, row) = openDetailsRow(4)
        val trips = row.findViewById<RecyclerView>(app.R.id.incoming_list)
        var more: View? = null
        assertTrue(waitFor {
            more = trips.findViewHolderForAdapterPosition(trips.adapter!!.itemCount - 1)?.itemView
            more != null
        })
        main.tap(more!!)
        waitFor { main.shows("PtTripsFragment") }
        assertTrue(main.shows("PtTripsFragment"))
    }

    /** Trips added to the stop's trips list are told to the list as rows inserted after those it holds. */
    @Test
    fun tripsAddedToTheTripsListAreInsertedAfterItsRows() {
        val adapter = settings.items.SettingAdapter()
        val told = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += "inserted $positionStart $itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += "changed $positionStart $itemCount" }
        })
        val trip = pt.PtIncomingTripItem(IncomingTripEntity("Line 1", null, "5 min", "Azadi"))
        adapter.addItems(listOf(trip, trip))
        adapter.addItems(listOf(trip))
        assertEquals(listOf("inserted 0 2", "inserted 2 1"), told)
    }

    /** The destinations that the app's routing is asked to confirm from now on. */
    private fun confirmedDestinations() = ArrayList<RoutingDataEntity>().also { asked ->
        StoreDispatcher.getInstance(null, null).registerStore(object : BaseStore(StoreDispatcher.getInstance(null, null), 99028) {
            override fun handleAction(action: BaladAction<*>) {
                if (action.type == "ACTION_NAVIGATION_CONFIRM_DEST") asked += action.payload as RoutingDataEntity
            }
        })
    }

    /**
     * Over the half-open sheet, the place's bar shows; its share button hands the place's link to the
     * system's share sheet and its navigate button routes to the place.
     */
    @Test
    fun shareAndNavigateButtonsOfThePlaceBar() {
        networkOnline()
        val (main, _) = openPlace("poi-2", fix = true)
        main.tapOption(app.R.id.fifth_button)
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://maps.example/p/poi-2"))
        val asked = confirmedDestinations()
        main.tapOption(app.R.id.third_button)
        assertEquals(LatLngEntity(35.7, 51.4), asked.single().destinationPoint!!.latLngEntity)
    }

    /** Draws the sheet of place [id] up to its photos and taps the first. */
    private fun tapFirstPhoto(id: String): MainActivity {
        val (main, _) = openDetailsRow(6, id = id)
        var photo: View? = null
        // The details' answer redraws the list: the photo is looked up as it shows.
        waitFor {
            photo = main.findViewById<RecyclerView>(app.R.id.rv_images)?.getChildAt(0)?.findViewById(app.R.id.image)
            photo != null
        }
        main.tap(photo!!)
        return main
    }

    /** A tap on one of the place's photos opens its gallery. */
    @Test
    fun photoOpensTheGallery() {
        val main = tapFirstPhoto("poi-1")
        waitFor { main.shows("GalleryFragment") }
        assertTrue(main.shows("GalleryFragment"))
    }

    /** A place's only photo opens in the image viewer. */
    @Test
    fun onlyPhotoOpensTheImageViewer() {
        val main = tapFirstPhoto("poi-2")
        waitFor { main.shows("imageFragment") }
        assertTrue(main.shows("imageFragment"))
    }

    /** A gallery pager page binds the image view of its row. */
    @Test
    fun galleryPagerPageBindsItsImage() {
        val holder = GalleryPagerImageViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), Picasso.get())
        assertEquals(app.R.id.ivImage, holder.ivImage.id)
    }

    /** The preview section's two buttons reach the callbacks its host sets. */
    @Test
    fun previewSectionButtonsReachTheHostsCallbacks() {
        val section = PoiDetailsPreviewSectionView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light), null)
        val tapped = mutableListOf<String>()
        section.onFirstClicked = { tapped += "first" }
        section.onSecondClicked = { tapped += "second" }
        section.findViewById<View>(app.R.id.first_button).performClick()
        section.findViewById<View>(app.R.id.second_button).performClick()
        assertEquals(listOf("first", "second"), tapped)
    }

    /** The menu button opens the place's product menu. */
    @Test
    fun menuButtonOpensTheProductMenu() {
        val (main, _) = openPlace()
        main.tapOption(app.R.id.second_button)
        waitFor { main.shows("PoiProductMenuFragment") }
        assertTrue(main.shows("PoiProductMenuFragment"))
    }

    /** A server's "directions to" button routes to the point it names ("lat,lng"), from the user's fix. */
    @Test
    fun directionsButtonRoutesToItsPoint() {
        networkOnline()
        val (main, _) = openPlace("poi-3", fix = true)
        val asked = confirmedDestinations()
        main.tap(ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Drive there", View.FIND_VIEWS_WITH_TEXT) }.single())
        settle()
        assertEquals(LatLngEntity(35.71, 51.42), asked.single().destinationPoint!!.latLngEntity)
    }

    /** The call button dials the place and then asks whether the number was right. */
    @Test
    fun callAsksForPhoneFeedback() {
        val (main, _) = openPlace()
        main.tapOption(app.R.id.first_button)
        settle()
        assertEquals("tel:02188776655", shadowOf(main).nextStartedActivity.dataString)
        // The question comes a second after the server's answer.
        waitFor {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            main.shows("PoiPhoneFeedbackBottomSheet")
        }
        assertTrue(main.shows("PoiPhoneFeedbackBottomSheet"))
    }

    private fun bottom(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height

    /** The saved places, read beside the app (Room keeps its calls off the main thread). */
    private fun savedPlaces(): List<FavoriteLocation> {
        var places = emptyList<FavoriteLocation>()
        thread {
            val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fav-places-db").build()
            places = db.getSavedPlaceDao().getFavorites()
            db.close()
        }.join()
        return places
    }

    /**
     * A searched place's Save, on a small screen with two lists of the user's, opens the list picker; Home ticked there, the picker's Save
     * (no longer under the place sheet) and the name sheet store the place as home.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun saveButtonSavesThePlaceAsHome() {
        serviceUrls().setSearchV8Url(server.url("/").toString())
        // Two lists of the user's, which the picker lists under Home and Work.
        thread {
            val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fav-places-db").build()
            db.getSavedPlaceDao().insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1), CategoryModel("c2", "Bakeries", 1, 1)))
            db.close()
        }.join()
        val main = startMainActivity()
        val input = main.findViewById<SearchToolbar>(app.R.id.search_toolbar).searchInputView
        input.requestFocus()
        settle()
        input.setText("cafe")
        val results = main.supportFragmentManager.findFragmentByTag("SearchFragment")!!.requireView()
            .findViewById<RecyclerView>(app.R.id.search_result_list)
        assertTrue(waitFor { results.childCount > 0 })
        main.tap(results.getChildAt(0))
        assertTrue(waitFor { main.shows("PoiFragment") && main.hasText("Cafe Naderi") })
        // A pick left by Back with Home ticked; the next pick starts with Home unticked.
        fun pick() = main.tapOption(app.R.id.fourth_button).let { main.supportFragmentManager.findFragmentByTag("SavedPlaceCategorySelectorFragment")!!.requireView() }
        val left = pick().also { p -> assertTrue(waitFor { p.findViewById<RecyclerView>(app.R.id.rv_favorites).let { it.childCount > 0 && it.getChildAt(0).height > 0 } }) }
        main.tap(left.findViewById<RecyclerView>(app.R.id.rv_favorites).getChildAt(0))
        main.tap(left.findViewById(app.R.id.btn_right))
        val picker = pick()
        val rows = picker.findViewById<RecyclerView>(app.R.id.rv_favorites)
        assertTrue(waitFor { rows.childCount > 0 && rows.getChildAt(0).height > 0 })
        assertTrue(!rows.getChildAt(0).findViewById<android.widget.CheckBox>(app.R.id.check_box).isChecked)
        // The picker fills the screen, its Save bar at the bottom in the picker's colour, and what lies behind it takes no tap.
        val bar = picker.findViewById<View>(app.R.id.selection_bar)
        assertEquals((picker.background as android.graphics.drawable.ColorDrawable).color, (bar as androidx.cardview.widget.CardView).cardBackgroundColor.defaultColor)
        val content = main.findViewById<View>(android.R.id.content)
        assertEquals(bottom(content), bottom(picker))
        assertEquals(bottom(picker), bottom(bar))
        main.tap(main.findViewById(app.R.id.btn_go_navigation))
        assertTrue(picker.isShown)
        main.tap(rows.getChildAt(0))
        // Home shows its tick, as the lists' rows do.
        val home = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(home.findViewById<android.widget.CheckBox>(app.R.id.check_box).let { it.isShown && it.isChecked })
        main.tap(picker.findViewById(app.R.id.btn_left_primary_text))
        val confirm = main.getString(app.R.string.favorites_submit_category_name_confirm)
        tapInDialog(ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, confirm, View.FIND_VIEWS_WITH_TEXT) }
            .single())

        assertTrue(waitFor { savedPlaces().any { it.locationType == 0 && it.locationName == "Cafe Naderi" } })
    }

    companion object {
        const val SEARCHED = """{"results": [{"view_type": "poi", "id": "p1", "main_text": "Naderi", "formatted_main_text": "Naderi",
            "sub_text": "Street", "formatted_sub_text": "Street", "distance": "1 km", "extra_info_text": "", "poi_token": "poi-1", "doc_id": "poi-1",
            "second_stage_id": "", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]}, "center_point": [51.4, 35.7]}]}"""
        const val PREVIEW = """{"id": "poi-1", "name": "Cafe Naderi", "phone_number": "02188776655", "has_menu": true,
            "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "images": [{"id": "i1", "full": "HOSTi1.jpg", "preview": "HOSTi1.jpg"}, {"id": "i2", "full": "HOSTi2.jpg", "preview": "HOSTi2.jpg"}]}"""
        const val ONE_PHOTO = """{"id": "poi-2", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "images": [{"id": "i1", "full": "HOSTi1.jpg", "preview": "HOSTi1.jpg"}]}"""
        const val DIRECTIONS_BUTTON = """{"id": "poi-3", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "buttons": [{"title": "Drive there", "type": "default", "action": {"type": "directions_to", "data": "35.71,51.42"}}]}"""
        const val FEEDBACK = """{"permission": true, "question": "Did the number answer?", "choices": [{"text": "Yes", "outcome": "ok"}]}"""
        const val DETAILS = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "images": [{"id": "i1", "full": "HOSTi1.jpg", "preview": "HOSTi1.jpg"}, {"id": "i2", "full": "HOSTi2.jpg", "preview": "HOSTi2.jpg"}],
            "pt_info": {"schedule_title": "Next trips", "has_selectable_routes": false,
                "incoming_trips": [{"line_name": "Line 1", "arrive_time": "5 min", "head_sign": "Tajrish"}]},
            "main_traits": {"title": "Facilities", "items": [], "has_more": true, "show_more_text": "All"},
            "chart": {"title": "Busy hours", "charts": [{"title": "Today", "selected_data_index": 1, "data": [
                {"value": 20, "label": "8"}, {"value": 60, "label": "12"}, {"value": 90, "label": "18"}]}]}}"""
    }
}
