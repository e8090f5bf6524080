package ir.weldazo

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import app.action.BaladAction
import app.camera.NavigationConfigProvider
import app.core.StoreDispatcher
import app.directions.NavigationHolder
import com.google.gson.Gson
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.NavigationConfig
import com.squareup.picasso.PicassoProvider
import ir.obredex.AppProcess
import ir.obredex.navigation.ui.music.NavigationMusicService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/**
 * Job 48 (music during navigation): with the server's music flag on, the navigation screen offers
 * music; the panel listens, the words heard are searched on the music server, and the track found
 * shows in the panel and plays in the music service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NavigationActivityStartTest.NewProcessApp::class)
class MusicJobsTest {

    @After
    fun endProcess() {
        NavigationConfigProvider.setConfig(null)
        NavigationHolder.clear()
        AppProcess.end()
    }

    @Test
    fun aSongAskedForByVoiceShowsAndPlaysDuringNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val track = "http://music.test/song.mp3"
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"title":"Song","artist":"Singer","cover":null,"url":"$track"}"""))
        server.start()
        serviceUrls(app).setMusicUrl(server.url("/").toString())
        networkOnline(app)
        runCatching { Robolectric.setupContentProvider(PicassoProvider::class.java, "ir.obredex.com.squareup.picasso") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), ShadowMediaPlayer.MediaInfo(180_000, 0))
        // A speech recogniser is installed.
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        // The navigation settings that the directions server sends with the route (RoutingRepositoryImpl hands them on).
        NavigationConfigProvider.setConfig(Gson().fromJson("""{"music_service_enabled":true}""", NavigationConfig::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        StoreDispatcher.getInstance(null, null).dispatch(BaladAction("ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION", DirectionsRoute.fromJson(
            """{"distance":1200.0,"duration":120.0,"geometry":"_c`|@_c`|@_ibE?","legs":[],""" +
                """"routeOptions":{"baseUrl":"http://localhost","user":"u","profile":"driving","coordinates":[[51.4,35.7],[51.41,35.7]],"requestUuid":"r1"}}"""
        )))
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, Intent(app, NavigationActivity::class.java)).setup()
        val activity = controller.get()
        settle()

        val button = activity.findViewById<View>(R.id.navigationMusicButton)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        settle()
        val panel = activity.findViewById<View>(R.id.navigationMusic)
        assertEquals(View.VISIBLE, panel.visibility)
        // The panel listens; the driver names the song.
        assertTrue(waitFor { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null })
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("song")) })
        val title = panel.findViewById<TextView>(R.id.tv_title)
        assertTrue(waitFor { title.text.toString() == "Song" })
        assertEquals("song", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("info"))

        // The panel starts the music service, which the system creates; its notification offers to pause the playing track.
        var started: Intent? = null
        assertTrue(waitFor {
            started = started ?: generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == NavigationMusicService::class.java.name }
            started != null
        })
        val service = Robolectric.buildService(NavigationMusicService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val pause = activity.getString(R.string.navigation_music_pause)
        assertTrue(waitFor { notifications.allNotifications.any { it.actions?.firstOrNull()?.title == pause } })
        service.destroy()
        controller.pause().stop().destroy()
        server.shutdown()
    }
}
