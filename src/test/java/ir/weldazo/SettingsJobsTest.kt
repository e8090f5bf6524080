package ir.weldazo

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.BaladAction
import app.core.StoreDispatcher
import ir.obredex.AppProcess
import ir.obredex.RaahApp
import ir.obredex.SplashActivityStartTest
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.presentation.settings.screen.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 95-99: the settings screen opens the way the app opens it (the drawer's item, transit
 * guidance's settings request, a settings link, the navigation screen's graph), and a row's change is saved and reaches the settings that
 * the map and navigation read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashActivityStartTest.NewProcessApp::class)
class SettingsJobsTest {

    @After
    fun endProcess() = AppProcess.end()

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = (app as RaahApp).component.settingsStore.settings

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + 5_000_000_000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.nanoTime() > deadline) return done()
            Thread.sleep(20)
        }
    }

    private fun open(intent: Intent): RecyclerView {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        idleUntil { list.childCount > 0 }
        return list
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title_text)?.text.toString() }

    /** Taps row [index] and waits until the saved [key] reads back [expected] from the app's settings. */
    private fun RecyclerView.tapAndRead(index: Int, key: String, expected: Any) {
        getChildAt(index).performClick()
        assertTrue("$key = ${settings[key]}", idleUntil { settings[key] == expected })
    }

    @Test
    fun settingsHomeOpensFromTheDrawer() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.refreshNavDrawer()
        main.findViewById<ViewGroup>(R.id.nav_item7).getChildAt(0).performClick()

        val home = open(shadowOf(main).nextStartedActivity)
        val rows = (0 until home.childCount).map { home.getChildAt(it).findViewById<TextView>(R.id.text3).text.toString() }
        assertEquals(app.getString(R.string.account_line_settings_setting_title), rows[0])
        assertEquals(app.getString(R.string.settings_title), rows[1])
    }

    @Test
    fun voiceLinkOpensTheVoiceScreenAndItsSwitchReachesNavigation() {
        val list = open(Intent(app, SettingsActivity::class.java).setData(Uri.parse("https://maps.example/open/voice-assistant")))
        assertEquals(app.getString(R.string.voice_assistant), list.titles()[0])
        val muted = settings["isVoiceMutedKey"] as Boolean
        list.tapAndRead(0, "isVoiceMutedKey", !muted)
    }

    @Test
    fun markerChosenInSettingsIsTheNavigationMarker() {
        val list = open(SettingsActivity.createIntent(app, R.navigation.settings_marker))
        list.tapAndRead(2, "key_navigation_marker", 2)
    }

    @Test
    fun trafficSwitchOfTheMapScreenIsSaved() {
        val list = open(SettingsActivity.createIntent(app, R.navigation.settings_map))
        val shown = settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean
        list.tapAndRead(2, "KEY_MAP_SHOW_LIVE_TRAFFIC", !shown)
    }

    @Test
    fun transitGuidanceSettingsRequestOpensTheTransitFilter() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true)).setup().get()
        StoreDispatcher.getInstance(null, null).dispatch(BaladAction("ACTION_OPEN_PT_SETTING", null))
        shadowOf(Looper.getMainLooper()).idle()

        val list = open(shadowOf(main).nextStartedActivity)
        val title = (list.parent as View).findViewById<TextView>(R.id.tv_title).text.toString()
        assertEquals(app.getString(R.string.page_title_pt_explore_settings), title)
    }

    @Test
    fun aDownloadedVoiceChosenInSettingsBecomesTheNavigationVoice() {
        val first = VoiceConfigEntity(1, "fa", "link1", 1, null, null, null, "First", null)
        val second = VoiceConfigEntity(1, "fa", "link2", 2, null, null, null, "Second", null)
        java.io.File(app.filesDir, "voices/" + second.directoryName).mkdirs()
        val dispatcher = StoreDispatcher.getInstance(null, null)
        dispatcher.dispatch(BaladAction("ACTION_VOICE_CONFIG_SELECTED", first))
        dispatcher.dispatch(BaladAction("ACTION_ALL_VOICE_CONFIG_LOADED", listOf(first, second)))

        val list = open(Intent(app, SettingsActivity::class.java).setData(Uri.parse("https://maps.example/open/select-voice-assistant")))
        list.getChildAt(1).performClick()

        assertTrue(idleUntil { (app as RaahApp).component.store.voiceConfig?.id == 2 })
    }
}
