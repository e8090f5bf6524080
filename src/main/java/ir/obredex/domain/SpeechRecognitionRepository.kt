package ir.obredex.domain

import io.reactivex.Observable
import java.util.Optional

/**
 * Speech recognition for finding music by voice.
 */
interface SpeechRecognitionRepository {
    /**
     * Starts listening: emits the text recognised so far (empty while nothing is), completes when
     * the speech ends and fails with one of the exceptions below or the recogniser's error.
     */
    fun start(): Observable<Optional<String>>

    class SpeechRecognitionNotAvailableException : Exception("Speech recognition is not available on this device")

    class GoogleVoiceTypingDisabledException : Exception("Google voice typing is disabled")

    class SpeechRecognitionException(val errorCode: Int) : Exception("Speech recognition failed with error $errorCode")
}
