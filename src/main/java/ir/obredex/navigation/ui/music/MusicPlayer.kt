/*
 * Streams a track from a URL through a single Android MediaPlayer and reports state, duration and
 * progress to one listener, starting playback only after an audio focus request. play either
 * restarts the existing player for the same URL or builds a new one in prepare, whose prepared,
 * error and completion callbacks then drive the state. Every state change goes through setState,
 * which starts a one-second progress poll on entering PLAYING, stops it on leaving, and gives up
 * audio focus for states that ask for it. The mediaPlayer reference is replaced, released and
 * polled under a lock on this.
 */
package ir.obredex.navigation.ui.music

import app.core.EventTracker
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.di.navigation.AudioFocusManager
import app.store.NavigationMusicStoreState.PlaybackState
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class MusicPlayer(context: Context, private val analyticsManager: EventTracker) {
    /**
     * The focus manager receives this player at construction.
     */
    private val audioFocusManager: AudioFocusManager = AudioFocusManager(context, this)
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by prepare, so a later play with the same URL reuses the loaded player instead of
     * reloading it.
     */
    private var currentUrl: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressExecutor: ScheduledExecutorService? = null
    private var progressTask: Runnable? = null
    /**
     * While true, resume only restores full volume and does not restart playback.
     */
    private var volumeDucked = false
    private var state = PlaybackState.INITIAL

    var listener: PlayerListener? = null

    interface PlayerListener {
        fun onProgress(progress: Int)
        fun onDurationChanged(duration: Int)
        fun onStateChanged(state: PlaybackState)
    }

    fun play(url: String) {
        val focusStatus = audioFocusManager.requestAudioFocus()
        when (focusStatus) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                val currentMediaPlayer = mediaPlayer
                // Same URL with a live player: start throws IllegalStateException when the player
                // cannot start in its current state, and the player is then rebuilt from the URL.
                if (currentMediaPlayer != null && url == currentUrl) {
                    try {
                        currentMediaPlayer.start()
                        setState(PlaybackState.PLAYING)
                    } catch (ex : IllegalStateException) {
                        prepare(url)
                    }
                } else {
                    prepare(url)
                }
            }

            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                setState(PlaybackState.FOCUS_ERROR)
            }

            AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                // waiting for audio focus
                setState(PlaybackState.FOCUS_WAITING)
            }
        }
    }

    /**
     * isTransient records a pause that resume may undo, because resume restarts only transient
     * pauses or stopped playback.
     */
    fun pause(isTransient: Boolean = false) {
        try {
            mediaPlayer?.pause()
            setState(if (isTransient) PlaybackState.PAUSED_TRANSIENT else PlaybackState.PAUSED)
        } catch (ex : IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun resume() {
        if (volumeDucked) {
            unduck()
        } else if (state.isPausedTransient || state.isStopped) {
            try {
                // Only exactly STOPPED needs preparing again; any other state that passed the
                // check restarts directly.
                if (state == PlaybackState.STOPPED) {
                    // A stopped player must be prepared again; onPrepared starts it.
                    mediaPlayer?.prepareAsync() ?: return
                } else {
                    // With no player, return early and leave the state unchanged.
                    mediaPlayer?.start() ?: return
                    setState(PlaybackState.PLAYING)
                }
            } catch (ex : IllegalStateException) {
                ex.printStackTrace()
            }
        }
    }

    fun stop() {
        try {
            mediaPlayer?.stop()
            setState(PlaybackState.STOPPED)
        } catch (ex : IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun release() {
        // Stopping first sets STOPPED, so the listener is told and any progress poll ends before
        // the player is freed.
        this.stop()
        synchronized(this) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun duck() {
        // Both channels drop to 30% volume.
        volumeDucked = true
        mediaPlayer?.setVolume(0.3f, 0.3f)
    }

    fun unduck() {
        volumeDucked = false
        mediaPlayer?.setVolume(1.0f, 1.0f)
    }

    private fun prepare(url: String) {
        currentUrl = url
        // Leaving PLAYING here stops the progress poll before the old player is released.
        setState(PlaybackState.INITIAL)
        synchronized(this) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        val newMediaPlayer = MediaPlayer()
        try {
            newMediaPlayer.setDataSource(url)
            newMediaPlayer.prepareAsync()
            newMediaPlayer.setOnPreparedListener {
                newMediaPlayer.start()
                setState(PlaybackState.PLAYING)
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            newMediaPlayer.setOnErrorListener { _, what, extra ->
                analyticsManager.onNavigationMusicPlayerError("$what:$extra")
                setState(PlaybackState.ERROR)
                return@setOnErrorListener true
            }
            newMediaPlayer.setOnCompletionListener {
                setState(PlaybackState.COMPLETED)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            newMediaPlayer.release()
            setState(PlaybackState.ERROR)
            return
        }
        synchronized(this) {
            // The player is published only after its setup succeeded.
            mediaPlayer = newMediaPlayer
        }
    }

    private fun setState(newState: PlaybackState) {
        val oldState = state
        state = newState
        listener?.onStateChanged(state)
        // Only transitions into or out of PLAYING touch the poll, so PLAYING to PLAYING never
        // schedules a second task.
        if (oldState == PlaybackState.PLAYING && state != PlaybackState.PLAYING) {
            stopProgressUpdates()
        } else if (oldState != PlaybackState.PLAYING && state == PlaybackState.PLAYING) {
            startProgressUpdates()
        }
        if (state.isAbandonFocus) {
            audioFocusManager.abandonAudioFocus()
        }
    }

    private fun startProgressUpdates() {
        // Requires a player whenever PLAYING is entered; both paths that set PLAYING act on an
        // existing player.
        val duration = mediaPlayer!!.duration
        listener?.onDurationChanged(duration)
        if (progressExecutor == null) {
            progressExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        if (progressTask == null) {
            progressTask = Runnable {
                reportProgress()
            }
        }
        // First report runs at once, then every second.
        progressExecutor!!.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS)
    }

    private fun stopProgressUpdates() {
        // A shut-down executor cannot be reused, so both fields are cleared and the next start
        // builds fresh ones.
        progressExecutor?.shutdownNow()
        progressExecutor = null
        progressTask = null
    }

    private fun reportProgress() {
        // Runs on the executor thread; the position is read under the lock and the listener is
        // called on the main looper.
        synchronized(this) {
            val currentMediaPlayer = mediaPlayer ?: return
            if (currentMediaPlayer.isPlaying) {
                val progress = currentMediaPlayer.currentPosition
                mainHandler.post {
                    listener?.onProgress(progress)
                }
            }
        }
    }

    fun getProgressPercent(): Int? {
        val currentMediaPlayer = mediaPlayer ?: return null
        if (state == PlaybackState.INITIAL || currentMediaPlayer.duration <= 0) return null
        // For example 45000 ms of 180000 ms gives 45000 * 100 / 180000 = 25.
        return (currentMediaPlayer.currentPosition * 100f / currentMediaPlayer.duration).roundToInt()
    }
}
