/*
 * Turns one platform speech-recognition session into an Observable. On subscription it checks that
 * recognition is available, then creates the recogniser, attaches a listener that forwards
 * callbacks to the emitter, and starts listening for Persian free-form speech. The stream first
 * emits an empty Optional when the recogniser is ready, then non-empty partial texts, then the
 * final text and completion, or else an error. When recognition is unavailable, the error type
 * depends on whether the Google app is installed but disabled.
 */
package app.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import ir.obredex.domain.SpeechRecognitionRepository
import java.util.Optional

/**
 * Speech recognition through the platform SpeechRecognizer, with partial results. Must be started
 * on the main thread; disposing the subscription stops and releases the recogniser.
 */
class SpeechRecognitionRepositoryImpl(private val context: Context) : SpeechRecognitionRepository {

    override fun start(): Observable<Optional<String>> = Observable.create { emitter ->
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            // tryOnError drops the error quietly if the subscriber has already disposed, instead
            // of passing it to the global error handler.
            emitter.tryOnError(
                if (isVoiceTypingDisabled()) SpeechRecognitionRepository.GoogleVoiceTypingDisabledException()
                else SpeechRecognitionRepository.SpeechRecognitionNotAvailableException()
            )
            // Returning here means no recogniser is created, so there is nothing to cancel or
            // destroy.
            return@create
        }
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer.setRecognitionListener(Listener(emitter))
        // The cancel hook is set before startListening, so disposing at any later point, including
        // after completion or an error, cancels and destroys the recogniser.
        emitter.setCancellable {
            recognizer.cancel()
            recognizer.destroy()
        }
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, LANGUAGE)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        )
    }

    /**
     * The Google app provides the recogniser; when it is installed but disabled, voice typing is
     * off rather than missing.
     */
    private fun isVoiceTypingDisabled(): Boolean =
        try {
            !context.packageManager.getApplicationInfo(GOOGLE_APP_PACKAGE, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package counts as not disabled, so the caller reports plain
            // unavailability.
            false
        }

    private class Listener(private val emitter: ObservableEmitter<Optional<String>>) : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            // The empty Optional tells the subscriber that listening has begun before any text
            // exists.
            emitter.onNext(Optional.empty())
        }

        override fun onPartialResults(partialResults: Bundle?) {
            firstResult(partialResults)?.let { emitter.onNext(Optional.of(it)) }
        }

        override fun onResults(results: Bundle?) {
            // A missing or empty final text emits nothing, but the stream still completes.
            firstResult(results)?.let { emitter.onNext(Optional.of(it)) }
            emitter.onComplete()
        }

        override fun onError(error: Int) {
            // The platform error code is passed on unchanged inside the exception.
            emitter.tryOnError(SpeechRecognitionRepository.SpeechRecognitionException(error))
        }

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {}

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {}

        override fun onEvent(eventType: Int, params: Bundle?) {}

        /**
         * The recogniser's candidates come as a list; only the first is used, and an empty string
         * is treated as no result.
         */
        private fun firstResult(bundle: Bundle?): String? =
            bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.takeIf { it.isNotEmpty() }
    }

    private companion object {
        const val LANGUAGE = "fa-IR"
        const val GOOGLE_APP_PACKAGE = "com.google.android.googlequicksearchbox"
    }
}
