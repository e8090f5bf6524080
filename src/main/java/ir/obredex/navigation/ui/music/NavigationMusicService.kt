/*
 * Plays one track as a foreground service driven by a store and reports back to an actor. onCreate
 * injects the lateinit fields, creates the MusicPlayer, subscribes to routeRepository's store
 * events and tells locationProvider the service is up. onStartCommand puts the service in the
 * foreground and starts playback. From then on, onStoreChanged turns events of one store into
 * play, pause, notification refresh or stop calls, and the player's callbacks are forwarded to
 * locationProvider. onDestroy undoes each step of onCreate.
 */
package ir.obredex.navigation.ui.music

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.action.navigation.NavigationMusicActor
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.store.NavigationMusicStoreState.PlaybackState
import app.store2.ReportStateProvider
import app.store2.StoreChangeEvent
import dagger.android.AndroidInjection
import resources.R

/**
 * Plays the music found during navigation, in the foreground with a notification whose buttons go
 * to NavigationMusicBroadcastReceiver. It follows the navigation music store: a toggle while
 * playing pauses, a toggle otherwise plays the found track, and a stop of the music service (or the
 * store's idle timeout) ends it. The player's progress and state go back to the store through the
 * actor.
 */
class NavigationMusicService : Service(), StoreListener, MusicPlayer.PlayerListener {

    // Written by MusicServiceInjector.
    lateinit var playbackSession: NavigationDataSource
    lateinit var routeRepository: AppAccessors
    lateinit var locationProvider: NavigationMusicActor
    lateinit var player: ReportStateProvider

    private var musicPlayer: MusicPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        // The player receives playbackSession at construction, and this service becomes its only
        // listener until onDestroy clears it.
        musicPlayer = MusicPlayer(this, playbackSession).also { it.listener = this }
        // From here on, onStoreChanged receives every store event until onDestroy removes the
        // listener.
        routeRepository.addListener(this)
        locationProvider.onServiceStateChanged(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service launched through startForegroundService must call startForeground soon after
        // starting or the system stops the app, so this runs on every start command before
        // playback.
        startForeground(NOTIFICATION_ID, buildNotification())
        playFoundMusic()
        // If the system kills the process, the service is not recreated; it runs again only after
        // another launch.
        return START_NOT_STICKY
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored, and so are types of this store that the when
        // below does not list.
        if (storeChangeEvent.storeId != 5900) return
        when (storeChangeEvent.type) {
            3 -> playFoundMusic()
            4 -> musicPlayer?.pause()
            // Reposting under the same NOTIFICATION_ID replaces the foreground notification, so
            // the icon and title reflect the store's current state.
            5 -> notificationManager().notify(NOTIFICATION_ID, buildNotification())
            8 -> locationProvider.stopService()
            10 -> stopSelf()
        }
    }

    private fun playFoundMusic() {
        // With no found music, or a found music without url, nothing plays and the previous
        // playback state stays.
        val url = player.state.foundMusic?.url ?: return
        musicPlayer?.play(url)
    }

    override fun onProgress(progress: Int) {
        locationProvider.onPositionChanged(progress)
    }

    override fun onDurationChanged(duration: Int) {
        locationProvider.onDurationChanged(duration)
    }

    override fun onStateChanged(state: PlaybackState) {
        locationProvider.onPlaybackChanged(state)
    }

    override fun onDestroy() {
        routeRepository.removeListener(this)
        // The listener is cleared before release, so callbacks fired while releasing no longer
        // reach locationProvider.
        musicPlayer?.listener = null
        musicPlayer?.release()
        musicPlayer = null
        locationProvider.onServiceStateChanged(false)
        stopForeground(true)
        super.onDestroy()
    }

    private fun notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun buildNotification(): Notification {
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not add a second one, so this call can repeat on every rebuild.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.navigation_music_channel), NotificationManager.IMPORTANCE_LOW)
                    .apply { setSound(null, null) }
            )
        }
        val music = player.state.foundMusic
        // A missing playback or state counts as not playing, so the toggle then shows the play
        // icon and label.
        val isPlaying = player.state.playback?.state?.isPlaying == true
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_default_music_cover)
            .setContentTitle(music?.title)
            .setContentText(music?.artist)
            .setShowWhen(false)
            .setOngoing(true)
            .addAction(
                if (isPlaying) R.drawable.ic_outline_pause_24 else R.drawable.ic_outline_play_arrow_24,
                getString(if (isPlaying) R.string.navigation_music_pause else R.string.navigation_music_play),
                NavigationMusicBroadcastReceiver.createPendingIntent(this, NavigationMusicBroadcastReceiver.ACTION_TOGGLE)
            )
            .addAction(
                R.drawable.ic_close_24,
                getString(R.string.navigation_music_close),
                NavigationMusicBroadcastReceiver.createPendingIntent(this, NavigationMusicBroadcastReceiver.ACTION_CLOSE)
            )
            .build()
    }

    companion object {
        /**
         * startForeground and the refresh in onStoreChanged use this same id, so there is only
         * ever one notification for this service.
         */
        private const val NOTIFICATION_ID = 5901
        private const val CHANNEL_ID = "NAVIGATION_MUSIC_CHANNEL"

        fun launch(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, NavigationMusicService::class.java))
        }
    }
}
