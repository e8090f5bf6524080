package ir.weldazo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.db.FavoriteCategoryDao
import app.favorite.FavoriteLocation
import app.navigation.recent.NavigationSearchFragment
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import android.database.sqlite.SQLiteDatabase
import ir.obredex.RaahApp
import app.data.model.CategoryModel
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import ir.obredex.AppProcess
import ir.obredex.boom.toolbar.SearchToolbar
import ir.obredex.SplashActivityStartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.room.Room
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.obredex.data.source.db.AppDatabase
import kotlin.concurrent.thread

/**
 * Saved-place jobs (add, edit, delete, shortcuts, public lists, migration), driven from
 * MainActivity as the splash opens it under the real app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class SavedPlacesJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    /** The app as it starts after an update over an install of the first version, its favourites in fav_places. */
    class OldInstallApp : RaahApp() {
        override fun onCreate() {
            AppProcess.end()
            val file = getDatabasePath("fav-places-db").apply { parentFile!!.mkdirs() }
            SQLiteDatabase.openOrCreateDatabase(file, null).use {
                it.execSQL("CREATE TABLE `fav_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `kind` INTEGER NOT NULL)")
                it.execSQL("INSERT INTO `fav_places` (`title`, `lat`, `lng`, `kind`) VALUES ('Old cafe', 35.7, 51.4, 2)")
                it.version = 1
            }
            super.onCreate()
            serviceUrls(this).setNewStylePreviewJsonUrl(SplashActivityStartTest.STYLE)
        }
    }

    /** The saved-places tables, read beside the app (Room keeps its calls off the main thread). */
    private fun <T> dao(call: FavoriteCategoryDao.() -> T): T {
        var result: T? = null
        thread {
            val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fav-places-db").build()
            result = db.getSavedPlaceDao().call()
            db.close()
        }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun MainActivity.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible && it.requireView().isShown }

    /** Opens the saved places page from the bottom bar and waits until its list shows [row]. */
    private fun openSavedPlaces(main: MainActivity, row: String): RecyclerView {
        val list = openFromBar(main)
        assertTrue(waitFor { row(list, row) != null })
        return list
    }

    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }

    /** Types [text] into the name sheet that is showing and submits it. */
    private fun submitName(text: String) {
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        find(sheet, EditText::class.java)!!.setText(text)
        tapInDialog(find(sheet, MaterialButton::class.java)!!)
        settle()
    }

    /** Runs the clock (the account sync backs off 10 s after an offline try) until [done] holds. */
    private fun waitForSync(done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + 25_000_000_000L
        while (!done() && System.nanoTime() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        return done()
    }

    /**
     * Saves the point under the map's centre as home named [name] (its home row shows the map's "Set as home" button),
     * or in [list] the place that the page's "save a new place" finds for "cafe" in the search that it opens (the
     * place's Save; the list's row saves it under the place's own name). The page's empty home and work slots and the
     * list picker's rows and Save button say what they are.
     */
    private fun saveHome(main: MainActivity, name: String, list: String? = null) {
        val page = openSavedPlaces(main, "")
        assertEquals(listOf("Home", "Select place"), texts(page.getChildAt(0)).takeLast(2))
        assertEquals(listOf("Work", "Save your current location"), texts(page.getChildAt(1)))
        if (list == null) {
            main.tap(page.getChildAt(0))
            main.tap(main.findViewById<View>(R.id.btn_pick_location).also { assertTrue(it.isShown) })
        } else {
            fun add() = main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<View>(R.id.list_action_button)
            main.tap(add())
            // The search bar's Back leaves the search for the page, whose button opens it again.
            val bar = main.findViewById<SearchToolbar>(R.id.search_toolbar)
            main.tap(bar.findViewById(R.id.right_button))
            main.tap(add())
            bar.searchInputView.also { assertTrue(it.isShown) }.setText("cafe")
            val results = main.shown("SearchFragment")!!.requireView().findViewById<RecyclerView>(R.id.search_result_list)
            assertTrue(waitFor { results.childCount > 0 })
            main.tap(results.getChildAt(0))
            assertTrue(waitFor { main.shown("PoiFragment") != null && "Cafe Naderi" in texts(main.window.decorView) })
            main.tap(main.findViewById<View>(R.id.navigation_options_view).findViewById(R.id.fourth_button))
        }
        val selector = main.supportFragmentManager.findFragmentByTag("SavedPlaceCategorySelectorFragment")!!.requireView()
        val rows = selector.findViewById<RecyclerView>(R.id.rv_favorites)
        assertTrue(waitFor { rows.childCount > 0 && rows.getChildAt(0).height > 0 })
        assertEquals(listOf("Home", "Work", "Your lists"), (0..2).map { texts(rows.getChildAt(it)).first() })
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        assertTrue(waitFor { texts(rows.getChildAt(rows.childCount - 1)) == listOf("New list") })
        rows.scrollToPosition(0)
        settle()
        main.tap(if (list == null) rows.getChildAt(0) else row(rows, list)!!)
        settle()
        if (list == null) {
            val save = selector.findViewById<android.widget.TextView>(R.id.btn_left_primary_text)
            assertTrue(save.isShown && save.text == "Save")
            main.tap(save)
            settle()
            submitName(name)
        }
        assertTrue(waitFor { main.shown("SavedPlaceCategorySelectorFragment") == null })
    }

    /**
     * The "save a new place" on the saved places page opens the search; the place found there, saved from its
     * sheet with a list's row tapped, is in that list under its name, the list picker closes and the list's count on
     * the page goes up.
     */
    @Test
    fun aSearchedPlaceIsSavedInAList() {
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when {
                    request.path!!.startsWith("/?text=cafe") -> MockResponse().setBody(PoiJobsTest.SEARCHED)
                    request.path!!.startsWith("/pois/poi-1/preview/") -> MockResponse().setBody(PoiJobsTest.PREVIEW.replace("HOST", url("/").toString()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        serviceUrls().apply { setSearchV8Url(server.url("/").toString()); setPoiV12Url(server.url("/").toString()) }
        val main = startMainActivity()
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1), CategoryModel("c2", "Bookshops", 1, 1)))
            insertFavorites(listOf(FavoriteLocation("p1", "c1", "Cafe", 35.6, 51.3, null, 3, null)))
        }
        saveHome(main, "Cafe Naderi", "Cafes")

        assertTrue(waitFor { dao { getFavorites() }.any { it.categoryId == "c1" && it.locationName == "Cafe Naderi" } })
        val app = RuntimeEnvironment.getApplication()
        val count = app.getString(R.string.placesize_place_privacy, 2, app.getString(R.string.is_private))
        openFromBar(main)
        assertTrue(waitFor { main.shown("SavedPlaceCategoriesFragment")?.view?.findViewById<RecyclerView>(R.id.list)?.let { row(it, "Cafes") }?.let { count in texts(it) } == true })
        server.shutdown()
    }

    /** After the home screen is rotated (Android makes the activity again): the saved places page still opens. */
    @Test
    fun savedPlacesOpenAfterTheHomeScreenIsRecreated() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().recreate().get()
        settle()
        openSavedPlaces(main, "")
    }

    /** Opens the saved places page from the bottom bar's Saved item. */
    private fun openFromBar(main: MainActivity): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.bnm_app).selectedItemId = R.id.menu_map
        settle()
        return main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById(R.id.list)
    }

    /**
     * The bottom bar's Saved item opens the saved places page: the saved home, read after the page laid out
     * its rows, fills the home row, the first, in place of the select-place prompt; a list tells its number of places.
     */
    @Test
    fun savedPlacesPageShowsHomeAndTheListsCounts() {
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1)))
            insertFavorites(listOf(FavoriteLocation("h1", null, "My home", 35.7, 51.4, null, 0, null)) +
                (1..2).map { FavoriteLocation("p$it", "c1", "Cafe $it", 35.7, 51.4 + it / 100.0, null, 3, null) })
        }
        val list = openFromBar(startMainActivity())
        val app = RuntimeEnvironment.getApplication()
        val count = app.getString(R.string.placesize_place_privacy, 2, app.getString(R.string.is_private))

        assertTrue(waitFor { list.scrollToPosition(2); row(list, "Cafes")?.let { count in texts(it) } == true })
        list.scrollToPosition(0)
        assertTrue(waitFor { texts(list.getChildAt(0)).contains("My home") })
    }

    /**
     * A saved home becomes a launcher shortcut once the saved places are read again after
     * the account sync that the save starts (the first sync at start waits out its back-off offline).
     */
    @Test
    fun savedHomeBecomesALauncherShortcut() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"categories":[]}"""))
        server.start()
        val app = RuntimeEnvironment.getApplication()
        serviceUrls(app).setApiUrl(server.url("/").toString())
        networkOnline(app)
        val main = startMainActivity()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        saveHome(main, "My home")
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        // The app rebuilds its shortcuts off the main thread and the shortcut shadow's list is not thread-safe: a read
        // that meets a rebuild is tried again.
        var home: ShortcutInfo? = null
        assertTrue(waitForSync {
            home = runCatching { shortcuts.dynamicShortcuts.singleOrNull() }.getOrNull()
            home?.shortLabel == "My home"
        })
        assertTrue(home!!.intent!!.data.toString().startsWith("exampleapp://fav/"))
        server.shutdown()
    }

    /**
     * A place's options on its category's edit page rename it and delete it; the page lists only its own
     * list's places, the new name once renamed. The page's reloads (on opening it, after the rename) reset the
     * repository first: the place keeps its id. The saved places page, the list's page and its edit
     * page stand on their own ground; the edit page opens again after Back, and names its Save and privacy options.
     */
    @Test
    fun aPlaceIsRenamedAndDeletedFromItsOptions() {
        val main = openMainScreen()
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1, isPublic = true), CategoryModel("c2", "Bookshops", 1, 1)))
            insertFavorites(listOf(FavoriteLocation("p1", "c1", "Cafe", 35.7, 51.4, null, 3, null),
                FavoriteLocation("b1", "c2", "Book corner", 35.7, 51.41, null, 3, null)))
        }
        val saved = openSavedPlaces(main, "Cafes")
        main.tap(row(saved, "Cafes")!!)
        settle()
        fun page(tag: String) = main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        // The list page's place row is about as tall as its name and options, whose art shows.
        lateinit var place: View
        assertTrue(waitFor { page("CategoryPlacesFragment").findViewById<RecyclerView>(R.id.rv_saved_places).let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { texts(it) == listOf("Cafe") }?.also { place = it } != null } })
        assertTrue(place.height < 150 && place.findViewById<ImageView>(R.id.iv_options).let { it.isShown && it.drawable != null })
        // The public list's "Remove from public lists" reads on its bar.
        val publicButton = page("CategoryPlacesFragment").findViewById<MaterialButton>(R.id.btn_public_private)
        assertTrue(publicButton.isShown && ColorUtils.calculateContrast(publicButton.currentTextColor, publicButton.backgroundTintList!!.defaultColor) >= 3)
        // Each page has its own ground.
        assertTrue(saved.parent.let { it as View }.background != null && page("CategoryPlacesFragment").background != null)
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action -> main.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }.also { settle() }
        // Edit, the Back key, Edit again: the page opens each time.
        repeat(2) {
            waitFor { page("CategoryPlacesFragment").findViewById<View>(R.id.btn_edit)?.isShown == true }
            main.tap(page("CategoryPlacesFragment").findViewById<View>(R.id.btn_edit))
            assertTrue(waitFor { main.shown("CategoryPlacesEditFragment") != null })
            if (it == 0) back()
            settle()
        }
        val edit = main.supportFragmentManager.findFragmentByTag("CategoryPlacesEditFragment")!!
        // The edit page has its ground; its Save and privacy options say what they are.
        assertTrue(edit.requireView().background != null)
        assertEquals(listOf("Save", "Private", "Public"), listOf(R.id.btn_left_primary_text, R.id.option_first, R.id.option_second)
            .map { texts(edit.requireView().findViewById(it)).joinToString("") })
        // Its privacy labels read on the header's ground.
        val ground = edit.requireView().findViewById<View>(R.id.app_bar).background.let { (it as? ColorDrawable)?.color ?: (it as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor }
        val label = edit.requireView().findViewById<View>(R.id.option_first).findViewById<TextView>(R.id.tv_title).currentTextColor
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(label, ground), ground) >= 4.5)
        val list = find(edit.requireView(), RecyclerView::class.java)!!
        fun option(title: String) {
            waitFor { row(list, "Cafe") != null }
            main.tapShown(row(list, "Cafe")!!.findViewById(R.id.iv_options))
            val sheet = edit.childFragmentManager.findFragmentByTag("SavedPlaceOptionsSheet")!!.requireView()
            tapInDialog(row(find(sheet, RecyclerView::class.java)!!, title)!!)
            settle()
        }

        assertTrue(waitFor { row(list, "Cafe") != null } && row(list, "Book corner") == null)
        option("Save")
        submitName("Cafe Naderi")
        assertTrue(waitFor { dao { getFavorites() }.any { it.id == "p1" && it.locationName == "Cafe Naderi" } })
        assertTrue(waitFor { row(list, "Cafe Naderi") != null })
        option("Leave list")
        assertTrue(waitFor { dao { getFavorites() }.map { it.id } == listOf("b1") })
        // A real tap on the Private option's row picks it; Save, confirmed, takes the public list private and renamed.
        edit.requireView().findViewById<EditText>(R.id.et_list_title).setText("Cafes of Tajrish")
        main.tap(edit.requireView().findViewById(R.id.option_first))
        assertTrue(edit.requireView().findViewById<View>(R.id.option_first).findViewById<android.widget.RadioButton>(R.id.rb_option).isChecked)
        main.tap(edit.requireView().findViewById(R.id.btn_left_primary_text))
        settle()
        tapInDialog(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(R.id.secondary_button))
        assertTrue(waitFor { dao { getCategoryById("c1") }.isPublic == false })
        assertEquals("Cafes of Tajrish", dao { getCategoryById("c1") }.name)
        // The list's page shows them, and its edit page shows the list as it is now; Bookshops, opened after Back,
        // shows its own page and edit page.
        fun shows(tag: String, text: String) = waitFor { main.shown(tag)?.let { texts(it.requireView()).any { t -> text in t } } == true }
        assertTrue(shows("CategoryPlacesFragment", "Cafes of Tajrish"))
        fun editPage(): View {
            main.tap(main.shown("CategoryPlacesFragment")!!.requireView().findViewById(R.id.btn_edit))
            assertTrue(waitFor { main.shown("CategoryPlacesEditFragment") != null })
            return main.shown("CategoryPlacesEditFragment")!!.requireView()
        }
        editPage().let { assertEquals("Cafes of Tajrish", it.findViewById<EditText>(R.id.et_list_title).text.toString())
            assertTrue(it.findViewById<View>(R.id.option_first).findViewById<android.widget.RadioButton>(R.id.rb_option).isChecked) }
        back()
        back()
        val lists = main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<RecyclerView>(R.id.list)
        // Its last row, scrolled up until it shows whole.
        assertTrue(waitFor { lists.scrollToPosition(lists.adapter!!.itemCount - 1)
            row(lists, "Bookshops")?.let { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] + it.height <= main.window.decorView.height } == true })
        main.tap(row(lists, "Bookshops")!!)
        assertTrue(shows("CategoryPlacesFragment", "Book corner") && shows("CategoryPlacesFragment", "Bookshops"))
        assertTrue(texts(main.shown("CategoryPlacesFragment")!!.requireView()).none { "Cafe" in it })
        assertEquals("Bookshops", editPage().findViewById<EditText>(R.id.et_list_title).text.toString())
    }

    /**
     * Leaving the saved places page for the map and coming back by the bottom bar's Saved
     * item syncs with the account again, and the page shows what the sync brought.
     */
    @Test
    fun theSavedPlacesPageReloadsWhenShownAgain() {
        val server = MockWebServer()
        var categories = ""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"categories":[$categories]}""")
        }
        val app = RuntimeEnvironment.getApplication()
        serviceUrls(app).setApiUrl(server.url("/").toString())
        networkOnline(app)
        val main = startMainActivity()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val sync = WorkManager.getInstance(app)
        waitForSync { server.requestCount > 0 && sync.getWorkInfosForUniqueWork("SyncSavedPlacesWorker").get().all { it.state.isFinished } }
        val bar = main.findViewById<BottomNavigationView>(R.id.bnm_app)
        bar.selectedItemId = R.id.menu_map
        settle()
        assertTrue(main.shown("SavedPlaceCategoriesFragment") != null)
        bar.selectedItemId = R.id.menu_search
        settle()
        categories = """{"id":"c9","is_editable":true,"name":"Gyms","show_on_map":false,"public":false,"bookmarked":false,"locations":[]}"""
        bar.selectedItemId = R.id.menu_map

        assertTrue(waitForSync { main.shown("SavedPlaceCategoriesFragment")?.view?.findViewById<RecyclerView>(R.id.list)?.let { row(it, "Gyms") } != null })
        server.shutdown()
    }

    /**
     * Logged in (the kept session that the splash reads; the start asks the account server for the profile),
     * the own list's page makes it public (its public button, the sheet's confirmation); the list is stored public,
     * its name kept, and queued for the account sync. The saved places onboarding, due for a logged-in user, shows over the page.
     */
    @Test
    @Config(application = ContributeJobsTest.LoggedInApp::class)
    fun ownListIsMadePublicFromItsPage() {
        val server = MockWebServer()
        serviceUrls().setApiUrl(server.url("/").toString())
        val main = startMainActivity()
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1)))
            insertFavorites((1..3).map { FavoriteLocation("p$it", "c1", "Cafe $it", 35.7, 51.4 + it / 100.0, null, 3, null) })
        }
        main.tap(row(openSavedPlaces(main, "Cafes"), "Cafes")!!)
        settle()
        val page = main.supportFragmentManager.findFragmentByTag("CategoryPlacesFragment")!!
        waitFor { page.requireView().findViewById<View>(R.id.btn_public_private)?.let { it.isShown && it.height > 0 && !it.isLayoutRequested } == true }
        main.tap(page.requireView().findViewById<View>(R.id.btn_public_private))
        settle()
        tapInDialog(page.childFragmentManager.findFragmentByTag("PublicCategoryActionBottomSheet")!!.requireView()
            .findViewById<View>(R.id.secondary_button))
        settle()

        assertTrue(waitFor { dao { getCategories() }.single().isPublic })
        assertEquals("Cafes", dao { getCategories() }.single().name)
        assertTrue(dao { getPendingSyncs() }.any { it.entityId == "c1" && it.action == "EDIT_CATEGORY" })
        server.shutdown()
    }

    /**
     * The options of the saved home on the saved places page open the place's options
     * sheet, whose rename renames the home. The home's slot shows no close button; the sheet does.
     */
    @Test
    fun theSavedHomeIsRenamedFromItsOptionsOnTheSavedPlacesPage() {
        val main = openMainScreen()
        dao { insertFavorites(listOf(FavoriteLocation("h1", null, "My home", 35.7, 51.4, null, 0, null))) }
        val home = row(openSavedPlaces(main, "My home"), "My home")!!
        assertTrue(home.isShown && !home.findViewById<View>(R.id.close_button).isShown)
        main.tapShown(home.findViewById(R.id.iv_options))
        val sheet = main.shown("SavedPlaceCategoriesFragment")!!.childFragmentManager.findFragmentByTag("SavedPlaceOptionsSheet")!!
        // No blank gap or empty line of the home's slot; a readable Close.
        assertTrue(listOf(R.id.placeholder_icon, R.id.tv_address, R.id.tv_location_name).none { sheet.requireView().findViewById<View>(it).isShown })
        val close = sheet.requireView().findViewById<MaterialButton>(R.id.close_button)
        assertTrue(close.isShown && ColorUtils.calculateContrast(close.currentTextColor, Color.WHITE) >= 4.5)
        val options = find(sheet.requireView(), RecyclerView::class.java)!!
        // Both rows read on the list's ground (the sheet's white where the list has none).
        val ground = (options.background as? ColorDrawable)?.color ?: Color.WHITE
        assertTrue(listOf("Save", "Leave list").all { ColorUtils.calculateContrast(row(options, it)!!.findViewById<TextView>(R.id.caption).currentTextColor, ground) >= 3 })
        tapInDialog(row(options, "Save")!!)
        settle()
        submitName("Our home")

        assertTrue(waitFor { dao { getFavorites() }.singleOrNull()?.locationName == "Our home" })
    }

    /**
     * A list's options on the saved places page show it on the map (the switch of its
     * options sheet); the list is stored as shown.
     */
    @Test
    fun aListIsShownOnTheMapFromItsOptions() {
        val main = openMainScreen()
        dao { insertCategories(listOf(CategoryModel("c1", "Cafes", 0, 1))) }
        main.tapShown(row(openSavedPlaces(main, "Cafes"), "Cafes")!!.findViewById(R.id.iv_options))
        val sheet = main.shown("SavedPlaceCategoriesFragment")!!.childFragmentManager.findFragmentByTag("CategoryOptionsSheet")!!
        tapInDialog(row(find(sheet.requireView(), RecyclerView::class.java)!!, "Show on map")!!.findViewById<View>(R.id.switch_control))

        assertTrue(waitFor { dao { getCategories() }.single().showOnMap == 1 })
    }

    /**
     * After an update over the first version, the old favourites reach the tables that the
     * saved places page reads, in the default category that the database adds, and wait to be uploaded.
     */
    @Test
    @Config(application = OldInstallApp::class)
    fun oldFavouritesMoveIntoTheDefaultCategory() {
        val main = startMainActivity()
        openSavedPlaces(main, "")
        val category = dao { getCategories() }.single()

        assertEquals("MIGRATED_PLACES", category.id)
        val place = dao { getFavorites() }.single()
        assertEquals("Old cafe" to "MIGRATED_PLACES", place.locationName to place.categoryId)
        assertEquals(listOf(place.id), dao { getPendingSyncs() }.map { it.entityId })
    }

    /**
     * The saved places page opens the public lists around the map from the explore API (a list with its
     * cover images), a list opens its page from the details API, and its bookmark button bookmarks it.
     */
    @Test
    fun publicListsOpenFromTheSavedPlacesPage() {
        val server = MockWebServer()
        val list = """{"id":"l1","is_editable":false,"name":"Cafes of Tehran","show_on_map":false,"public":true,"bookmarked":false,
            "images":["${server.url("/cover1.png")}","${server.url("/cover2.png")}"],"public_info":{"owner":{"id":"u1","full_name":"Sara","image_url":"${server.url("/sara.png")}"},"last_edit_time":"2026-01-01"},"locations":[]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(when {
                request.path!!.startsWith("/api/locations/v2/public/explore") -> """{"page_title":"Around you","categories":[$list]}"""
                request.path == "/api/locations/v2/public/details/l1" -> list
                request.path == "/api/locations/v2/public/bookmark/" -> ""
                else -> """{"categories":[]}"""
            })
        }
        serviceUrls().setApiUrl(server.url("/").toString())
        val main = startMainActivity()
        openFromBar(main)
        main.tap(main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<View>(R.id.btn_public_lists))
        settle()
        val lists = find(main.shown("PublicPlaceCategoriesFragment")!!.requireView(), RecyclerView::class.java)!!
        assertTrue(waitFor { row(lists, "Cafes of Tehran") != null })
        assertTrue(row(lists, "Cafes of Tehran")!!.findViewById<View>(R.id.second_image).isShown)
        main.tap(row(lists, "Cafes of Tehran")!!)
        settle()

        assertTrue(waitFor { main.shown("PublicPlaceCategoryDetailsFragment") != null })
        val bookmark = main.shown("PublicPlaceCategoryDetailsFragment")!!.requireView().findViewById<MaterialButton>(R.id.btn_bookmark)
        waitFor { bookmark.isShown }
        val label = bookmark.text
        main.tap(bookmark)
        assertTrue(waitFor { bookmark.isEnabled && bookmark.text != label })
        val requests = List(server.requestCount) { server.takeRequest() }
        val paths = requests.map { it.path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/locations/v2/public/explore?") } && "/api/locations/v2/public/details/l1" in paths)
        assertEquals("""{"category_id":"l1","bookmark":true}""", requests.single { it.path == "/api/locations/v2/public/bookmark/" }.body.readUtf8())
        server.shutdown()
    }

    /**
     * The page to choose where to go opens the saved places in the map container,
     * which takes its content's height (through its favourites callback: no row of that page
     * calls it). Both lists lay out their rows; a place of a list becomes the trip's origin.
     */
    @Test
    fun aSavedPlaceIsPickedAsTheTripsOrigin() {
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1)))
            insertFavorites(listOf(FavoriteLocation("p1", "c1", "Naderi", 35.7, 51.4, null, 3, null)))
        }
        val main = openMainScreen()
        main.tap(main.findViewById<View>(R.id.btn_go_navigation))
        settle()
        val page = main.supportFragmentManager.findFragmentByTag("GO_NAVIGATE_FRAGMENT") as NavigationSearchFragment
        page.onRetry()
        settle()
        val lists = main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { lists.scrollToPosition(lists.adapter!!.itemCount - 1); row(lists, "Cafes") != null })
        main.tap(row(lists, "Cafes")!!)
        settle()
        val places = main.shown("CategoryPlacesFragment")!!.requireView().findViewById<RecyclerView>(R.id.rv_saved_places)
        assertTrue(waitFor { row(places, "Naderi") != null })
        main.tap(row(places, "Naderi")!!)

        assertTrue(waitFor { page.requireView().findViewById<android.widget.TextView>(R.id.quaternary_text).text == "Naderi" })
        assertTrue(lists.height > 0 && places.height > 0)
    }

    /** A finger's tap at the middle of [icon], given to the window, once the icon shows its image. */
    private fun MainActivity.tapShown(icon: ImageView) {
        assertTrue(icon.isShown && icon.drawable != null)
        tap(icon)
    }

    /** [Activity.tap] for a view in a dialog's own window (a sheet's), given to that window. */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) }
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is android.widget.TextView) return listOf(view.text.toString())
        val group = view as? ViewGroup ?: return emptyList()
        return (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
    }
}
