/*
 * Holds the state of the music player used during navigation, including service start, view
 * visibility, music search, speech recognition and playback progress. It replaces the state
 * through updateState, which logs each new state. Most branches then notify observers with a code.
 * Analytics calls go to the injected NavigationDataSource. A main-looper Handler runs at most one
 * idle timeout, which is armed when playback stops, finishes or pauses out of view, and which only
 * notifies observers when it fires.
 */
package app.store2

import android.os.Handler
import android.os.Looper
import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.NavigationMusicStoreState
import logging.Logger
import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import java.util.Optional

class NavigationMusicStore(
    dispatcher: StoreDispatcher,
    private val analyticsManager: NavigationDataSource
) :
    BaseStore(dispatcher, 5900), ReportStateProvider {

    override var state = NavigationMusicStoreState.createInitial()
        private set
    /**
     * The Handler is bound to the main looper, so the timeout callback runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the only armed timeout, kept so that it can be cancelled before it is replaced or
     * disabled.
     */
    private var pendingTimeout: Runnable? = null

    private fun trackPlaybackStart(
        oldState: NavigationMusicStoreState.PlaybackState,
        newState: NavigationMusicStoreState.PlaybackState
    ) {
        // Reports a start only for the first move from INITIAL to PLAYING. It reads the speech and
        // music fields from the current state, so it is called before the playback state is
        // updated.
        if (oldState == NavigationMusicStoreState.PlaybackState.INITIAL &&
            newState == NavigationMusicStoreState.PlaybackState.PLAYING
        ) {
            analyticsManager.trackMusicStart(
                state.recognizedSpeech,
                state.foundMusic?.artist,
                state.foundMusic?.title
            )
        }
    }

    private fun setIdleTimeout(enabled: Boolean) {
        if (enabled) {
            // Cancelling the previous callback first leaves at most one timeout pending, and each
            // call restarts the full delay.
            pendingTimeout?.let { handler.removeCallbacks(it) }
            val action = Runnable { onIdleTimeout() }
            pendingTimeout = action
            handler.postDelayed(action, TIMEOUT_TO_DIMISS)
        } else {
            pendingTimeout?.let { handler.removeCallbacks(it) }
            pendingTimeout = null
        }
    }

    private fun onIdleTimeout() {
        // The state is left unchanged; the timeout is reported only through this notification.
        notifyChange(8)
    }

    private fun updateState(newState: NavigationMusicStoreState) {
        state = newState
        Logger.log(newState.toString())
    }

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_NAVIGATION_MUSIC_SERVICE_STATE_CHANGED" -> {
                val serviceState = action.payload as Boolean
                // The service flag is updated without notifying observers.
                updateState(state.withMusicServiceStarted(serviceState))
            }
            "ACTION_NAVIGATION_MUSIC_VIEW_VISIBILITY_CHANGED" -> {
                val isVisible = action.payload as Boolean
                updateState(state.withMusicViewVisible(isVisible))
                notifyChange(2)
            }
            "ACTION_NAVIGATION_MUSIC_STOP_SERVICE" -> {
                updateState(NavigationMusicStoreState.createInitial())
                notifyChange(10)
            }
            "ACTION_NAVIGATION_MUSIC_FOUND" -> {
                val music = action.payload as NavigationMusicEntity
                updateState(state.withFoundMusic(music))
                notifyChange(17)
            }
            "ACTION_NAVIGATION_MUSIC_SEARCHING" -> {
                updateState(state.withSearching())
                notifyChange(15)
            }
            "ACTION_NAVIGATION_MUSIC_NOT_FOUND" -> {
                analyticsManager.trackMusicNotFound(state.recognizedSpeech)
                updateState(state.withMusicNotFound())
                notifyChange(18)
            }
            "ACTION_NAVIGATION_MUSIC_SEARCHING_FAILED" -> {
                updateState(state.withSearchingFailed())
                notifyChange(16)
            }
            "ACTION_NAVIGATION_MUSIC_TOGGLE_PLAYBACK" -> {
                // The state is not changed here. Playing gives 4, a stopped player with a started
                // service gives 3, and no started service gives 9.
                if (state.playback?.state?.isPlaying == true) {
                    notifyChange(4)
                } else if (state.isMusicServiceStarted) {
                    notifyChange(3)
                } else {
                    notifyChange(9)
                }
            }
            "ACTION_NAVIGATION_MUSIC_DURATION_CHANGED" -> {
                // Progress and playback updates are ignored until a playback exists in the state.
                state.playback ?: return
                val duration = action.payload as Int
                updateState(state.withPlaybackDuration(duration))
                notifyChange(6)
            }
            "ACTION_NAVIGATION_MUSIC_POSITION_CHANGED" -> {
                state.playback ?: return
                val position = action.payload as Int
                updateState(state.withPlaybackPosition(position))
                notifyChange(7)
            }
            "ACTION_NAVIGATION_MUSIC_PLAYBACK_CHANGED" -> {
                state.playback ?: return
                val playbackState = action.payload as NavigationMusicStoreState.PlaybackState
                trackPlaybackStart(state.playback!!.state, playbackState)
                updateState(state.withPlaybackState(playbackState))
                notifyChange(5)

                // For example, pausing while the music view is visible cancels the timeout, and
                // pausing while it is hidden arms the 60-second timeout. Visibility is read after
                // the playback update.
                val timeoutRequired =
                    playbackState.isStopped || playbackState.isFinished || (playbackState.isPaused && !state.isMusicViewVisible)
                setIdleTimeout(timeoutRequired)
            }
            "ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_STARTED" -> {
                analyticsManager.trackSpeechRecognitionStart()
                updateState(state.withSpeechRecognizing())
                notifyChange(11)
            }
            "ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNIZING" -> {
                @Suppress("UNCHECKED_CAST") val speech = action.payload as Optional<String>
                // An empty Optional is stored as null recognized speech.
                updateState(state.withRecognizedSpeech(if (speech.isPresent) speech.get() else null))
                notifyChange(12)
            }
            "ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_FAILED" -> {
                val error = action.payload as Throwable
                analyticsManager.trackSpeechRecognitionError(error.toString())
                updateState(state.withSpeechRecognitionError(error))
                notifyChange(13)
            }
            "ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNIZED" -> {
                updateState(state.reset())
                analyticsManager.trackSpeechRecognized(state.recognizedSpeech)
                notifyChange(14)
            }
            "ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_STOPPED" -> {
                // This branch and the reset below change the state without notifying observers.
                updateState(state.withSpeechRecognitionStopped())
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                updateState(NavigationMusicStoreState.createInitial())
            }
            "ACTION_FASTER_ROUTE_ALERT_SHOW",
            "ACTION_NAVIGATION_REPORT_SHOW",
            "ACTION_NAVIGATION_REPORT_MARKER_CLICKED",
            "ACTION_NAVIGATION_STORY_SHOW" -> {
                // These four actions from other features leave the music state as it is and only
                // notify observers with code 19.
                notifyChange(19)
            }
        }
    }

    companion object {
        /**
         * The idle timeout in milliseconds, 60 seconds.
         */
        private const val TIMEOUT_TO_DIMISS: Long = 60000
    }
}
