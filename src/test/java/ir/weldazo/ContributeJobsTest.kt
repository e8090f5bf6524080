package ir.weldazo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di3.ReportImageDialogFragment
import app.review.report.ReportImageFragment
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.boom.resource.LoadingErrorStateView
import ir.obredex.boom.view.ThumbsCountView
import ir.obredex.presentation.poi.addmissingplace.AddMissingPlaceJsBridge
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** Taps the contribute item of the main screen's bottom bar and returns the contribute tab's view. */
internal fun MainActivity.openContributeTab(): View {
    tap(findViewById<View>(app.R.id.bnm_app).findViewById<View>(app.R.id.menu_favorite))
    settle()
    return supportFragmentManager.findFragmentByTag("contribute_tab_Fragment")!!.requireView()
}

/**
 * Contribution jobs (verification questions, photos, place edits, reviews, questions), reached from the
 * contribute tab's cards and the place sheet of the started MainActivity; the place service answers
 * from a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class ContributeJobsTest {

    private val server = MockWebServer()
    /** Answers by path prefix, the longest first; read on the server's thread while the test adds more. */
    private val answers = java.util.concurrent.ConcurrentSkipListMap<String, String>(Comparator.reverseOrder())

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                answers.entries.firstOrNull { request.path!!.startsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
        }
        serviceUrls().setPoiV12Url(server.url("/").toString())
        // The contribute tab asks for the user's profile at the account service; unanswered, its error showed "No internet connection".
        serviceUrls().setApiUrl(server.url("/").toString())
        answers["/api/profile/"] = """{"full_name": "Sara"}"""
    }

    @After
    fun end() {
        AppProcess.end()
        server.shutdown()
    }

    /** Runs the main thread (its clock too, for the screens' delayed steps) until [done] holds, for at most five seconds. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
            settle()
        }
        return done()
    }

    private fun MainActivity.shows(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isVisible == true

    /** Waits, as a user does, until no snackbar (which takes every touch on it) stands over the screen's foot. */
    private fun MainActivity.snackbarGone() = assertTrue(waitFor { window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.isShown != true })

    /** Opens the contribute tab from the bottom bar and returns the row of its card list of view [type]. */
    private fun contributeCard(type: Int): Pair<MainActivity, View> {
        answers["/recommendations/get"] = RECOMMENDS
        val main = startMainActivity()
        main.openContributeTab()
        var rows: RecyclerView? = null
        waitFor {
            rows = main.supportFragmentManager.findFragmentByTag("contribute_tab_Fragment")?.view
                ?.findViewById<RecyclerView>(app.R.id.rv_contributions)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 }
            rows != null
        }
        val at = (0 until rows!!.adapter!!.itemCount).first { rows!!.adapter!!.getItemViewType(it) == type }
        (rows!!.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(at, 0)
        waitFor { !rows!!.isLayoutRequested && rows!!.findViewHolderForAdapterPosition(at) != null }
        return main to rows!!.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** A verification card's "yes" opens the question, whose answer goes to the place's verifications. */
    @Test
    fun verificationAnswerIsSent() {
        val (main, card) = contributeCard(8)
        main.tap(card.findViewById(app.R.id.btnYes))
        assertTrue(waitFor { main.shows("YesNoQuestionFragment") })
        val page = main.supportFragmentManager.findFragmentByTag("YesNoQuestionFragment")!!.requireView()
        page.findViewById<EditText>(app.R.id.comment_input).setText("Still open")
        answers["/pois/poi-1/verifications"] = ""
        main.tap(page.findViewById(app.R.id.submit_button))
        assertEquals("""{"is_correct":true,"comment":"Still open"}""", sent("/pois/poi-1/verifications")!!.body.readUtf8())
        assertTrue(waitFor { !main.shows("YesNoQuestionFragment") })
    }

    /** The first request that the server got on [path] (waiting for it while the main thread runs). */
    private fun sent(path: String): RecordedRequest? {
        var found: RecordedRequest? = null
        waitFor { found != null || generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.firstOrNull { it.path!!.startsWith(path) }?.also { found = it } != null }
        return found
    }

    /** An edit card's button opens the place's edit form, a web page with the app's JS bridge. */
    private fun editForm(): Pair<MainActivity, WebView> {
        val (main, card) = contributeCard(7)
        main.tap(card.findViewById(app.R.id.btnAddComment))
        assertTrue(waitFor { main.shows("AddEditMissingPlaceFragment") })
        return main to main.supportFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")!!.requireView().first<WebView>()!!
    }

    /** An edit card opens the place's edit form (a web page with the app's JS bridge), which closes when the page reports the edit done. */
    @Test
    @Config(application = LoggedInApp::class)
    fun editFormLoadsAndClosesWhenDone() {
        val (main, web) = editForm()
        assertTrue(shadowOf(web).lastLoadedUrl!!.contains("poi-1"))
        val bridge = shadowOf(web).getJavascriptInterface("Android") as AddMissingPlaceJsBridge
        thread { bridge.onSuccess("") }.join()
        assertTrue(waitFor { !main.shows("AddEditMissingPlaceFragment") })
    }

    /** A point the edit form's page picks ("lat, lng" through the JS bridge) is where the map goes to refine it. */
    @Test
    @Config(application = LoggedInApp::class)
    fun locationPickedInTheEditFormMovesTheMapThere() {
        val (main, web) = editForm()
        thread { (shadowOf(web).getJavascriptInterface("Android") as AddMissingPlaceJsBridge).onLocationClick(35.71, 51.42) }.join()
        var map: MapboxMap? = null
        main.findViewById<MapView>(app.R.id.mapView).getMapAsync { map = it }
        assertTrue(waitFor { map?.cameraPosition?.target?.latitude == 35.71 })
        assertEquals(51.42, map!!.cameraPosition.target!!.longitude, 1e-9)
    }

    /**
     * Adding a place: the contribute tab's "add place" picks the point at the map's centre and opens the
     * new-place form; when the page reports the place sent, a toast confirms it, the form closes and more
     * contributions of that kind are fetched for the logged-in user.
     */
    @Test
    @Config(application = LoggedInApp::class)
    fun missingPlaceIsAddedFromTheContributeTab() {
        val (main, _) = contributeCard(7)
        main.tap(main.supportFragmentManager.findFragmentByTag("contribute_tab_Fragment")!!.requireView().findViewById(app.R.id.btn_primary))
        main.snackbarGone()
        main.tap(main.findViewById(app.R.id.btn_show_overview))
        assertTrue(waitFor { main.shows("AddEditMissingPlaceFragment") })
        val web = main.supportFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")!!.requireView().first<WebView>()!!
        assertTrue(shadowOf(web).lastLoadedUrl!!.contains("webview/missing/add/"))
        answers["/contributes/more"] = MORE
        thread { (shadowOf(web).getJavascriptInterface("Android") as AddMissingPlaceJsBridge).onSuccess("c1") }.join()
        assertTrue(waitFor { !main.shows("AddEditMissingPlaceFragment") })
        assertEquals(main.getString(app.R.string.message_missing_place_register), ShadowToast.getLatestToast().view!!.findViewById<TextView>(app.R.id.tv_message).text)
        assertTrue(sent("/contributes/more")!!.path!!.contains("contribute_type=poi_new"))
    }

    /**
     * A photo card opens the photo upload; a picked photo is uploaded and sent for the
     * place, and the logged-in user is then offered more contributions of that kind.
     */
    @Test
    @Config(application = LoggedInApp::class)
    fun pickedPhotoIsUploadedForThePlace() {
        val system = RuntimeEnvironment.getApplication()
        shadowOf(system).grantPermissions(Manifest.permission.CAMERA)
        val (main, card) = contributeCard(6)
        main.tap(card.findViewById(app.R.id.btnAddComment))
        assertTrue(waitFor { main.shows("uploadImageFragment") })
        val picker = shadowOf(main).nextStartedActivityForResult
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(system.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg()))
        answers["/photo/upload/"] = """[{"id": "img-1", "full": "x.jpg", "preview": "x.jpg"}]"""
        answers["/pois/poi-1/photos/"] = ""
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertTrue(sent("/photo/upload/") != null)
        val page = main.supportFragmentManager.findFragmentByTag("uploadImageFragment")!!.requireView()
        val images = page.findViewById<RecyclerView>(app.R.id.rv_images)
        // The photo's row offers its removal once the server has taken it (while it uploads, the row shows progress).
        assertTrue(waitFor {
            val adapter = images.adapter
            adapter != null && adapter.itemCount > 0 &&
                adapter.createViewHolder(images, 0).also { adapter.bindViewHolder(it, 0) }.itemView.findViewById<View>(app.R.id.iv_close).visibility == View.VISIBLE
        })
        settle()
        answers["/contributes/more"] = MORE
        main.snackbarGone()
        main.tap(page.findViewById(app.R.id.btn_submit))
        assertTrue(sent("/pois/poi-1/photos/")!!.body.readUtf8().contains("img-1"))
        assertTrue(waitFor { main.shows("contributeMoreFragment") })
        assertTrue(sent("/contributes/more")!!.path!!.contains("contribute_type=poi_photo"))
    }

    /** Opens the tapped place's sheet, draws it up to the details and returns its first row of view [type]. */
    private fun placeRow(type: Int, details: String): Pair<MainActivity, View> {
        answers["/pois/poi-1/preview/"] = POI
        answers["/pois/poi-1/reviews/"] = REVIEWS
        answers["/pois/poi-1/"] = details
        val main = startMainActivity()
        tapPlace(main, "poi-1")
        waitFor { main.supportFragmentManager.findFragmentByTag("PoiFragment")?.view != null }
        BottomSheetBehavior.from(main.findViewById<View>(app.R.id.bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        settle()
        val rows = main.supportFragmentManager.findFragmentByTag("PoiFragment")!!.requireView().findViewById<RecyclerView>(app.R.id.rv_poi_views)
        var row: View? = null
        // The sheet slides up as under a finger; the details' answer can redraw the list, so the row is found as it shows.
        waitFor {
            val at = (0 until (rows.adapter?.itemCount ?: 0)).firstOrNull { rows.adapter!!.getItemViewType(it) == type } ?: -1
            if (at >= 0) rows.scrollToPosition(at)
            settle()
            row = rows.findViewHolderForAdapterPosition(at)?.takeIf { it.itemViewType == type }?.itemView
            row != null
        }
        return main to row!!
    }

    /**
     * Opens the place's reviews from the sheet's review count, waits for its two reviews and returns the screen with
     * a finder of the list's rows (scrolled to, as a user does).
     */
    private fun reviews(): Pair<MainActivity, (Int) -> View> {
        val (main, row) = placeRow(14, DETAILS)
        // The see-all line (shown above four top reviews) ends the row: the list is scrolled until it shows.
        val more = row.findViewById<View>(app.R.id.count_text)
        (row.parent as RecyclerView).scrollBy(0, IntArray(2).also(more::getLocationInWindow)[1] + 2 * more.height - main.window.decorView.height)
        settle()
        main.tap(more)
        assertTrue(waitFor { main.shows("ReviewsFragment") })
        val list = main.supportFragmentManager.findFragmentByTag("ReviewsFragment")!!.requireView().findViewById<RecyclerView>(app.R.id.rv_comments)
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        return main to { at ->
            (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(at, 0)
            assertTrue(waitFor { !list.isLayoutRequested && list.findViewHolderForAdapterPosition(at) != null })
            list.findViewHolderForAdapterPosition(at)!!.itemView
        }
    }

    /** The sheet's review count opens the place's reviews, which load from the server; a review is liked and its row counts the like. */
    @Test
    fun reviewsOpenAndOneIsLiked() {
        val (main, row) = reviews()
        answers["/reviews/rv1/feedback/"] = REVIEW_OTHER
        main.tap(row(0).findViewById(app.R.id.like_view))
        assertTrue(sent("/reviews/rv1/feedback/")!!.body.readUtf8().contains("type=like"))
        assertEquals("2", row(0).findViewById<ThumbsCountView>(app.R.id.like_view).binding.tvCount.text.toString())
    }

    /**
     * The row menu: another's review is reported with a reason picked in the report sheet, and the user's
     * own review is deleted after the confirmation and leaves the list, which stops loading.
     */
    @Test
    fun reviewsAreReportedAndDeletedFromTheRowMenu() {
        val (main, row) = reviews()
        fun choose(at: Int, item: Int) {
            main.tap(row(at).findViewById(app.R.id.iv_menu))
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            val items = menu.contentView.first<ListView>()!!
            assertTrue(waitFor { items.childCount == items.adapter.count })
            tapInDialog(items.getChildAt((0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).itemId == item }))
            // The list runs a tapped item after its pressed state has shown, and the menu then closes.
            assertTrue(waitFor { !menu.isShowing })
        }
        answers["/reviews/report-reasons/"] = REASONS
        answers["/reviews/rv1/report/"] = ""
        choose(0, app.R.id.menuReport)
        val sheet = report<ReportImageFragment>(main)
        assertEquals("""{"cause":"fake","description":"Fake"}""", sent("/reviews/rv1/report/")!!.body.readUtf8())
        assertTrue(waitFor { !sheet.isAdded })
        answers["/reviews/rv2/"] = ""
        choose(1, app.R.id.menuDelete)
        confirm()
        assertEquals("DELETE", sent("/reviews/rv2/")!!.method)
        val page = main.supportFragmentManager.findFragmentByTag("ReviewsFragment")!!.requireView()
        assertTrue(waitFor {
            page.findViewById<LoadingErrorStateView>(app.R.id.layout_state_switcher).currentState == 3 &&
                page.findViewById<RecyclerView>(app.R.id.rv_comments).adapter?.itemCount == 1
        })
    }

    /** In the user's contributions list, a waiting review's menu offers no edit and an accepted one's does. */
    @Test
    @Config(application = LoggedInApp::class)
    fun contributionsMenuFollowsTheReviewStatus() {
        answers["/contributes/slugs"] = """{"categories": [{"title": "Reviews", "slug": "reviews"}]}"""
        fun review(id: String, status: String) = """{"id": "$id", "title": "Cafe", "type": "poi_review", "status": {"slug": "$status"}, "poi": $POI, "user_review": $REVIEW_OWN}"""
        answers["/contributes/get/"] = """{"pagination": {"current_page": 1}, "contributes": [${review("c1", "waiting")}, ${review("c2", "accepted")}]}"""
        val main = startMainActivity()
        val rows = main.openContributions(rowCount = 2)
        fun menu(at: Int): List<Int> {
            main.tap(rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(app.R.id.iv_menu))
            val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.also { it.dismiss() }.contentView.first<ListView>()!!.adapter
            return (0 until items.count).map { (items.getItem(it) as MenuItem).itemId }
        }
        assertEquals(listOf(app.R.id.delete, app.R.id.see_on_map), menu(0))
        assertEquals(listOf(app.R.id.edit, app.R.id.delete, app.R.id.see_on_map), menu(1))
    }

    /** A review in the user's contributions list shows the review's comment. */
    @Test
    @Config(application = LoggedInApp::class)
    fun reviewContributionShowsItsComment() {
        answers["/contributes/slugs"] = """{"categories": [{"title": "Reviews", "slug": "reviews"}]}"""
        answers["/contributes/get/"] = """{"pagination": {"current_page": 1}, "contributes": [{"id": "c1", "title": "Cafe", "type": "poi_review", "status": {"slug": "accepted"}, "poi": $POI, "user_review": $REVIEW_OWN}]}"""
        val row = startMainActivity().openContributions(rowCount = 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("My review", row.findViewById<TextView>(app.R.id.tvDescription).text.toString())
    }

    /** A tab's icon that arrives while the list waits on the back stack, its view gone, shows once the list is back. */
    @Test
    @Config(application = LoggedInApp::class)
    fun aTabIconArrivingWhileTheListIsAwayShowsWhenItIsBack() {
        val away = java.util.concurrent.CountDownLatch(1)
        val others = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.path != "/icon.jpg") others.dispatch(request)
                else MockResponse().setBody(okio.Buffer().write(jpeg())).also { away.await(10, TimeUnit.SECONDS) }
        }
        answers["/contributes/slugs"] = """{"categories": [{"title": "Reviews", "slug": "reviews", "icon": "${server.url("/icon.jpg")}"}]}"""
        answers["/contributes/get/"] = """{"pagination": {"current_page": 1}, "contributes": [{"id": "c1", "title": "Cafe", "type": "poi_review", "status": {"slug": "accepted"}, "poi": $POI, "user_review": $REVIEW_OWN}]}"""
        val main = startMainActivity()
        main.openContributions(rowCount = 1)
        val list = main.supportFragmentManager.findFragmentByTag("contributeFragment")!!
        list.parentFragmentManager.beginTransaction().detach(list).commitNow()
        away.countDown()
        assertTrue(waitFor { com.squareup.picasso.Picasso.get().snapshot.originalBitmapCount > 0 })
        repeat(20) { Thread.sleep(20); ShadowSystemClock.advanceBy(Duration.ofMillis(50)); settle() }
        list.parentFragmentManager.beginTransaction().attach(list).commitNow()
        assertTrue(waitFor { list.requireView().findViewById<com.google.android.material.tabs.TabLayout>(app.R.id.contributions_tab_layout).getTabAt(0)?.icon != null })
    }

    /** Opens the user's contributions from the drawer and waits until the list shows [rowCount] rows; returns the list. */
    private fun MainActivity.openContributions(rowCount: Int): RecyclerView {
        refreshNavDrawer()
        settle()
        tap(findViewById<View>(app.R.id.text8).also { it.showInDrawer() })
        var rows: RecyclerView? = null
        assertTrue(waitFor {
            rows = supportFragmentManager.findFragmentByTag("contributeFragment")?.view?.findViewById<RecyclerView>(app.R.id.rv_contributions)
            rows?.findViewHolderForAdapterPosition(rowCount - 1) != null
        })
        return rows!!
    }

    /** Waits for the report sheet [T] and its two labelled reasons, taps one then the other (one reason at a time), writes "Fake" and sends it; returns the sheet. */
    private inline fun <reified T : Fragment> report(main: MainActivity): T {
        var sheet: T? = null
        var reasons: RadioGroup? = null
        waitFor {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            reasons = sheet?.view?.first<RadioButton>()?.parent as? RadioGroup
            reasons?.childCount == 2
        }
        val (spam, fake) = (0..1).map { reasons!!.getChildAt(it) as RadioButton }
        assertEquals(listOf("Spam", "Fake"), listOf(spam.text, fake.text).map { it.toString() })
        tapInDialog(spam)
        assertTrue(spam.isChecked)
        tapInDialog(fake)
        assertTrue(fake.isChecked && !spam.isChecked)
        // The review sheet binds et_description and btn_submit, the photo sheet description_input and submit_button.
        sheet!!.requireView().findViewById<EditText>(app.R.id.et_description).setText("Fake")
        sheet!!.requireView().findViewById<EditText>(app.R.id.description_input).setText("Fake")
        tapInDialog(sheet!!.requireView().findViewById(if (sheet is ReportImageFragment) app.R.id.btn_submit else app.R.id.submit_button))
        return sheet!!
    }

    /**
     * Asking: the sheet's question row asks a new question, which is sent for the place; the questions
     * page then shows the place's questions with the new one, and its toolbar button leaves it.
     */
    @Test
    @Config(application = LoggedInApp::class)
    fun questionIsAsked() {
        answers["/pois/poi-1/qa/?"] = """{"pagination": {"current_page": 1}, "questions": [$QUESTION_NEW, $QUESTION]}"""
        answers["/pois/poi-1/qa/"] = DETAILS_QA
        val (main, row) = placeRow(12, DETAILS_QA)
        main.tap(row.findViewById(app.R.id.btn_submit_question))
        assertTrue(waitFor { main.shows("PoiSubmitQuestionFragment") })
        val form = main.supportFragmentManager.findFragmentByTag("PoiSubmitQuestionFragment")!!.requireView()
        form.findViewById<EditText>(app.R.id.input_text).setText("Is there parking")
        main.tap(form.findViewById(app.R.id.button))
        assertEquals("text=Is%20there%20parking", sent("/pois/poi-1/qa/")!!.body.readUtf8())
        assertTrue(waitFor { main.shows("PoiQuestionsFragment") })
        assertEquals(main.getString(app.R.string.route_event_message_eleven), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(app.R.id.tv_message)?.text)
        val page = main.supportFragmentManager.findFragmentByTag("PoiQuestionsFragment")!!.requireView()
        assertTrue(waitFor { page.findViewById<RecyclerView>(app.R.id.rv_questions).adapter?.itemCount == 2 })
        main.tap(page.findViewById(app.R.id.btn_right))
        assertTrue(waitFor { !main.shows("PoiQuestionsFragment") })
    }

    /** The sheet's questions open the place's questions; an unanswered one is answered. */
    @Test
    @Config(application = LoggedInApp::class)
    fun questionIsAnswered() {
        answers["/pois/poi-1/qa/"] = """{"pagination": {"current_page": 1}, "questions": [$QUESTION]}"""
        val (main, row) = placeRow(12, DETAILS_QA)
        main.tap(row.findViewById(app.R.id.see_all_questions))
        assertTrue(waitFor { main.shows("PoiQuestionsFragment") })
        val list = main.supportFragmentManager.findFragmentByTag("PoiQuestionsFragment")!!.requireView().findViewById<RecyclerView>(app.R.id.rv_questions)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })
        main.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(app.R.id.tv_answers))
        assertTrue(waitFor { main.shows("PoiSubmitAnswerFragment") })
        val form = main.supportFragmentManager.findFragmentByTag("PoiSubmitAnswerFragment")!!.requireView()
        form.findViewById<EditText>(app.R.id.text_input).setText("Until midnight")
        answers["/qa/questions/q1/answers/"] = DETAILS_QA
        main.tap(form.findViewById(app.R.id.button))
        assertEquals("text=Until%20midnight", sent("/qa/questions/q1/answers/")!!.body.readUtf8())
        assertTrue(waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(app.R.id.tv_message)?.text == main.getString(app.R.string.route_event_message_nine) })
    }

    /**
     * A tap on the text of the sheet's "Report closed" row opens the remove form, whose cause field lists
     * the served causes; the picked cause is sent for the place.
     */
    @Test
    @Config(application = LoggedInApp::class)
    fun placeIsReportedClosed() {
        answers["/pois/delete-causes/"] = """{"causes": ["Closed for good", "Moved"]}"""
        answers["/pois/poi-1/delete-request/"] = ""
        val (main, row) = placeRow(8, DETAILS_CLOSED)
        main.tap(row.findViewById(app.R.id.tv_title))
        assertTrue(waitFor { main.shows("RemovePoiFragment") })
        val form = main.supportFragmentManager.findFragmentByTag("RemovePoiFragment")!!.requireView()
        main.tap(form.findViewById(app.R.id.et_delet_cause))
        var moved: View? = null
        assertTrue(waitFor {
            val causes = main.supportFragmentManager.findFragmentByTag("PoiDeleteBottomSheet")?.view?.findViewById<RecyclerView>(app.R.id.rvDelete)
            moved = causes?.children?.firstOrNull { it.findViewById<TextView>(app.R.id.causeText).text == "Moved" }
            moved != null
        })
        tapInDialog(moved!!)
        main.tap(form.findViewById(app.R.id.btn_submit))
        assertTrue(sent("/pois/poi-1/delete-request/")!!.body.readUtf8().contains("Moved"))
    }

    /** The user's own photo of the place, opened from the sheet, is deleted after the confirmation. */
    @Test
    fun ownPhotoIsDeleted() {
        answers["/pois/poi-1/preview/"] = POI_OWN_PHOTO.replace("HOST", server.url("/").toString())
        answers["/photo/i1"] = ""
        photoAction()
        confirm()
        assertEquals("DELETE", sent("/photo/i1")!!.method)
    }

    /** Reporting: another user's photo of the place, opened from the sheet, is reported with a reason. */
    @Test
    fun othersPhotoIsReported() {
        answers["/pois/poi-1/preview/"] = POI_OWN_PHOTO.replace("HOST", server.url("/").toString()).replace("true", "false")
        answers["/photo/report-reasons/"] = REASONS
        answers["/photo/i1/report/"] = ""
        val sheet = report<ReportImageDialogFragment>(photoAction())
        assertEquals("""{"cause":"fake","description":"Fake"}""", sent("/photo/i1/report/")!!.body.readUtf8())
        assertTrue(waitFor { !sheet.isAdded })
    }

    /** Opens the place's first photo from its sheet in the gallery and taps the gallery's action on it (report, or delete one's own). */
    private fun photoAction(): MainActivity {
        val main = startMainActivity()
        tapPlace(main, "poi-1")
        var photo: View? = null
        waitFor {
            // The sheet's list lays out only the rows it shows: it is scrolled to the photos row.
            val rows = main.supportFragmentManager.findFragmentByTag("PoiFragment")?.view?.findViewById<RecyclerView>(app.R.id.rv_poi_views)
            rows?.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == 6 }?.let { rows.scrollToPosition(it) } }
            photo = main.supportFragmentManager.findFragmentByTag("PoiFragment")?.view?.findViewById<RecyclerView>(app.R.id.rv_images)?.getChildAt(0)?.findViewById(app.R.id.image)
            photo != null
        }
        main.tap(photo!!)
        assertTrue(waitFor { main.shows("imageFragment") })
        main.tap(main.supportFragmentManager.findFragmentByTag("imageFragment")!!.requireView().findViewById(app.R.id.iv_report))
        return main
    }

    /** Taps the confirming (first) button of the sheet dialog shown last. */
    private fun confirm() {
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.tap(find(dialog.window!!.decorView, com.google.android.material.button.MaterialButton::class.java)!!)
    }

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private inline fun <reified T : View> View.first(): T? = find(this, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The app's process on a device that keeps the user's session. */
    class LoggedInApp : RaahApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("PREF_SESSION_ACCESS_TOKEN", "token").putString("PREF_SESSION_TOKEN_TYPE", "Bearer").commit()
            AppProcess.end()
            super.onCreate()
            serviceUrls(this).setNewStylePreviewJsonUrl(SplashActivityStartTest.STYLE)
        }
    }

    companion object {
        const val REVIEW_OTHER = """{"id": "rv1", "rate": 4, "comment": "Good coffee", "is_writer": false,
            "feedback": {"like": {"count": 1, "user_feedback": false}, "dislike": {"count": 0, "user_feedback": false}}}"""
        const val REVIEW_OWN = """{"id": "rv2", "rate": 5, "comment": "My review", "is_writer": true,
            "feedback": {"like": {"count": 0, "user_feedback": false}, "dislike": {"count": 0, "user_feedback": false}}}"""
        const val REVIEWS = """{"pagination": {"current_page": 1}, "reviews": [$REVIEW_OTHER, $REVIEW_OWN]}"""
        const val DETAILS = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "review_cnt": 6, "top_reviews": [$REVIEW_OTHER, $REVIEW_OTHER, $REVIEW_OTHER, $REVIEW_OTHER, $REVIEW_OTHER]}"""
        const val QUESTION = """{"id": "q1", "text": "How late is it open?", "answers": [], "total_answers": 0}"""
        const val QUESTION_NEW = """{"id": "q2", "text": "Is there parking?", "answers": [], "total_answers": 0}"""
        const val REASONS = """{"reasons": [{"slug": "spam", "description": "Spam"}, {"slug": "fake", "description": "Fake"}]}"""
        const val DETAILS_QA = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "question_answer": {"question": $QUESTION, "total_questions": 1}}"""
        const val DETAILS_CLOSED = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "fields": [{"text": "Report closed", "action": "report_view"}]}"""
        const val POI_OWN_PHOTO = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]},
            "images": [{"id": "i1", "full": "HOSTi1.jpg", "preview": "HOSTi1.jpg", "is_owner": true}]}"""
        const val POI = """{"id": "poi-1", "name": "Cafe Naderi", "geometry": {"type": "Point", "coordinates": [51.4, 35.7]}}"""
        const val RECOMMENDS = """{"recommends": [
            {"id": "r1", "type": "verify", "title": "Is it open?", "poi": $POI, "yes_no_question": "Is Cafe Naderi open?"},
            {"id": "r2", "type": "photo", "title": "Add a photo", "poi": $POI},
            {"id": "r3", "type": "edit", "title": "Edit the place", "poi": $POI}]}"""
        const val MORE = """{"title": "More places", "recommends": [{"id": "r4", "type": "photo", "title": "Add a photo", "poi": $POI}]}"""
    }
}
