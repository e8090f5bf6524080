package app.di.navigation

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import ir.obredex.navigation.ui.music.MusicPlayer

/**
 * Passes audio focus changes on to the navigation music player.
 *
 * @constructor Instantiates a new Audio focus manager.
 * @property navigationMusicPlayer The music player instance
 */
class AudioFocusManager(context: Context, private val navigationMusicPlayer: MusicPlayer) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * A single listener instance. Before O, abandonAudioFocus must get the same object that was
     * passed to requestAudioFocus.
     */
    private val focusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> handleFocusChange(focusChange) }
    /**
     * Lazy because AudioFocusRequest only exists from API 26 (O). Only the O-and-above branches
     * touch it.
     */
    private val focusRequestLazy = lazy {
        // Because delayed gain is accepted, a request may return AUDIOFOCUS_REQUEST_DELAYED, and
        // the grant then arrives later through the listener.
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .setAcceptsDelayedFocusGain(true)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .build()
    }

    /**
     * Abandons the current audio focus request.
     */
    fun abandonAudioFocus() {
        // Abandons the same cached request object that was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    /**
     * This is the main call to request audio focus.
     *
     * @return the result of the audio focus request
     */
    fun requestAudioFocus(): Int {
        // The AudioManager result code, e.g. AUDIOFOCUS_REQUEST_GRANTED, goes back to the caller
        // as is.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Request audio focus for playback
            audioManager.requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            // Request audio focus for playback
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return result
    }

    /**
     * Handles when audio focus is granted, lost, or when the audio mixes with another player.
     *
     * @param focusChange If audio focus is granted, lost, or mixes
     */
    private fun handleFocusChange(focusChange: Int) {
        // Modifies the audio playback to sound differently depending
        // on the event
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> navigationMusicPlayer.resume()
            AudioManager.AUDIOFOCUS_LOSS -> navigationMusicPlayer.stop()
            // A transient loss pauses rather than stops, so a following AUDIOFOCUS_GAIN can resume
            // playback.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> navigationMusicPlayer.pause(true)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> navigationMusicPlayer.duck()
        }
    }

    /**
     * Reading this builds the request, so it is used only on O and above.
     */
    private val audioFocusRequest get() = focusRequestLazy.value
}
