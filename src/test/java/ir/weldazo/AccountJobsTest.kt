package ir.weldazo

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import ir.obredex.AppProcess
import ir.obredex.SplashActivityStartTest
import ir.obredex.infrastructure.notification.MyMessagingService
import ir.obredex.infrastructure.notification.NotificationBroadcastReceiver
import ir.obredex.presentation.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread
import android.net.ConnectivityManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit

/**
 * Account, saved-place and messaging jobs, driven from MainActivity as the splash opens it under the
 * real app: its drawer's entries and its screens' buttons are tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class AccountJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private lateinit var controller: ActivityController<MainActivity>

    private fun start(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return controller.get()
    }

    /** A finger's tap, as [tap] gives one, on a dialog's own window (above the activity's). */
    /** Runs what the main thread has due; bounded, since the sheets' frames keep coming. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(2_000) { if (!looper.isIdle) looper.runOneTask() }
    }

    private fun MainActivity.shown(tag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isVisible && it.requireView().isShown }

    private inline fun <reified T : View> Fragment.first(): T? = find(requireView(), T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) }
    }

    /** The system hands FCM messages to the service off the main thread. */
    private fun push(title: String, meta: String) {
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        val message = RemoteMessage.Builder("app@fcm").addData("title", title).addData("body", "b")
            .addData("meta", meta).build()
        thread { service.onMessageReceived(message) }.join()
    }

    /** A push message shows a notification that opens its link in the app. */
    @Test
    fun pushMessageShowsANotification() {
        start()
        push("Road closed", "mapsapp://support")
        val app = RuntimeEnvironment.getApplication()
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("Road closed", shown.single().extras.getString("android.title"))
        val open = shadowOf(shown.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(Uri.parse("mapsapp://support"), open.data)
    }

    /** The drawer's notifications entry opens the inbox, which lists the pushes kept; its delete clears them. */
    @Test
    fun inboxListsTheKeptPushesAndClearsThem() {
        val main = start()
        val inbox = openInboxWithOnePush(main)
        assertTrue(waitFor { inbox.first<RecyclerView>()!!.adapter?.itemCount == 1 })
        assertEquals("Notifications", inbox.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        val deleteAll = inbox.requireView().findViewById<TextView>(R.id.btn_left_primary_text)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_all), deleteAll.text.toString())
        main.tap(deleteAll)
        val delete = RuntimeEnvironment.getApplication().getString(R.string.delete)
        val dialog = ShadowDialog.getLatestDialog()
        val found = ArrayList<View>().apply { dialog.window!!.decorView.findViewsWithText(this, delete, View.FIND_VIEWS_WITH_TEXT) }
        dialog.tap(found.single { (it as TextView).text == delete })
        assertTrue(waitFor { inbox.first<RecyclerView>()!!.adapter?.itemCount == 0 })
        assertTrue(inbox.requireView().findViewById<View>(R.id.title_text_2).isShown)
    }

    /** A push arrives, and the drawer's notifications entry opens the inbox. */
    private fun openInboxWithOnePush(main: MainActivity): Fragment {
        push("Road closed", "mapsapp://support")
        main.tap(main.findViewById<View>(R.id.search_toolbar).findViewById<View>(R.id.right_button))
        main.tap(main.findViewById<ViewGroup>(R.id.nav_item5).getChildAt(0))
        return main.shown("NotificationsPageFragment")!!
    }

    /** A tap on a row that the delete is still taking away opens nothing and does not crash the app. */
    @Test
    fun tapOnARowBeingDeletedDoesNothing() {
        val main = start()
        val inbox = openInboxWithOnePush(main)
        val list = inbox.first<RecyclerView>()!!
        assertTrue(waitFor { list.childCount == 1 })
        val row = list.getChildAt(0)
        main.tap(inbox.requireView().findViewById<TextView>(R.id.btn_left_primary_text))
        val delete = RuntimeEnvironment.getApplication().getString(R.string.delete)
        val dialog = ShadowDialog.getLatestDialog()
        val found = ArrayList<View>().apply { dialog.window!!.decorView.findViewsWithText(this, delete, View.FIND_VIEWS_WITH_TEXT) }
        // The confirm is clicked and the main thread then runs one task at a time, so the row is tapped as the emptied
        // list arrives, before a layout takes the row away.
        found.single { (it as TextView).text == delete }.performClick()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.nanoTime() + 10_000_000_000L
        while (list.adapter!!.itemCount > 0 && System.nanoTime() < deadline) if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        assertTrue(list.adapter!!.itemCount == 0 && row.isAttachedToWindow)

        main.tap(row)

        assertEquals(inbox, main.shown("NotificationsPageFragment"))
    }

    /**
     * A notification's link, broadcast to the receiver, starts the app from the splash (no
     * activity of the process is started here), which hands the link to the main screen; it opens its page.
     */
    @Test
    fun notificationLinkOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        NotificationBroadcastReceiver().onReceive(
            app, Intent(app, NotificationBroadcastReceiver::class.java).setData(Uri.parse("mapsapp://support"))
        )
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next!!).setup().get()
        assertTrue(waitFor { main.shown("SupportChatFragment") != null })
    }

    /** The drawer's support entry opens the support chat, which loads the support page. */
    @Test
    fun supportChatLoadsTheSupportPage() {
        val main = start()
        main.tap(main.findViewById<View>(R.id.search_toolbar).findViewById<View>(R.id.right_button))
        main.tap(main.findViewById<ViewGroup>(R.id.nav_item9).getChildAt(0).also { it.showInDrawer() })
        val chat = main.shown("SupportChatFragment")!!
        assertTrue(shadowOf(chat.first<WebView>()!!).lastLoadedUrl!!.startsWith("http"))
        // The page says it is ready on the bridge's own thread; the user's details then go to the page.
        val bridge = shadowOf(chat.first<WebView>()!!).getJavascriptInterface("Android") as support.chat.JsBridge
        var failure: Throwable? = null
        thread { try { bridge.onChatReady() } catch (e: Throwable) { failure = e } }.join()
        settle()
        assertEquals(null, failure)
        assertTrue(shadowOf(chat.first<WebView>()!!).lastEvaluatedJavascript!!.startsWith("javascript:setUserDetails("))
    }

    /** Logged in: the bottom bar's contribute item shows the contribute tab, the drawer's contribute entry the contributions list; the tutorial opens. */
    @Test
    @Config(application = ContributeJobsTest.LoggedInApp::class)
    fun contributionPagesOpen() {
        val main = startMainActivity()
        main.openContributeTab()
        assertTrue(main.shown("contribute_tab_Fragment") != null)
        main.refreshNavDrawer()
        settle()
        main.tap(main.findViewById<View>(R.id.text8).also { it.showInDrawer() })
        assertTrue(main.shown("contributeFragment") != null)
        // Only a logged-out user's /contributes link opens the tutorial, and that link's host must hold the product's name.
        dispatch("ACTION_CONTRIBUTE_TUTORIAL_OPEN", null)
        assertTrue(main.shown("contributeTutorialFragment") != null)
    }

    /** A review link, opened in the running app, opens the review form for its place. */
    @Test
    fun reviewLinkOpensTheReviewForm() {
        val main = start()
        controller.newIntent(
            Intent(main, MainActivity::class.java).setData(Uri.parse("https://maps-app.example/p/cafe-abc123/new-review?title=Cafe"))
        )
        assertTrue(waitFor { main.shown("submitReviewFragment") != null })
    }

    /**
     * At the app's start the saved places sync with the account. The first run finds the
     * device offline (the main screen has not yet heard the network state) and retries after its
     * back-off; that run sends the pending changes to the locations API and keeps the server's categories.
     */
    @Test
    fun savedPlacesSyncWithTheAccountAtStart() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"categories":[{"id":"c1","is_editable":true,"name":"Cafes","show_on_map":true,"public":false,"bookmarked":false}]}"""
        ))
        server.start()
        val app = RuntimeEnvironment.getApplication()
        serviceUrls(app).setApiUrl(server.url("/").toString())
        networkOnline(app)
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        Robolectric.buildActivity(MainActivity::class.java, next!!).setup()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        val work = WorkManager.getInstance(app)
        waitFor { work.getWorkInfosForUniqueWork("SyncSavedPlacesWorker").get().singleOrNull()?.runAttemptCount == 1 }
        // WorkManager reads the back-off on the wall clock and posts the retry's start on the main
        // looper: run that looper ahead until the wall clock has passed the 10 s back-off.
        val deadline = System.nanoTime() + 20_000_000_000L
        while (server.requestCount == 0 && System.nanoTime() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        }

        assertEquals("/api/locations/v2/", server.takeRequest(1, TimeUnit.SECONDS)!!.path)
        assertTrue(waitFor { work.getWorkInfosForUniqueWork("SyncSavedPlacesWorker").get().single().state == WorkInfo.State.SUCCEEDED })
        server.shutdown()
    }
}
