/*
 * Receives the broadcasts sent by the music notification's buttons and builds the pending intents
 * that send them. Each broadcast first gets its fields injected, then reports the click to the
 * data source and acts on the music actor. The action strings in the companion link the intents
 * made by createPendingIntent to the branches of onReceive, and any other action is ignored.
 */
package ir.obredex.navigation.ui.music

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.action.navigation.NavigationMusicActor
import app.core.NavigationDataSource
import app.store2.ReportStateProvider
import app.util.immutableFlag
import dagger.android.AndroidInjection

/**
 * Handles the music notification's buttons: play/pause goes to the actor as a toggle, close stops
 * the music service.
 */
class NavigationMusicBroadcastReceiver : BroadcastReceiver() {

    // Written by MusicReceiverInjector.
    lateinit var playbackSession: NavigationDataSource
    lateinit var locationProvider: NavigationMusicActor
    lateinit var player: ReportStateProvider

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run before any field is read, since the lateinit fields are unset until
        // then and reading one would throw.
        AndroidInjection.inject(this, context)
        when (intent.action) {
            ACTION_TOGGLE -> {
                // The state is read before the toggle, so a missing playback or state counts as
                // not playing and is reported as a play click.
                if (player.state.playback?.state?.isPlaying == true) {
                    playbackSession.onNavigationMusicPauseClicked()
                } else {
                    playbackSession.onNavigationMusicPlayClicked()
                }
                locationProvider.togglePlayback()
            }
            ACTION_CLOSE -> {
                playbackSession.onNavigationMusicCloseClicked()
                locationProvider.stopService()
            }
        }
    }

    companion object {
        const val ACTION_TOGGLE = "ir.obredex.navigation.music.TOGGLE"
        const val ACTION_CLOSE = "ir.obredex.navigation.music.CLOSE"

        /**
         * The request code is derived from the action, and FLAG_UPDATE_CURRENT makes a repeated
         * call update the existing pending intent for that action instead of leaving stale extras.
         */
        fun createPendingIntent(context: Context, action: String): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                action.hashCode(),
                Intent(context, NavigationMusicBroadcastReceiver::class.java).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT.immutableFlag()
            )
    }
}
