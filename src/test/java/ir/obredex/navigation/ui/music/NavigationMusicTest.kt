/*
 * Runs NavigationMusicService and its notification's actions under Robolectric. MusicApp hands
 * every injection to injectInto. Each test instance sets that handler to give the service and
 * NavigationMusicBroadcastReceiver proxies, plus this test's dispatcher, store and actor. The test
 * announces a found track, starts the service, and checks the store's started and playing state
 * and the foreground notification's title. It then sends the first and second notification actions
 * to the receiver and expects a pause, then a self-stop with the found music cleared.
 */
package ir.obredex.navigation.ui.music

import android.app.Application
import android.app.Notification
import android.os.Looper
import app.action.BaladAction
import app.action.navigation.NavigationMusicActor
import app.store.NavigationMusicStoreState.PlaybackState
import app.store2.NavigationMusicStore
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testing.RxInline
import testing.accessors
import testing.freshDispatcher
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = NavigationMusicTest.MusicApp::class)
class NavigationMusicTest {

    /** Injects the music service and its receiver as the app's graph does, with this test's parts. */
    class MusicApp : Application(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> { injectInto(it) }
    }

    @get:Rule
    val rx = RxInline()

    private val dispatcher = freshDispatcher()
    private val store = NavigationMusicStore(dispatcher, proxy())
    /**
     * The URL is registered with ShadowMediaPlayer in the test, so the shadow player accepts it as
     * a data source.
     */
    private val track = NavigationMusicEntity("Song", "Singer", null, "https://music.example/song.mp3")
    private val actor = NavigationMusicActor(dispatcher, proxy(), proxy())

    init {
        dispatcher.registerStore(store)
        // injectInto lives in the companion, so each test instance replaces it with a handler
        // bound to its own store and actor.
        injectInto = { target ->
            when (target) {
                is NavigationMusicService -> {
                    target.playbackSession = proxy()
                    target.routeRepository = accessors(dispatcher)
                    target.locationProvider = actor
                    target.player = store
                }
                is NavigationMusicBroadcastReceiver -> {
                    target.playbackSession = proxy()
                    target.locationProvider = actor
                    target.player = store
                }
            }
        }
    }

    @Test
    fun theMusicServicePlaysTheTrackAndItsNotificationPausesAndCloses() {
        // Registers a duration of 180000 ms and no preparation delay for this data source before
        // the service plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.url), ShadowMediaPlayer.MediaInfo(180_000, 0))
        dispatcher.dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_FOUND", track))
        val service = Robolectric.buildService(NavigationMusicService::class.java).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(store.state.isMusicServiceStarted)
        assertEquals(PlaybackState.PLAYING, store.state.playback?.state)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Song", notification.extras.getString(Notification.EXTRA_TITLE))

        val app = RuntimeEnvironment.getApplication()
        // savedIntent is the intent inside the first action's PendingIntent, so the receiver gets
        // what tapping that action would send.
        NavigationMusicBroadcastReceiver().onReceive(app, shadowOf(notification.actions[0].actionIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.PAUSED, store.state.playback?.state)

        NavigationMusicBroadcastReceiver().onReceive(app, shadowOf(notification.actions[1].actionIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(null, store.state.foundMusic)
    }

    companion object {
        /**
         * Read whenever MusicApp is asked to inject, so it must be set before the service or
         * receiver is created.
         */
        var injectInto: (Any) -> Unit = {}
    }
}
