package ir.weldazo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import login.LoginFragment
import app.core.DebugConfig
import app.di.AppComponentGraph
import app.di.DaggerAppComponent
import app.di2.AppModule
import app.di2.GrpcModule
import app.maps.ServiceUrlStore
import app.preferences.DynamicLayersPreferences
import app.preferences.PendingSettingsPreferences
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import api.SettingsApi
import app.device.SettingsStore
import app.store2.NavigationStatus
import app.store2.SettingsConverter
import io.reactivex.Completable
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker
import testing.proxy
import java.util.UUID
import app.profile.EditProfileFragment
import appmeta.AppMetaGrpc
import appmeta.VersionCheckRequest
import appmeta.VersionCheckResponse
import appmeta.VoiceMessage
import io.grpc.ManagedChannel
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.ServerCalls
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.infrastructure.service.OfflineMapDownloadService
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.obredex.presentation.settings.screen.about.AboutSettingsFragment
import ir.obredex.presentation.settings.screen.offline.OfflineAreaDownloadFragment
import ir.obredex.presentation.splash.SplashActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import support.chat.SupportChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The start's version check (update sheet, style refresh), the debug build's
 * service-URL sheet and the device registration on the first fix.
 * An offline area downloads from the offline areas page.
 * The settings screen opens the way the app opens it (the drawer's item, transit
 * guidance's settings request, a settings link, the navigation screen's graph), and a row's change is saved and reaches the settings that
 * the map and navigation read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class SettingsJobsTest {

    /** The app as a new process, with its graph's app-meta stub on the in-process service [appMeta] starts. */
    class VersionCheckApp : SplashActivityStartTest.NewProcessApp() {
        override fun createComponentBuilder(): AppComponentGraph = DaggerAppComponent.builder().application(this)
            .grpcModule(object : GrpcModule() {
                override fun provideAppMetaStub(channel: ManagedChannel) =
                    AppMetaGrpc.newStub(InProcessChannelBuilder.forName("app-meta").directExecutor().build())
            }).build()
    }

    /** The app as a debug build would start it: the build's config turns the service-URL sheet on. */
    class DebugBuildApp : SplashActivityStartTest.NewProcessApp() {
        override fun createComponentBuilder(): AppComponentGraph = DaggerAppComponent.builder().application(this)
            .appModule(object : AppModule() {
                override fun provideDebugConfig() = object : DebugConfig {
                    override val isEnabled = true
                    override val serverUrl = "com.example.maps"
                    override val isLoggingEnabled = false
                    override val versionCode = 7060
                    override val buildType = "4.78.1"
                    override val debug = false
                }
            }).build()
    }

    /** The in-process app-meta service a test started, if any. */
    private var meta: Server? = null

    @After
    fun endProcess() {
        meta?.shutdownNow()
        AppProcess.end()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = (app as RaahApp).component.settingsStore.settings

    private fun idleUntil(seconds: Long = 5, done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + seconds * 1_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.nanoTime() > deadline) return false
            Thread.sleep(20)
        }
    }

    /** A finger's tap at the middle of [view] where it shows on the screen, given to the window ([root]: a dialog's own). */
    private fun tap(activity: android.app.Activity, view: View, root: View = activity.window.decorView) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idleUntil(0) { false }
    }

    /** The activity whose window shows [this]. */
    private val View.activity get() = generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<android.app.Activity>().first()

    private fun open(intent: Intent): RecyclerView {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        idleUntil { list.childCount > 0 }
        return list
    }

    /** The settings screen as the system opens [link]: the package manager resolves the view intent to SettingsActivity. */
    private fun openLink(link: String): RecyclerView = open(linkIntent(link))

    private fun linkIntent(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val target = app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(SettingsActivity::class.java.name, target.name)
        return view.setClassName(target.packageName, target.name)
    }

    private val urls get() = serviceUrls(app)

    /** Serves the app-meta service in process, answering each version check with [answer]. */
    private fun appMeta(answer: VersionCheckResponse): Server = InProcessServerBuilder.forName("app-meta").directExecutor().addService(
        ServerServiceDefinition.builder("balad.appmeta.v2.AppMeta").addMethod(AppMetaGrpc.getVersionCheckMethod(),
            ServerCalls.asyncUnaryCall<VersionCheckRequest, VersionCheckResponse> { _, observer ->
                observer.onNext(answer)
                observer.onCompleted()
            }).build()
    ).build().start()

    /** A web server that answers every request with an empty JSON object and keeps the paths asked. */
    private fun web(asked: MutableList<String>, body: (String) -> String = { "{}" }) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request.path!!)
                return MockResponse().setBody(body(request.path!!))
            }
        }
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title_text)?.text.toString() }

    /** Taps row [index] and waits until the saved [key] reads back [expected] from the app's settings. */
    private fun RecyclerView.tapAndRead(index: Int, key: String, expected: Any) {
        tap(activity, getChildAt(index))
        assertTrue("$key = ${settings[key]}", idleUntil { settings[key] == expected })
    }

    /** The settings home as the drawer's settings item opens it, ready for taps. */
    private fun settingsHome(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.refreshNavDrawer()
        tap(main, main.findViewById<ViewGroup>(R.id.nav_item7).getChildAt(0))
        val home = open(shadowOf(main).nextStartedActivity)
        // A tap comes a moment after the screen opens (the screen drops taps in its first half second).
        Thread.sleep(600)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return home
    }

    @Test
    fun settingsHomeOpensFromTheDrawer() {
        val home = settingsHome()
        val rows = (0 until home.childCount).map { home.getChildAt(it).findViewById<TextView>(R.id.text3).text.toString() }
        assertEquals(app.getString(R.string.account_line_settings_setting_title), rows[0])
        assertEquals(app.getString(R.string.settings_title), rows[1])

        val screen = home.rootView
        // Logged out, the login row opens the login.
        val login = app.getString(R.string.login_welcome_message)
        assertTrue(idleUntil { home.scrollToPosition(home.adapter!!.itemCount - 1); home.titles().contains(login) })
        tap(home.activity, home.getChildAt(home.titles().indexOf(login)))
        assertTrue(idleUntil { FragmentManager.findFragment<Fragment>(home).childFragmentManager.fragments.any { it is LoginFragment } })
        // The general settings row opens the map and layer settings.
        home.scrollToPosition(0)
        idleUntil { home.getChildAt(0).findViewById<TextView>(R.id.text3)?.text == rows[0] }
        tap(home.activity, home.getChildAt(1))
        val map = app.getString(R.string.balad_page_title_settings_map_and_layers)
        val title = { (screen.findViewById<View>(R.id.list).parent as View).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertTrue(title(), idleUntil { title() == map })
    }

    /**
     * The home's help row opens the support page on the service's address, its about row the app's name and
     * version, its account row the profile page.
     */
    @Test
    fun helpAboutAndAccountRowsOfTheSettingsHomeOpenTheirPages() {
        urls.setSupportUrl("https://support.test/chat/")
        val home = settingsHome()
        val pages = FragmentManager.findFragment<Fragment>(home).parentFragmentManager
        tap(home.activity, home.getChildAt(2).also { it.showInDrawer() })
        val page = { pages.fragments.firstOrNull { it is SupportChatFragment }?.view }
        assertTrue(idleUntil { page() != null })
        assertEquals("https://support.test/chat/", shadowOf(page()!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // The page's close button goes back to the settings home.
        val screen = page()!!.rootView
        tap(home.activity, page()!!.findViewById(R.id.btn_right))
        assertTrue(idleUntil { screen.findViewById<TextView>(R.id.tv_title)?.text == app.getString(R.string.settings_main_title) })

        /** Scrolls the home shown again (a new list) to row [index], titled [title], and taps it after its first half second. */
        fun tapHomeRow(index: Int, title: Int) {
            val row = { screen.findViewById<RecyclerView>(R.id.list)?.run { scrollToPosition(index); findViewHolderForAdapterPosition(index)?.itemView } }
            assertTrue(idleUntil { row()?.findViewById<TextView>(R.id.text3)?.text == app.getString(title) })
            Thread.sleep(600)
            tap(home.activity, row()!!.also { it.showInDrawer() })
        }
        tapHomeRow(3, R.string.menu_about_title)
        val about = { pages.fragments.firstOrNull { it is AboutSettingsFragment }?.view }
        assertTrue(idleUntil { about()?.isShown == true })
        assertEquals(app.getString(R.string.app_name), about()!!.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("1.0", about()!!.findViewById<TextView>(R.id.tv_version).text.toString())
        // The system's back goes back to the settings home.
        FragmentManager.findFragment<Fragment>(about()!!).requireActivity().onBackPressed()
        tapHomeRow(0, R.string.account_line_settings_setting_title)
        val profile = { pages.fragments.firstOrNull { it is EditProfileFragment }?.view }
        assertTrue(idleUntil { profile()?.isShown == true })
        assertTrue(profile()!!.findViewById<View>(R.id.et_full_name).isShown)
        assertTrue(profile()!!.findViewById<View>(R.id.btn_save).isShown)
    }

    @Test
    fun voiceLinkOpensTheVoiceScreenAndItsSwitchReachesNavigation() {
        val list = openLink("exampleapp://settings/open/voice-assistant")
        assertEquals(app.getString(R.string.voice_assistant), list.titles()[0])
        val muted = settings["isVoiceMutedKey"] as Boolean
        list.tapAndRead(0, "isVoiceMutedKey", !muted)
    }

    @Test
    fun markerChosenInSettingsIsTheNavigationMarker() {
        val list = open(SettingsActivity.createIntent(app, R.navigation.settings_marker))
        list.tapAndRead(2, "key_navigation_marker", 2)
    }

    /** Again after a first visit to the marker screen has closed: the marker chosen is saved. */
    @Test
    fun markerChosenOnTheReopenedMarkerScreenIsSaved() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app, R.navigation.settings_marker)).setup()
        idleUntil { first.get().findViewById<RecyclerView>(R.id.list).childCount > 0 }
        first.pause().stop().destroy()
        val list = open(SettingsActivity.createIntent(app, R.navigation.settings_marker))
        list.tapAndRead(2, "key_navigation_marker", 2)
    }

    @Test
    fun trafficSwitchOfTheMapScreenIsSaved() {
        val list = open(SettingsActivity.createIntent(app, R.navigation.settings_map))
        val shown = settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean
        list.tapAndRead(2, "KEY_MAP_SHOW_LIVE_TRAFFIC", !shown)
    }

    /**
     * The voices come with the start's version check; a voice whose download fails stays unchosen, a downloaded
     * one becomes the navigation voice.
     */
    @Test
    @Config(application = VersionCheckApp::class)
    fun aDownloadedVoiceChosenInSettingsBecomesTheNavigationVoice() {
        val pack = okio.Buffer().also { b -> ZipOutputStream(b.outputStream()).use { it.putNextEntry(ZipEntry("turn.mp3")); it.write(1) } }
        val voices = MockWebServer().apply { enqueue(MockResponse().setResponseCode(404)); enqueue(MockResponse().setBody(pack)) }
        // The message's fields in the order the app's mapper reads them: version, language, link, id.
        fun voice(id: Int) = VoiceMessage.newBuilder().setId(1).setUrl("fa").setVersion(voices.url("/voice$id.zip").toString()).setChecksum(id).setName("Voice $id").build()
        meta = appMeta(VersionCheckResponse.newBuilder().addVoices(voice(1)).addVoices(voice(2)).build())
        startMainActivity()

        val list = openLink("exampleapp://settings/open/select-voice-assistant")
        val checked = { (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.RadioButton>(R.id.radio_button).isChecked } }
        tap(list.activity, list.getChildAt(1))
        assertTrue(idleUntil { voices.requestCount > 0 })
        // The failure comes back on the main thread.
        idleUntil(1) { false }
        assertEquals(listOf(false, false), checked())

        tap(list.activity, list.getChildAt(1))
        assertTrue(idleUntil { checked() == listOf(false, true) })
        assertEquals(2, (app as RaahApp).component.store.voiceConfig?.id)
        assertTrue(File(app.filesDir, "voices/2_1/turn.mp3").exists())
        voices.shutdown()
    }

    /**
     * The offline areas link, as the system resolves it, opens the server's areas; a tapped area's download
     * page starts its download: the files come from the server and are extracted, the row follows the progress on
     * a bar and reads downloaded, and the area's navigation region is kept.
     */
    @Test
    fun anAreaTappedOnTheOfflinePageIsDownloaded() {
        val zip = { name: String -> okio.Buffer().also { b -> ZipOutputStream(b.outputStream()).use { it.putNextEntry(ZipEntry(name)); it.write(1) } } }
        val server = MockWebServer()
        val qomFailed = java.util.concurrent.atomic.AtomicBoolean()
        val url = server.url("/").toString()
        val area = { id: Int, name: String -> """{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[51.2,35.5],[51.6,35.5],[51.6,35.9],[51.2,35.9],[51.2,35.5]]]},
            "properties":{"id":$id,"name":"$name","size":1048576,"compressed_size":1,"file":"${url}area$id.zip","expires":"","cache-control":"","zoom":[10,14]}}""" }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/offline/areas/" -> MockResponse().setBody("""{"featureCollection":{"type":"FeatureCollection","features":[${area(7, "Tehran")},${area(8, "Rasht")},${area(9, "Qom")}]},
                    "unsupported_links":[],"static":{"file":"${url}static.zip","size":1,"compressed_size":1}}""")
                "/offline/navigation/" -> MockResponse().setBody("""[{"id":7,"name":"Tehran","file":"${url}graph","size":1048575,"compressed_size":1},
                    {"id":8,"name":"Rasht","file":"${url}graph8","size":1048575,"compressed_size":1},
                    {"id":9,"name":"Qom","file":"${url}graph9","size":1048575,"compressed_size":1}]""")
                "/area7.zip", "/area8.zip" -> MockResponse().setBody(zip("tiles.db"))
                // The third area's file is not there until its row reads failed.
                "/area9.zip" -> if (qomFailed.get()) MockResponse().setBody(zip("tiles.db")) else MockResponse().setResponseCode(500)
                "/static.zip" -> MockResponse().setBody(zip("static.json"))
                // The graph comes slowly, so that its progress shows.
                else -> MockResponse().setBody(okio.Buffer().write(ByteArray(1048575))).throttleBody(262144, 200, TimeUnit.MILLISECONDS)
            }
        }
        serviceUrl("tilesBaseUrl", url)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, linkIntent("exampleapp://settings/open/offline-map")).setup().get()
        val rowAt = { index: Int -> activity.findViewById<RecyclerView>(R.id.list)?.getChildAt(index) }
        val row = { rowAt(0) }
        assertTrue(idleUntil { row()?.findViewById<TextView>(R.id.title_text)?.text == "Tehran" })
        // A row reads its area's name first.
        assertEquals(R.id.title_text, (row() as ViewGroup).getChildAt(0).id)
        // The toolbar shows no left button: the page gives it none.
        assertFalse(activity.findViewById<View>(R.id.btn_left).isShown)
        // An idle row offers only the download.
        assertEquals(listOf(true, false, false), listOf(R.id.action_text, R.id.cancel_button, R.id.progress_bar).map { row()!!.findViewById<View>(it).isShown })
        assertEquals(listOf("Download", "2 MB"), listOf(R.id.action_text, R.id.size_text).map { row()!!.findViewById<TextView>(it).text.toString() })
        val page = { activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.firstOrNull { it is OfflineAreaDownloadFragment }?.view }
        /** Taps row [index]'s area, and on its download page the download. */
        val download = { index: Int, name: String ->
            Thread.sleep(600)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            tap(activity, rowAt(index)!!)
            assertTrue(idleUntil { page() != null })
            assertEquals(name, page()!!.findViewById<TextView>(R.id.title_text).text.toString())
            tap(activity, page()!!.findViewById(R.id.btn_download))
            // The service's create and start as a device runs them: 200 ms apart, both queued on the main thread ahead of what the create's work posts.
            shadowOf(app).nextStartedService?.let { Robolectric.buildService(OfflineMapDownloadService::class.java, it).get().run { onCreate(); Thread.sleep(200); onStartCommand(it, 0, 1) } }
        }
        download(0, "Tehran")

        val bar = { row()?.findViewById<ProgressBar>(R.id.progress_bar) }
        assertTrue(idleUntil(10) { bar()?.isShown == true && !bar()!!.isIndeterminate && bar()!!.progress > 0 })
        assertTrue(idleUntil(10) { row()?.findViewById<View>(R.id.delete_button)?.isShown == true })
        assertTrue(File(app.filesDir, "offline/tiles.db").exists() && File(app.filesDir, "offline-nav/sgh-data-android-7-3").length() == 1048575L)
        SQLiteDatabase.openDatabase(app.getDatabasePath("fav-places-db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT id FROM offline_graph", null).use { assertTrue(it.moveToFirst()); assertEquals(7, it.getInt(0)) }
        }
        // A second area downloads after it; the first row still reads downloaded, not the first download's last progress.
        assertTrue(idleUntil { rowAt(1)?.findViewById<TextView>(R.id.title_text)?.text == "Rasht" })
        val firstRowState = { listOf(R.id.delete_button, R.id.progress_group).map { row()?.findViewById<View>(it)?.isShown } }
        download(1, "Rasht")
        idleUntil(1) { false }
        assertEquals(listOf(true, false), firstRowState())
        assertTrue(idleUntil(10) { rowAt(1)?.findViewById<View>(R.id.delete_button)?.isShown == true })
        idleUntil(1) { false }
        assertEquals(listOf(true, false), firstRowState())
        // A third area whose file answers 500 after a good one reads failed and offers a retry, not the delete.
        assertTrue(idleUntil { rowAt(2)?.findViewById<TextView>(R.id.title_text)?.text == "Qom" })
        download(2, "Qom")
        val third = { listOf(R.id.action_text, R.id.size_text).map { rowAt(2)?.findViewById<TextView>(it)?.takeIf { it.isShown }?.text?.toString() } }
        idleUntil(10) { third() == listOf("Retry", "Download failed") }
        assertEquals(listOf("Retry", "Download failed", false), third() + rowAt(2)?.findViewById<View>(R.id.delete_button)?.isShown)
        // A tap on the failed row opens its download page again, and this time the download completes.
        qomFailed.set(true)
        download(2, "Qom")
        assertTrue(idleUntil(10) { rowAt(2)?.findViewById<View>(R.id.delete_button)?.isShown == true })
        // A downloaded row's delete button opens its area's page.
        Thread.sleep(600)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap(activity, row()!!.findViewById(R.id.delete_button))
        assertTrue(idleUntil { page()?.findViewById<TextView>(R.id.title_text)?.text == "Tehran" })
        server.shutdown()
    }

    @Test
    @Config(application = VersionCheckApp::class)
    fun aForcedUpdateFromTheVersionCheckHoldsTheStartOnTheUpdateSheet() {
        meta = appMeta(VersionCheckResponse.newBuilder().setEnabled(true).setRerouteEnabled(true)
            .setMinSupportedVersion("https://market.example/app").build())
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val tag = "UpdateAppBottomSheetDialogFragment"
        assertTrue(idleUntil { splash.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        val sheet = splash.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        assertEquals(app.getString(R.string.updateMessage), sheet.findViewById<TextView>(R.id.message).text.toString())
        tap(splash, sheet.findViewById(R.id.btn_positive), sheet.rootView)
        assertEquals("https://market.example/app", shadowOf(splash).nextStartedActivity.dataString)
    }

    @Test
    @Config(application = VersionCheckApp::class)
    fun theForcedUpdateSheetIsStillShownAfterARotation() {
        meta = appMeta(VersionCheckResponse.newBuilder().setEnabled(true).setRerouteEnabled(true)
            .setMinSupportedVersion("https://market.example/app").build())
        val start = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val tag = "UpdateAppBottomSheetDialogFragment"
        assertTrue(idleUntil { start.get().supportFragmentManager.findFragmentByTag(tag)?.view != null })
        start.recreate()
        assertTrue(idleUntil { start.get().supportFragmentManager.findFragmentByTag(tag)?.view != null })
        val sheet = start.get().supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        assertEquals(app.getString(R.string.updateMessage), sheet.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    @Config(application = VersionCheckApp::class)
    fun anOptionalUpdateFromTheVersionCheckIsOfferedOnTheMainScreen() {
        meta = appMeta(VersionCheckResponse.newBuilder().setRerouteEnabled(true).setMinSupportedVersion("https://market.example/app").build())
        val main = startMainActivity()
        assertTrue(idleUntil { main.supportFragmentManager.findFragmentByTag("UpdateAppBottomSheetDialogFragment") != null })
    }

    @Test
    @Config(application = VersionCheckApp::class)
    fun aNewerForcedStyleVersionDownloadsTheStylesIntoTheRendererDatabase() {
        val asked = CopyOnWriteArrayList<String>()
        val tiles = web(asked) { "new ${it.substringAfterLast('/')}" }
        listOf("newStylePreviewDatUrl", "navigationDayDatUrl", "navigationNightDatUrl").forEach {
            ServiceUrlStore::class.java.getDeclaredField(it).apply { isAccessible = true }.set(urls, tiles.url("/$it").toString())
        }
        val styles = File(app.filesDir, "mbgl-offline.db")
        SQLiteDatabase.openOrCreateDatabase(styles, null).apply {
            execSQL("CREATE TABLE resources (url TEXT, kind INTEGER, data BLOB, expires INTEGER)")
            for (url in listOf(urls.getNewStylePreviewJsonUrl(), urls.getNavigationDayJsonUrl(), urls.getNavigationNightJsonUrl())) {
                execSQL("INSERT INTO resources VALUES ('$url', 1, 'old', 0)")
            }
            close()
        }
        meta = appMeta(VersionCheckResponse.newBuilder().setMinVersionCode(1).build())
        startMainActivity()
        // The styles are written once all three answers have come (after the server was asked): wait for the rows.
        val data = {
            runCatching { SQLiteDatabase.openDatabase(styles.path, null, 0).use { db ->
                db.rawQuery("SELECT url, CAST(data AS TEXT) FROM resources", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap()
                }
            } }.getOrNull()
        }
        // Each download replaces the renderer's copy of its own style.
        val expected = mapOf(urls.getNewStylePreviewJsonUrl() to "new newStylePreviewDatUrl",
            urls.getNavigationDayJsonUrl() to "new navigationDayDatUrl", urls.getNavigationNightJsonUrl() to "new navigationNightDatUrl")
        idleUntil { asked.size == 3 && data() == expected }
        assertEquals(3, asked.size)
        assertEquals(expected, data())
        tiles.shutdown()
    }

    @Test
    @Config(application = DebugBuildApp::class)
    fun aDebugBuildStartsOnTheServiceUrlSheetAndGoesOnWithTheSavedAddress() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val sheet = splash.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
        // The sheet shows the stored addresses; saving writes back the edited one and keeps the others.
        assertEquals("https://tiles.maps-api.example", sheet.findViewById<EditText>(R.id.zipInput).text.toString())
        sheet.findViewById<EditText>(R.id.subtitleInput).setText("https://api.test/")
        // The user drags the sheet open and scrolls down to its save button.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.parent as View).state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        idleUntil(1) { false }
        val save = sheet.findViewById<View>(R.id.saveBtn).also { it.showInDrawer() }
        tap(splash, save, sheet.rootView)
        assertTrue(idleUntil(10) { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name })
        assertEquals("https://api.test/", urls.getApiUrl())
        assertEquals("https://search.maps-api.example/v8/", urls.getSearchV8Url())
    }

    @Test
    fun theFirstFixAfterLocationIsGrantedRegistersTheDevice() {
        val asked = CopyOnWriteArrayList<String>()
        val api = web(asked)
        urls.setApiUrl(api.url("/").toString())
        val main = startMainActivity()
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7; longitude = 51.4; time = 1 })
        val fine = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).grantPermissions(*fine)
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission?.requestCode ?: 0, fine,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(idleUntil { "/api/user-reg/" in asked })
        api.shutdown()
    }

    /** A setting changed while the pending ones are being uploaded stays pending for the next upload. */
    @Test
    fun aSettingChangedDuringTheUploadStaysPending() {
        val pending = PendingSettingsPreferences(app.getSharedPreferences(app.packageName + "_preferences", 0))
        val uploaded = mutableListOf<Any?>()
        val api = proxy<SettingsApi> { _, args ->
            uploaded.add((args[0] as Map<*, *>).keys)
            pending.addPendingKey("KEY_MAP_SHOW_RESTRICTIONS")
            Completable.complete()
        }
        val online = proxy<NavigationStatus> { name, _ ->
            if (name == "getConnectivityState") ConnectivityStateEntity.getConnectedState(1, true) else null
        }
        // The traffic layer's setting is read from the map layers' preferences alone.
        val store = SettingsStore(null, null, null, null, DynamicLayersPreferences(app))
        val parameters = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, Runnable::run, proxy(), androidx.work.WorkerFactory.getDefaultWorkerFactory(), proxy(), proxy())
        pending.addPendingKey("KEY_MAP_SHOW_LIVE_TRAFFIC")

        val worker = SyncPendingSettingsWorker(store, api, pending, SettingsConverter(), online, app, parameters)
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(listOf(setOf("KEY_MAP_SHOW_LIVE_TRAFFIC")), uploaded)
        assertEquals(listOf("KEY_MAP_SHOW_RESTRICTIONS"), pending.getPendingKeys())
    }
}
