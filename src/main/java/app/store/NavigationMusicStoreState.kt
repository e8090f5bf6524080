/*
 * Immutable state for speech recognition, a music search and playback of the found track during
 * navigation. Each with* method returns a copy with a few fields changed, so callers replace the
 * held state rather than mutate it. withSpeechRecognizing starts a new attempt and wipes earlier
 * results and playback, and withFoundMusic creates the Playback that the playback setters then
 * update.
 */
package app.store

import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import kotlin.math.roundToInt

/**
 * The private constructor leaves createInitial as the way to build an instance; later changes come
 * through copy.
 */
data class NavigationMusicStoreState private constructor(
	val isInitial: Boolean = true,
	val isMusicViewVisible: Boolean = false,
	val isMusicServiceStarted: Boolean = false,
	val isSpeechRecognizing: Boolean = false,
	val isSpeechRecognitionFailed: Boolean = false,
	val speechRecognitionError: Throwable? = null,
	val recognizedSpeech: String? = null,
	val isSearching: Boolean = false,
	val isSearchingFailed: Boolean = false,
	val isMusicNotFound: Boolean = false,
	val foundMusic: NavigationMusicEntity? = null,
	val playback: Playback? = null
) {


	companion object {
		fun createInitial() = NavigationMusicStoreState(isInitial = true)
	}

	/**
	 * Returns a fresh default state and ignores every field of this instance.
	 */
	fun getInitialState(): NavigationMusicStoreState = createInitial()

	/**
	 * Lowers only the recognizing flag; text, search results and playback stay, unlike
	 * getInitialState.
	 */
	fun reset(): NavigationMusicStoreState {
		return copy(
			isSpeechRecognizing = false
		)
	}

	/**
	 * Stores the heard text and keeps recognition marked as running; withSpeechRecognitionStopped
	 * or withSpeechRecognitionError ends it.
	 */
	fun withRecognizedSpeech(
		recognizedSpeech: String?
	): NavigationMusicStoreState {
		return copy(
			isSpeechRecognizing = true,
			recognizedSpeech = recognizedSpeech
		)
	}

	/**
	 * Needs playback set, as withFoundMusic does; once withSpeechRecognizing has cleared it, this
	 * call throws NullPointerException.
	 */
	fun withPlaybackDuration(duration: Int): NavigationMusicStoreState {
		return copy(playback = playback!!.copy(duration = duration))
	}

	fun withFoundMusic(foundMusic: NavigationMusicEntity): NavigationMusicStoreState {
		// Playback starts in INITIAL with duration -1 and position 0, so getProgressPercent
		// reports 0 until a positive duration arrives.
		return copy(
			isSearching = false,
			foundMusic = foundMusic,
			playback = Playback(PlaybackState.INITIAL, -1, 0)
		)
	}

	fun withMusicNotFound(): NavigationMusicStoreState {
		return copy(
			isSearching = false,
			isMusicNotFound = true
		)
	}

	fun withMusicServiceStarted(isMusicServiceStarted: Boolean): NavigationMusicStoreState {
		return copy(
			isMusicServiceStarted = isMusicServiceStarted
		)
	}

	fun withMusicViewVisible(isMusicViewVisible: Boolean): NavigationMusicStoreState {
		return copy(
			isMusicViewVisible = isMusicViewVisible
		)
	}

	fun withPlaybackState(playbackState: PlaybackState): NavigationMusicStoreState {
		return copy(
			playback = playback!!.copy(state = playbackState)
		)
	}

	fun withPlaybackPosition(position: Int): NavigationMusicStoreState {
		return copy(
			playback = playback!!.copy(position = position)
		)
	}

	fun withSearching(): NavigationMusicStoreState {
		return copy(
			isSearching = true,
			isSearchingFailed = false
		)
	}

	fun withSearchingFailed(): NavigationMusicStoreState {
		return copy(
			isSearching = false,
			isSearchingFailed = true
		)
	}

	/**
	 * The recognizer stopped listening without a result or an error; what it heard so far stays.
	 */
	fun withSpeechRecognitionStopped(): NavigationMusicStoreState {
		return copy(isSpeechRecognizing = false)
	}

	fun withSpeechRecognitionError(error: Throwable): NavigationMusicStoreState {
		return copy(
			isSpeechRecognizing = false,
			isSpeechRecognitionFailed = true,
			speechRecognitionError = error
		)
	}

	/**
	 * Begins a new attempt, clearing isInitial, earlier errors, text, the not-found flag, the
	 * found track and playback, but leaves isSearching and isSearchingFailed as they were.
	 */
	fun withSpeechRecognizing(): NavigationMusicStoreState {
		return copy(
			isInitial = false,
			isSpeechRecognizing = true,
			isSpeechRecognitionFailed = false,
			speechRecognitionError = null,
			recognizedSpeech = null,
			isMusicNotFound = false,
			foundMusic = null,
			playback = null
		)
	}

	data class Playback(
		val state: PlaybackState,
		val duration: Int,
		val position: Int
	) {
		/**
		 * Rounds the position as a share of the duration, e.g. 45 of 180 gives 25; a zero or
		 * negative duration yields 0 instead of dividing.
		 */
		fun getProgressPercent(): Int {
			return if (duration > 0) (position * 100.0f / duration).roundToInt() else 0
		}
	}

	enum class PlaybackState {
		INITIAL,
		PLAYING,
		PAUSED,
		PAUSED_TRANSIENT,
		STOPPED,
		COMPLETED,
		FOCUS_WAITING,
		FOCUS_ERROR,
		ERROR;

		val isInitial: Boolean
			get() = this == INITIAL
		val isPlaying: Boolean
			get() = this == PLAYING
		val isPaused: Boolean
			get() = this == PAUSED
		val isPausedTransient: Boolean
			get() = this == PAUSED_TRANSIENT
		val isCompleted: Boolean
			get() = this == COMPLETED
		val isStopped: Boolean
			get() = this == STOPPED
		/**
		 * INITIAL counts as waiting, alongside FOCUS_WAITING.
		 */
		val isWaiting: Boolean
			get() = this == INITIAL || this == FOCUS_WAITING
		/**
		 * STOPPED is not counted as finished.
		 */
		val isFinished: Boolean
			get() = this == COMPLETED || this == ERROR || this == FOCUS_ERROR
		/**
		 * PLAYING, INITIAL, PAUSED_TRANSIENT and both FOCUS_ states return false.
		 */
		val isAbandonFocus: Boolean
			get() = this == PAUSED || this == STOPPED || this == COMPLETED || this == ERROR
	}
}
