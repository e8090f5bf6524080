/*
 * Turns music-player, service, view and speech-recognition events into store actions sent through
 * the inherited dispatch, each carrying either a payload or Unit. A music search runs the
 * repository lookup on the IO scheduler and delivers its outcome on the Android main thread.
 * Speech recognition keeps one subscription in a field. Starting disposes any earlier
 * subscription, and stopping disposes and clears it, so only the newest recognition stream keeps
 * dispatching.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.NavigationMusicSource
import app.core.StoreDispatcher
import app.store.NavigationMusicStoreState.PlaybackState
import ir.obredex.domain.SpeechRecognitionRepository
import retrofit2.HttpException

class NavigationMusicActor(
    dispatcher: StoreDispatcher,
    private val speechRecognitionRepository: SpeechRecognitionRepository,
    private val navigationMusicRepository: NavigationMusicSource
) : BaseActor(dispatcher) {

    /**
     * Shared by startSpeechRecognition and stopSpeechRecognition; null before the first start and
     * after each stop.
     */
    private var speechRecognitionDisposable: io.reactivex.disposables.Disposable? = null

    fun onDurationChanged(duration: Int) {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_DURATION_CHANGED", duration))
    }

    fun onServiceStateChanged(isServiceStarted: Boolean) {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SERVICE_STATE_CHANGED", isServiceStarted))
    }

    fun onViewVisibilityChanged(isVisible: Boolean) {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_VIEW_VISIBILITY_CHANGED", isVisible))
    }

    fun onPlaybackChanged(playbackState: PlaybackState) {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_PLAYBACK_CHANGED", playbackState))
    }

    fun onPositionChanged(position: Int) {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_POSITION_CHANGED", position))
    }

    fun searchMusic(query: String) {
        // Dispatched before the lookup is subscribed, so the store sees the searching state first;
        // the search subscription itself is not stored anywhere.
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SEARCHING", Unit))
        navigationMusicRepository.getMusicForNavigation(query)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ navigationMusic ->
                dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_FOUND", navigationMusic))

            }, { e ->
                // a 404 means no music matched the query
                if (e is HttpException && e.code() == 404) {
                    // Only an HttpException with code 404 counts as not found; a 500 response or
                    // any non-HTTP error falls through to SEARCHING_FAILED.
                    dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_NOT_FOUND", e))
                } else {
                    dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SEARCHING_FAILED", e))
                }

            })
    }

    fun startSpeechRecognition() {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_STARTED", Unit))
        // Disposing first keeps an earlier stream from dispatching recognizing results alongside
        // the new one.
        speechRecognitionDisposable?.dispose()
        // Each emitted item becomes a RECOGNIZING action, an error becomes FAILED, and completion
        // becomes RECOGNIZED with no payload.
        speechRecognitionDisposable = speechRecognitionRepository.start()
            .subscribe(
                { dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNIZING", it)) },
                { dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_FAILED", it)) },
                { dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNIZED", Unit)) })
    }

    fun stopService() {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_STOP_SERVICE", Unit))
    }

    fun stopSpeechRecognition() {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_SPEECH_RECOGNITION_STOPPED", Unit))
        // The stopped action is dispatched even when nothing is running; nulling the field makes a
        // later start's dispose a no-op.
        speechRecognitionDisposable?.dispose()
        speechRecognitionDisposable = null
    }

    fun togglePlayback() {
        dispatch(BaladAction("ACTION_NAVIGATION_MUSIC_TOGGLE_PLAYBACK", Unit))
    }

}
