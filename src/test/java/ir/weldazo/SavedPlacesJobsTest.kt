package ir.weldazo

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.db.FavoriteCategoryDao
import app.favorite.FavoriteLocation
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import android.content.Intent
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
import ir.obredex.SplashActivityStartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.room.Room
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

    /** Opens the saved places page and waits until its list shows [row]. */
    private fun openSavedPlaces(main: MainActivity, row: String): RecyclerView {
        dispatch("ACTION_SAVED_PLACES_OPEN", Any())
        val list = main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { row(list, row) != null }
        return list
    }

    private fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }

    /** Types [text] into the name sheet that is showing and submits it. */
    private fun submitName(text: String) {
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        find(sheet, EditText::class.java)!!.setText(text)
        find(sheet, MaterialButton::class.java)!!.performClick()
        settle()
    }

    /** Saves the point under the map's centre as home, the way the saved places page offers it. */
    private fun saveHome(main: MainActivity, name: String) {
        openSavedPlaces(main, "")
        main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<View>(R.id.list_action_button).performClick()
        settle()
        main.findViewById<View>(R.id.btn_pick_location).performClick()
        settle()
        val selector = main.supportFragmentManager.findFragmentByTag("SavedPlaceCategorySelectorFragment")!!.requireView()
        val rows = selector.findViewById<RecyclerView>(R.id.rv_favorites)
        waitFor { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        settle()
        selector.findViewById<View>(R.id.btn_left).performClick()
        settle()
        submitName(name)
    }

    /**
     * Job 60: "save a new place" on the saved places page opens the search, whose map pick names
     * the point; ticking the home row and giving a name saves it as home.
     */
    @Test
    fun homeIsSavedFromAPointPickedOnTheMap() {
        saveHome(openMainScreen(), "My home")

        assertTrue(waitFor { dao { getFavorites() }.any { it.locationType == 0 && it.locationName == "My home" } })
    }

    /**
     * Job 62: a saved home becomes a launcher shortcut once the saved places are read again after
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
        val deadline = System.nanoTime() + 25_000_000_000L
        while (shortcuts.dynamicShortcuts.isEmpty() && System.nanoTime() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }

        val home = shortcuts.dynamicShortcuts.single()
        assertEquals("My home", home.shortLabel)
        assertTrue(home.intent!!.data.toString().startsWith("exampleapp://fav/"))
        server.shutdown()
    }

    /**
     * Job 60: a place's options on its category's edit page rename it and delete it. The page's
     * reloads (on opening it, after the rename) reset the repository first: the place keeps its id.
     */
    @Test
    fun aPlaceIsRenamedAndDeletedFromItsOptions() {
        val main = openMainScreen()
        dao {
            insertCategories(listOf(CategoryModel("c1", "Cafes", 1, 1)))
            insertFavorites(listOf(FavoriteLocation("p1", "c1", "Cafe", 35.7, 51.4, null, 3, null)))
        }
        openSavedPlaces(main, "Cafes")
        // What the category's row sends when tapped (the row itself shows once the page's reload ends).
        dispatch("ACTION_SAVED_PLACE_LIST_FOR_CATEGORY", SavedPlaceCategoryEntity("c1", true, true, "Cafes", null, emptyList(), null, null, false))
        val places = main.supportFragmentManager.findFragmentByTag("CategoryPlacesFragment")!!.requireView()
        waitFor { places.findViewById<View>(R.id.btn_edit) != null }
        places.findViewById<View>(R.id.btn_edit).performClick()
        settle()
        val edit = main.supportFragmentManager.findFragmentByTag("CategoryPlacesEditFragment")!!
        val list = find(edit.requireView(), RecyclerView::class.java)!!
        fun option(title: String) {
            waitFor { row(list, "Cafe") != null }
            row(list, "Cafe")!!.findViewById<View>(R.id.iv_options).performClick()
            settle()
            val sheet = edit.childFragmentManager.findFragmentByTag("SavedPlaceOptionsSheet")!!.requireView()
            row(find(sheet, RecyclerView::class.java)!!, title)!!.performClick()
            settle()
        }

        option("Save")
        submitName("Cafe Naderi")
        assertTrue(waitFor { dao { getFavorites() }.singleOrNull()?.locationName == "Cafe Naderi" })
        assertEquals("p1", dao { getFavorites() }.single().id)
        option("Exit category")
        assertTrue(waitFor { dao { getFavorites() }.isEmpty() })
    }

    /**
     * Job 65: after an update over the first version, the old favourites reach the tables that the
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
     * Job 63: the saved places page opens the public lists around the map from the explore API,
     * and a list opens its page from the details API.
     */
    @Test
    fun publicListsOpenFromTheSavedPlacesPage() {
        val server = MockWebServer()
        val list = """{"id":"l1","is_editable":false,"name":"Cafes of Tehran","show_on_map":false,"public":true,"bookmarked":false,
            "public_info":{"owner":{"id":"u1","full_name":"Sara","image_url":"${server.url("/sara.png")}"},"last_edit_time":"2026-01-01"},"locations":[]}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(when {
                request.path!!.startsWith("/api/locations/v2/public/explore") -> """{"page_title":"Around you","categories":[$list]}"""
                request.path == "/api/locations/v2/public/details/l1" -> list
                else -> """{"categories":[]}"""
            })
        }
        serviceUrls().setApiUrl(server.url("/").toString())
        val main = startMainActivity()
        openSavedPlaces(main, "")
        main.shown("SavedPlaceCategoriesFragment")!!.requireView().findViewById<View>(R.id.btn_public_lists).performClick()
        settle()
        val lists = find(main.shown("PublicPlaceCategoriesFragment")!!.requireView(), RecyclerView::class.java)!!
        assertTrue(waitFor { row(lists, "Cafes of Tehran") != null })
        row(lists, "Cafes of Tehran")!!.performClick()
        settle()

        assertTrue(waitFor { main.shown("PublicPlaceCategoryDetailsFragment") != null })
        val paths = List(server.requestCount) { server.takeRequest().path!! }
        assertTrue(paths.toString(), paths.any { it.startsWith("/api/locations/v2/public/explore?") } && "/api/locations/v2/public/details/l1" in paths)
        server.shutdown()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) }
    }

    private fun texts(view: View): List<String> {
        if (view is android.widget.TextView) return listOf(view.text.toString())
        val group = view as? ViewGroup ?: return emptyList()
        return (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
    }
}
