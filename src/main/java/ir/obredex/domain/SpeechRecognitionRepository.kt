package ir.obredex.domain

import io.reactivex.Observable

/**
 * Listens to the user once: emits the text recognised so far, then completes when the user stops
 * speaking. Fails with one of the exceptions below when recognition can't run.
 */
interface SpeechRecognitionRepository {
    fun start(): Observable<String>

    /**
     * The device has no speech recognition service.
     */
    class SpeechRecognitionNotAvailableException : Exception("Speech recognition is not available")

    /**
     * Google voice typing, which does the recognition, is turned off.
     */
    class GoogleVoiceTypingDisabledException : Exception("Google voice typing is disabled")
}
