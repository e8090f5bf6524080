/*
 * Connects the navigation music store to the UI. Store change events are filtered by store id,
 * then each change type becomes a LiveData update, a one-shot event or an actor call that starts
 * or stops speech recognition or search. The public methods turn user actions into actor calls
 * chosen from the current store state. The listener is added in init and removed in onCleared, so
 * events arrive only between those two points.
 */
package app.di.navigation

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.navigation.NavigationMusicActor
import app.component.AppAccessors
import app.core.NavigationConfigSource
import app.core.StoreListener
import app.store.NavigationMusicStoreState
import app.store2.ReportStateProvider
import app.store2.StoreChangeEvent
import app.theme.emitUnit

class NavigationMusicViewModel(
    private val flux: AppAccessors,
    private val navigationMusicActor: NavigationMusicActor,
    private val navigationMusicStore: ReportStateProvider,
    navigationConfigProvider: NavigationConfigSource
) : ViewModel(), StoreListener {

    /**
     * Read again on every access, so each branch below sees the store state at the time the event
     * is handled.
     */
    val storeState get() = navigationMusicStore.state

    private val _playbackState = MutableLiveData<Unit>()
    val playbackState: LiveData<Unit> = _playbackState

    private val _musicState = MutableLiveData<NavigationMusicStoreState>()
    val musicState: LiveData<NavigationMusicStoreState> = _musicState

    private val _navigationEvent = app.live.EventLiveData<Unit>()
    val navigationEvent: LiveData<Unit> = _navigationEvent

    private val _uiEvent = app.live.EventLiveData<Unit>()
    val uiEvent: LiveData<Unit> = _uiEvent

    init {
        // Registration and the first state push happen only when the SDK is at least M and debug
        // logging is enabled; otherwise no store events reach this view model and musicState stays
        // unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && navigationConfigProvider.isDebugLoggingEnabled()) {
            // Start listening to store changes
            flux.addListener(this)

            _playbackState.emitUnit()
            // Change type 0 is in the state-publishing group, so this pushes the current store
            // state to musicState straight away.
            handleStoreChange(0)
        }
    }

    // Change types reported by the navigation music store
    private fun handleStoreChange(changeType: Int) {
        when (changeType) {
            0, 5, 6, 7, 11, 12, 13, 15, 16, 18 -> {
                _musicState.value = storeState
            }
            // Recognition starts when the view is visible and the state is initial or an earlier
            // recognition failed; it stops when the view is hidden while still recognizing.
            2 -> {
                if (storeState.isMusicViewVisible) {
                    if (storeState.isInitial || storeState.isSpeechRecognitionFailed)
                        navigationMusicActor.startSpeechRecognition()
                } else if (storeState.isSpeechRecognizing) {
                    navigationMusicActor.stopSpeechRecognition()
                }
            }
            8 -> {
                _navigationEvent.emitUnit()
            }
            9 -> {
                _uiEvent.emitUnit()
            }
            10 -> {
                // State is published before the navigation event fires.
                _musicState.value = storeState
                _navigationEvent.emitUnit()
            }
            // recognizedSpeech must be non-null here, or the !! throws a NullPointerException.
            14 -> {
                // Start audio search after having a text
                navigationMusicActor.searchMusic(storeState.recognizedSpeech!!)
            }
            17 -> {
                _musicState.value = storeState
                stopMusic()
            }
            19 -> {
                _navigationEvent.emitUnit()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun setMusicEnabled(enabled: Boolean) {
        navigationMusicActor.onViewVisibilityChanged(enabled)
    }

    fun togglePlayback() {
        // Retries the step that failed. Recognition comes first after a not-found or recognition
        // failure; otherwise a failed search is repeated with the recognized text. In all other
        // states nothing happens.
        if (storeState.isMusicNotFound || storeState.isSpeechRecognitionFailed) {
            navigationMusicActor.startSpeechRecognition()
        } else if (storeState.isSearchingFailed) {
            navigationMusicActor.searchMusic(storeState.recognizedSpeech!!)
        }
    }

    fun resumePlayback() {
        // Recognition restarts only when a result exists and the not-found flag is clear.
        if (!storeState.isMusicNotFound && storeState.foundMusic != null) {
            navigationMusicActor.startSpeechRecognition()
        }
    }

    fun stopMusic() {
        navigationMusicActor.togglePlayback()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events of the navigation music store are handled
        if (storeChangeEvent.storeId == 5900)
            handleStoreChange(storeChangeEvent.type)
    }
}
