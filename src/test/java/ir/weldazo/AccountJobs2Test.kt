package ir.weldazo

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.startup.InitializationProvider
import ir.obredex.infrastructure.service.LiveLocationService
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.view.children
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SheetDialog
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.presentation.feedback.MapFeedbackActivity
import ir.obredex.presentation.snapshots.SnapshotsActivity
import api.SessionTokenStore
import ir.obredex.domain.entity.SessionToken
import login.LoginFragment
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowActivity
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Account, feedback and messaging jobs (79-93) driven from the started app: the drawer's entries of
 * the main screen, the settings screen, the system's calls into the app's services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class AccountJobs2Test {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /** The in-process app-meta service a test started, if any. */
    private var meta: io.grpc.Server? = null

    @After
    fun endProcess() {
        meta?.shutdownNow()
        server.shutdown()
        AppProcess.end()
    }

    /** The session a login leaves in the app's token store (the one its HTTP client signs with); the splash reads it. */
    private fun loggedIn() = sessions().saveSessionToken(SessionToken("t0k3n", "r", "Bearer", "d"))

    private fun sessions(): SessionTokenStore {
        val client = RaahApp::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.get(app) as OkHttpClient
        val auth = client.authenticator()
        return auth.javaClass.getDeclaredField("tokenStore").apply { isAccessible = true }.get(auth) as SessionTokenStore
    }

    /** The app, with its API address pointed at [accountServer] before its start builds the account API (that log-out uses). */
    class AccountServerApp : SplashActivityStartTest.NewProcessApp() {
        override fun createComponentBuilder(): app.di.AppComponentGraph = super.createComponentBuilder().also { graph ->
            val urls = graph.javaClass.getDeclaredField("serviceUrlsProvider").apply { isAccessible = true }.get(graph)
            ((urls as javax.inject.Provider<*>).get() as app.maps.ServiceUrls).setApiUrl(accountServer.url("/").toString())
        }
    }

    /** A finger's tap, as [tap] gives one, on a dialog's own window (a sheet's or an alert's, above the activity's). */
    companion object {
        /** The account server's answers by path; "{}" for the others. */
        val accountAnswers = java.util.concurrent.ConcurrentHashMap<String, String>()
        val accountServer = MockWebServer().apply {
            setDispatcher(object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(accountAnswers[request.path] ?: "{}")
            })
        }
    }

    /** Points the service URL setting [field] of the app's URL store at the mock server. */
    private fun serve(field: String) {
        server.start()
        val urls = serviceUrls(app)
        urls.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(urls, server.url("/").toString())
    }


    /** Opens the drawer by its button and taps entry [id] (of a drawer [item], its row, which takes the tap). */
    private fun MainActivity.tapDrawer(id: Int, item: Boolean = false) {
        tap(findViewById<View>(R.id.search_toolbar).findViewById<View>(R.id.right_button))
        tap(findViewById<View>(id).let { if (item) (it as android.view.ViewGroup).getChildAt(0) else it }.also { it.showInDrawer() })
    }

    /**
     * Logged in, the map-problem button of the contribute tab lets the user
     * pick the point on the map, whose confirm opens the map error report;
     * a problem described there is sent to the report service.
     */
    @Test
    @Config(application = AccountServerApp::class)
    fun mapErrorReportIsSentForThePickedPoint() {
        loggedIn()
        // The contribute tab loads the user's profile (without it the tab's offline snackbar covers its buttons).
        accountAnswers["/api/profile/"] = """{"id": "u1", "full_name": "Sara", "is_owner": true, "items": []}"""
        serve("reportUrl")
        // And its recommendations, from the place service.
        serviceUrls().setPoiV12Url(server.url("/").toString())
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(if (request.path!!.startsWith("/recommendations/get")) """{"recommends": []}""" else "{}")
        }
        val main = startMainActivity()
        main.tap(main.openContributeTab().findViewById<View>(R.id.btn_secondary))
        main.tap(main.findViewById<View>(R.id.btn_show_overview))
        var open: Intent? = null
        assertTrue(waitFor {
            while (open == null) {
                val next = shadowOf(main).nextStartedActivity ?: break
                if (next.component?.className == MapFeedbackActivity::class.java.name) open = next
            }
            open != null
        })
        val report = Robolectric.buildActivity(MapFeedbackActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val options = report.findViewById<RecyclerView>(R.id.rv_items)
        options.scrollToPosition(options.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        report.tap(options.children.single { row ->
            ArrayList<View>().also { row.findViewsWithText(it, app.getString(R.string.other_problems), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        report.findViewById<TextView>(R.id.input_text).text = "Bridge closed"
        report.tap(report.findViewById<View>(R.id.button))
        val request = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.first { it.path != "/recommendations/get" }
        assertEquals("/api/feedback/", request.path)
        assertTrue(request.body.readUtf8().contains("Bridge closed"))
    }

    /** The drawer's snapshots entry opens the snapshots list, loaded from the snapshot store; a snapshot's open shares its screenshot. */
    @Test
    fun snapshotsEntryOpensTheSnapshotsListAndSharesOne() {
        val kept = java.io.File(app.cacheDir, "navigation_snapshots/1700000000000").apply { mkdirs() }
        java.io.File(kept, "screenshot.jpg").writeBytes(byteArrayOf(1))
        java.io.File(kept, "metadata.txt").writeText("1700000000000 35.7,51.4 35.7,51.4 35.8,51.5")
        val main = startMainActivity()
        main.tap(main.findViewById<View>(R.id.search_toolbar).findViewById<View>(R.id.right_button))
        // The entry shows once snapshots are on: five quick taps on the drawer's header turn them on.
        repeat(5) { main.tap(main.findViewById<View>(R.id.header_layout)) }
        assertTrue(waitFor { main.findViewById<View>(R.id.tv_snapshots).isShown })
        main.tap(main.findViewById<View>(R.id.tv_snapshots).also { it.showInDrawer() })
        val open = shadowOf(main).nextStartedActivity
        assertEquals(SnapshotsActivity::class.java.name, open.component!!.className)
        val snapshots = Robolectric.buildActivity(SnapshotsActivity::class.java, open).setup().get()
        assertTrue(waitFor { snapshots.findViewById<RecyclerView>(R.id.list).findViewById<View>(R.id.open_button) != null })
        snapshots.tap(snapshots.findViewById<RecyclerView>(R.id.list).findViewById<View>(R.id.open_button))
        val shared = shadowOf(snapshots).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("/navigation_snapshots/1700000000000/screenshot.jpg", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path)
    }

    /** Logged out, the drawer's feedback entry asks the user to log in. */
    @Test
    fun feedbackEntryAsksToLogIn() {
        val main = startMainActivity()
        main.tapDrawer(R.id.text8)
        assertTrue(main.supportFragmentManager.fragments.any { it is LoginFragment && it.isAdded })
    }

    /** Logged in, the settings' log-out entry ends the session and tells the server. */
    @Test
    @Config(application = AccountServerApp::class)
    fun logOutEndsTheSessionOnTheServer() {
        loggedIn()
        val main = startMainActivity()
        networkOnline(app)
        main.tapDrawer(R.id.nav_item7, item = true)
        val settings = Robolectric.buildActivity(
            ir.obredex.presentation.settings.screen.SettingsActivity::class.java, shadowOf(main).nextStartedActivity
        ).setup().get()
        val rows = settings.findViewById<RecyclerView>(R.id.list)
        val logOut = app.getString(R.string.settings_logout)
        assertTrue(waitFor { rows.scrollToPosition(rows.adapter!!.itemCount - 1); rows.children.any { it.findViewById<TextView>(R.id.title_text)?.text == logOut } })
        settings.tap(rows.children.first { it.findViewById<TextView>(R.id.title_text)?.text == logOut })
        val confirm = ArrayList<View>()
        val dialog = ShadowDialog.getLatestDialog() as SheetDialog
        dialog.window!!.decorView
            .findViewsWithText(confirm, app.getString(R.string.dialog_signal_out_positive), View.FIND_VIEWS_WITH_TEXT)
        dialog.tap(confirm.single { it is android.widget.Button })
        // LogoutWorker is started through the main thread: wait, running it, for the log-out call itself.
        var request: RecordedRequest? = null
        assertTrue(waitFor {
            while (request == null) { val next = accountServer.takeRequest(0, TimeUnit.SECONDS) ?: break; if (next.path == "/api/auth/logout/") request = next }
            request != null
        })
        assertEquals("Bearer t0k3n", request!!.getHeader("Authorization"))
        assertFalse(sessions().isSessionValid)
    }

    /**
     * Logged out, the drawer's profile entry opens the login sheet; its Google button hands over to Google
     * sign-in, and the phone with its code logs the user in: the drawer shows the user, whose profile entry opens the profile.
     */
    @Test
    @Config(application = AccountServerApp::class)
    fun phoneLoginLogsTheUserIn() {
        accountAnswers["/api/auth/login/"] = """{"retry_time": 60, "auth_token": "tmp", "token_type": "Basic"}"""
        accountAnswers["/api/auth/verify/"] = """{"access_token": "t0k3n", "refresh_token": "r", "token_type": "Bearer", "account_device_id": "d",
            "profile": {"full_name": "Sara", "phone_number": "09120000000"}}"""
        accountAnswers["/api/profile/"] = """{"id": "u1", "full_name": "Sara", "is_owner": true, "items": []}"""
        val main = startMainActivity()
        main.tapDrawer(R.id.items_layout)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        val login = sheet.requireView()
        sheet.requireDialog().tap(login.findViewById<View>(R.id.btn_google_sign_in))
        assertTrue(shadowOf(main).nextStartedActivityForResult.intent.component!!.className.endsWith(".SignInHubActivity"))
        assertTrue(login.findViewById<View>(R.id.et_mobile).isShown)
        login.findViewById<TextView>(R.id.et_mobile).text = "09120000000"
        sheet.requireDialog().tap(login.findViewById<View>(R.id.btn_submit))
        assertTrue(waitFor { login.findViewById<View>(R.id.et_pin_entry).isShown })
        // The code step hides the phone field and the Google button.
        assertFalse(login.findViewById<View>(R.id.et_mobile).isShown)
        assertFalse(login.findViewById<View>(R.id.btn_google_sign_in).isShown)
        login.findViewById<TextView>(R.id.et_pin_entry).text = "1234"
        sheet.requireDialog().tap(login.findViewById<View>(R.id.btn_submit))

        assertTrue(waitFor { main.findViewById<TextView>(R.id.text6).text == "Sara" })
        ownProfile(main)
    }

    /** Opens the own profile from the drawer's profile entry and waits for the server's profile. */
    private fun ownProfile(main: MainActivity): View {
        main.tapDrawer(R.id.items_layout)
        var page: View? = null
        assertTrue(waitFor {
            page = main.supportFragmentManager.findFragmentByTag("GeneralProfileFragment")?.view
            page?.findViewById<TextView>(R.id.tv_full_name)?.text == "Sara"
        })
        return page!!
    }

    /** Logged in, with a profile that has a photo. */
    private fun loggedInWithAPhoto() {
        loggedIn()
        accountAnswers["/api/profile/"] = """{"id": "u1", "full_name": "Sara", "is_owner": true, "items": [], "image_url": "${accountServer.url("/photo.jpg")}"}"""
    }

    /** Opens the own profile and taps its edit button; returns the profile editor's view once it shows. */
    private fun openProfileEditor(main: MainActivity): View {
        main.tap(ownProfile(main).findViewById<View>(R.id.iv_edit))
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("EditProfileFragment")?.isVisible == true })
        return main.supportFragmentManager.findFragmentByTag("EditProfileFragment")!!.requireView()
    }

    /**
     * Logged in, the drawer's profile entry opens the own profile, asked at the profile's address;
     * its edit button opens the profile editor.
     */
    @Test
    @Config(application = AccountServerApp::class)
    fun ownProfileAndItsEditorOpen() {
        loggedInWithAPhoto()
        val main = startMainActivity()
        // The photo's placeholder and its words show; a tap on the change word asks for the camera to take a new one.
        val editor = openProfileEditor(main)
        // The loaded profile has a photo, which the delete word offers to remove.
        assertTrue(waitFor { editor.findViewById<View>(R.id.tv_delete_image).isShown && !editor.findViewById<View>(R.id.progress_view).isShown })
        // The editor has its own ground over the profile page; the upload's loading view is not shown before an upload.
        assertTrue(editor.background != null && !editor.findViewById<View>(R.id.frm_upload_image_loading).isShown)
        assertTrue(editor.findViewById<android.widget.ImageView>(R.id.iv_profile).run { isShown && drawable != null })
        val change = editor.findViewById<TextView>(R.id.tv_change_image)
        assertEquals(app.getString(R.string.change_image), change.takeIf { it.isShown }?.text.toString())
        main.tap(change)
        assertEquals(listOf(android.Manifest.permission.CAMERA), shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
        // The toolbar's back button shows and closes the editor.
        assertTrue(editor.findViewById<View>(R.id.btn_right).isShown)
        main.tap(editor.findViewById<View>(R.id.btn_right))
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("EditProfileFragment")?.isVisible != true })
    }

    /** The profile editor, opened again after the user left the app and came back, still follows the profile: a deleted photo leaves it. */
    @Test
    @Config(application = AccountServerApp::class)
    fun profileEditorOpenedAfterAReturnShowsTheDeletedPhoto() {
        loggedInWithAPhoto()
        val first = startMainActivity()
        first.tap(openProfileEditor(first).findViewById<View>(R.id.btn_right))
        first.onBackPressed()
        // The main screen ends, and with it its screens' view models; the app is opened again.
        first.end()
        val main = startMainActivity()
        val editor = openProfileEditor(main)
        assertTrue(waitFor { editor.findViewById<View>(R.id.tv_delete_image).isShown })
        main.tap(editor.findViewById<View>(R.id.tv_delete_image))
        val dialog = ShadowDialog.getLatestDialog() as SheetDialog
        val delete = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, app.getString(R.string.delete_button), View.FIND_VIEWS_WITH_TEXT) }
        dialog.tap(delete.single { it is android.widget.Button })
        assertTrue(waitFor { !editor.findViewById<View>(R.id.tv_delete_image).isShown })
    }

    /**
     * A photo the profile editor picked from the gallery, whose result reaches a process recreated since the picker
     * started, is copied into the app's cache and reported as that file.
     */
    @Test
    fun aPhotoPickedInTheGalleryIsReportedAsACopiedFile() {
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(app.contentResolver).registerInputStream(photo, "jpeg".byteInputStream())
        var picked = emptyArray<String>()
        imagepicker.ImagePicker.handleResult(app, imagepicker.ImagePicker.REQUEST_CODE, android.app.Activity.RESULT_OK, Intent().setData(photo)) { picked = it }
        assertEquals("jpeg", picked.single().let { java.io.File(it).readText() })
    }

    /** Starts the app, grants the location permission that the home screen asks for and opens the drawer's live-location sheet. */
    private fun openLiveLocationSheet(): Fragment {
        // androidx.startup's provider, declared in the manifest, is created by the system before the app starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ir.obredex.androidx-startup")
        val main = startMainActivity()
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        main.tapDrawer(R.id.footer_layout)
        return main.supportFragmentManager.findFragmentByTag("LiveLocationBottomSheet")!!
    }

    /**
     * The drawer's live-location entry opens the sheet, which shows its error and retry after a server error and
     * then creates a link to share; the link live, the sheet offers sharing and stopping it and starts the live-location
     * service, which sends the fixes to the link until the user stops it.
     */
    @Test
    fun liveLocationLinkCreatedSendsFixesUntilStopped() {
        serve("liveLocationShareUrl")
        var gets = 0
        server.setDispatcher(object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/links/get/" -> MockResponse().setResponseCode(if (gets++ == 0) 500 else 404)
                "/links/create/" -> MockResponse().setBody("""{"link":"https://maps.example/l/abc","description":"1h","share_text":"Follow me"}""")
                else -> MockResponse().setBody("{}")
            }
        })
        val sheet = openLiveLocationSheet()
        assertTrue(waitFor { sheet.view?.findViewById<TextView>(R.id.error_text)?.run { isShown && text.isNotEmpty() } == true })
        (sheet as androidx.fragment.app.DialogFragment).requireDialog().tap(sheet.requireView().findViewById<View>(R.id.confirm_button))
        assertTrue(waitFor { sheet.view?.findViewById<View>(R.id.save_button)?.isShown == true })
        assertFalse(sheet.requireView().findViewById<View>(R.id.confirm_button).isShown)
        // The duration rows take the touch: the second one becomes the chosen duration.
        (sheet as androidx.fragment.app.DialogFragment).requireDialog().tap(sheet.requireView().findViewById<View>(R.id.second_row))
        assertTrue(sheet.requireView().findViewById<android.widget.RadioButton>(R.id.second_radio).isChecked)
        (sheet as androidx.fragment.app.DialogFragment).requireDialog().tap(sheet.requireView().findViewById<View>(R.id.save_button))

        assertTrue(waitFor { sheet.view?.findViewById<TextView>(R.id.form_value_text)?.text.toString() == "1h" })
        assertTrue(sheet.requireView().findViewById<View>(R.id.delete_button).isShown)
        assertFalse(sheet.requireView().findViewById<View>(R.id.save_button).isShown)
        assertTrue(sheet.requireView().findViewById<View>(R.id.form_value_text).run { android.graphics.Rect().let { getGlobalVisibleRect(it) && it.height() == height } })
        (sheet as androidx.fragment.app.DialogFragment).requireDialog().tap(sheet.requireView().findViewById<View>(R.id.delete_button))
        assertEquals("Follow me", shadowOf(sheet.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        var started: Intent? = null
        assertTrue(waitFor { started = started ?: shadowOf(app).nextStartedService; started != null })
        val service = Robolectric.buildService(LiveLocationService::class.java, started).create().startCommand(0, 1).get()
        val paths = { generateSequence { server.takeRequest(0, TimeUnit.SECONDS)?.path }.toList() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7; longitude = 51.4; time = System.currentTimeMillis() })
        var asked = emptyList<String>()
        assertTrue(waitFor { asked = asked + paths(); "/links/update/" in asked })
        assertEquals(listOf("/links/get/", "/links/get/", "/links/create/"), asked.take(3))

        (sheet as androidx.fragment.app.DialogFragment).requireDialog().tap(sheet.requireView().findViewById<View>(R.id.cancel_button))
        assertTrue(waitFor { asked = asked + paths(); "/links/cancel/" in asked && shadowOf(service).isStoppedBySelf })
    }

    /**
     * Logged in, the drawer's car-services entry opens the dashboard's web page at the
     * car-services auth URL, carrying the user's token.
     */
    @Test
    @Config(application = SettingsJobsTest.VersionCheckApp::class)
    fun carServicesEntryOpensTheWebPageWithTheToken() {
        loggedIn()
        // The start's version check answers with car services on (the response's field that the app's config maps to them).
        meta = io.grpc.inprocess.InProcessServerBuilder.forName("app-meta").directExecutor().addService(
            io.grpc.ServerServiceDefinition.builder("balad.appmeta.v2.AppMeta").addMethod(appmeta.AppMetaGrpc.getVersionCheckMethod(),
                io.grpc.stub.ServerCalls.asyncUnaryCall<appmeta.VersionCheckRequest, appmeta.VersionCheckResponse> { _, observer ->
                    observer.onNext(appmeta.VersionCheckResponse.newBuilder().setMetricsEnabled(true).build())
                    observer.onCompleted()
                }).build()
        ).build().start()
        val main = startMainActivity()
        main.tap(main.findViewById<View>(R.id.search_toolbar).findViewById<View>(R.id.right_button))
        assertTrue(waitFor { main.findViewById<View>(R.id.tv_car_services).isShown })
        main.tap(main.findViewById<View>(R.id.tv_car_services).also { it.showInDrawer() })
        var page: Uri? = null
        assertTrue(waitFor {
            val web = main.supportFragmentManager.findFragmentByTag("GenericWebviewFragment")?.view?.findViewById<WebView>(R.id.webView)
            page = web?.let { shadowOf(it).lastLoadedUrl }?.let(Uri::parse)
            page != null
        })
        assertEquals("/android/auth", page!!.path)
        assertEquals("Bearer t0k3n", page!!.getQueryParameter("token"))
    }
}

/** The user leaves [this] activity for good: it is paused, stopped and destroyed, as the system ends it. */
internal fun android.app.Activity.end() {
    (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(this)) as ActivityController<*>)
        .pause().stop().destroy()
}

/** Scrolls the drawer's list, as a user's swipe would, until this entry shows. */
internal fun View.showInDrawer() {
    requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true)
    settle()
}
